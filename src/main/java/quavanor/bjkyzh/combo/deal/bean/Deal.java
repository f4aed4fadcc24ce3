/*
 * Holds one trade-centre summary: three counts kept as strings, plus the product list. DealAdapter
 * reads only the first Deal of its list, showing the counts in its header and lists as rows.
 */
package quavanor.bjkyzh.combo.deal.bean;

import java.util.List;

public class Deal {
    private List<DealProduct> lists;
    private String buy;
    private String selling;
    private String soldout;

    public List<DealProduct> getLists() {
        return lists;
    }

    public String getBuy() {
        return buy;
    }

    public String getSelling() {
        return selling;
    }

    public String getSoldout() {
        return soldout;
    }

    public void setLists(List<DealProduct> lists) {
        this.lists = lists;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setSelling(String selling) {
        this.selling = selling;
    }

    public void setSoldout(String soldout) {
        this.soldout = soldout;
    }
}
