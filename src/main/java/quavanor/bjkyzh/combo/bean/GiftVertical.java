/*
 * Adds one content string to the inherited fields; GameLBAdapter binds it into each gift row's
 * content view.
 */
package quavanor.bjkyzh.combo.bean;

/**
 * A gift in the list: a GiftHorizontal with its content.
 */
public class GiftVertical extends GiftHorizontal {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
