/*
 * Carries one goods record of the points mall as a set of text fields, each with a getter and a
 * setter, and nothing is computed or checked. Every value is a String, including prices, counts,
 * flags and times, so a caller parses what it needs and must handle null for any field that was
 * never set. The snake_case field names let a reflective mapper such as Gson, which matches JSON
 * keys to field names by default, fill an instance directly from keys of the same name.
 */
package quavanor.bjkyzh.combo.bean;

public class Product {
    /**
     * The time is kept as received, and no date parsing happens here, so comparing two times or
     * formatting one is left to the reader of the value.
     */
    private String add_time;
    private String bonus_type_id;
    private String brand_id;
    private String cat_id;
    /**
     * The count is held as text, so counting or sorting by it needs Integer.parseInt first.
     * Compared as strings, "12" sorts before "9".
     */
    private String click_count;
    private String extension_code;
    private String give_integral;
    private String goods_brief;
    private String goods_id;
    /**
     * goods_img, goods_thumb and original_img are three separate strings with no fallback between
     * them, so a reader who wants any picture must test each one for null or empty.
     */
    private String goods_img;
    private String goods_name;
    private String goods_name_style;
    /**
     * goods_number and warn_number are both text, so comparing them needs both parsed to integers
     * first. As strings, "5" is greater than "10".
     */
    private String goods_number;
    private String goods_sn;
    private String goods_thumb;
    private String goods_type;
    private String goods_weight;
    /**
     * integral, give_integral and rank_integral are three distinct text values, and none of them
     * is derived from another inside this class.
     */
    private String integral;
    private String is_alone_sale;
    /**
     * The is_ fields hold flags as strings, so tests must compare with equals rather than ==.
     * Putting the constant first makes a null field give false instead of a NullPointerException.
     */
    private String is_best;
    private String is_check;
    private String is_delete;
    private String is_hot;
    private String is_new;
    private String is_on_sale;
    private String is_promote;
    private String is_real;
    private String is_shipping;
    private String keywords;
    private String last_update;
    /**
     * market_price, promote_price and shop_price are strings such as "12.50". Arithmetic needs a
     * parse such as new BigDecimal(value), which throws NumberFormatException on empty or
     * non-numeric text.
     */
    private String market_price;
    private String original_img;
    /**
     * promote_start_date and promote_end_date are independent. Nothing here checks that the start
     * comes before the end, or that promote_price is set when they are.
     */
    private String promote_end_date;
    private String promote_price;
    private String promote_start_date;
    private String provider_name;
    private String rank_integral;
    /**
     * keywords is a single string, and any splitting into separate words is up to the reader.
     */
    private String seller_note;
    private String shop_price;
    private String sort_order;
    private String suppliers_id;
    private String warn_number;

    /**
     * Getters return the stored reference unchanged, so a field that was never set comes back as
     * null.
     */
    public String getAdd_time() {
        return add_time;
    }

    public String getBonus_type_id() {
        return bonus_type_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getClick_count() {
        return click_count;
    }

    public String getExtension_code() {
        return extension_code;
    }

    public String getGive_integral() {
        return give_integral;
    }

    public String getGoods_brief() {
        return goods_brief;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_name_style() {
        return goods_name_style;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIs_alone_sale() {
        return is_alone_sale;
    }

    public String getIs_best() {
        return is_best;
    }

    public String getIs_check() {
        return is_check;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getIs_on_sale() {
        return is_on_sale;
    }

    public String getIs_promote() {
        return is_promote;
    }

    public String getIs_real() {
        return is_real;
    }

    public String getIs_shipping() {
        return is_shipping;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLast_update() {
        return last_update;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getPromote_end_date() {
        return promote_end_date;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public String getPromote_start_date() {
        return promote_start_date;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public String getRank_integral() {
        return rank_integral;
    }

    public String getSeller_note() {
        return seller_note;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getSuppliers_id() {
        return suppliers_id;
    }

    public String getWarn_number() {
        return warn_number;
    }

    /**
     * Setters store the argument as given, with no trimming or validation. Null, empty or
     * malformed text is accepted and later returned by the matching getter.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setBonus_type_id(String bonus_type_id) {
        this.bonus_type_id = bonus_type_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public void setExtension_code(String extension_code) {
        this.extension_code = extension_code;
    }

    public void setGive_integral(String give_integral) {
        this.give_integral = give_integral;
    }

    public void setGoods_brief(String goods_brief) {
        this.goods_brief = goods_brief;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_name_style(String goods_name_style) {
        this.goods_name_style = goods_name_style;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIs_alone_sale(String is_alone_sale) {
        this.is_alone_sale = is_alone_sale;
    }

    public void setIs_best(String is_best) {
        this.is_best = is_best;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public void setIs_on_sale(String is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public void setIs_promote(String is_promote) {
        this.is_promote = is_promote;
    }

    public void setIs_real(String is_real) {
        this.is_real = is_real;
    }

    public void setIs_shipping(String is_shipping) {
        this.is_shipping = is_shipping;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public void setPromote_end_date(String promote_end_date) {
        this.promote_end_date = promote_end_date;
    }

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }

    public void setPromote_start_date(String promote_start_date) {
        this.promote_start_date = promote_start_date;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public void setRank_integral(String rank_integral) {
        this.rank_integral = rank_integral;
    }

    public void setSeller_note(String seller_note) {
        this.seller_note = seller_note;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public void setSuppliers_id(String suppliers_id) {
        this.suppliers_id = suppliers_id;
    }

    public void setWarn_number(String warn_number) {
        this.warn_number = warn_number;
    }
}
