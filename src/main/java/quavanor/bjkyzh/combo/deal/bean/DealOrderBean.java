/*
 * Holds one order as four strings. DealOrderAdapter shows title, price and status in each ListView
 * row; id is carried along but is not read there.
 */
package quavanor.bjkyzh.combo.deal.bean;

public class DealOrderBean {
    private String id;
    private String title;
    private String price;
    private String status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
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

    public void setStatus(String status) {
        this.status = status;
    }
}
