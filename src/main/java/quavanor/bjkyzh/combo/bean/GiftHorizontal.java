/*
 * Holds a gift's id, name and image as strings. GameLBAdapter binds name and image in its fixed
 * rows, and GiftVertical builds on these fields.
 */
package quavanor.bjkyzh.combo.bean;

public class GiftHorizontal {
    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
