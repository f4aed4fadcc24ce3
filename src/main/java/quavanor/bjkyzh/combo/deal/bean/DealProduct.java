/*
 * Holds one traded product as five strings. DealAdapter's product rows bind only title and price;
 * id, image and game are carried along with them.
 */
package quavanor.bjkyzh.combo.deal.bean;

public class DealProduct {
    private String id;
    private String title;
    private String price;
    private String image;
    private String game;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getGame() {
        return game;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setGame(String game) {
        this.game = game;
    }
}
