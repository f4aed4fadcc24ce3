/*
 * Holds the server endpoints and connection values that the request classes read to build their
 * calls. Every URL is the same host plus a query string in which the ct value picks an area and
 * the ac value picks an action, for example ct=azlb&ac=mylb for a user's gifts. The fields are
 * plain statics, so any class reads them without an instance. The ones not marked final can be
 * reassigned at runtime, and every request made afterwards reads the new value.
 */
package quavanor.bjkyzh.combo.api;

public class UrlConstants {
    /***********************基本数据配置*************************/
    public static final String BASE_URL = "http://www.gamemall.example";
    /**
     * The login request uses these as SharedPreferences keys for the nickname and phone number.
     * Because they are not final, changing them changes where those values are stored and read.
     */
    public static String PET_NAME_KEY = "pet_name";
    public static String PHONE_NUM_KEY = "phoneNum";

    /**************************登录*****************************/
    public static String LOGIN_URL = "http://www.gamemall.example/?ct=azlogin";
    public static final String RE_CODE_URL = "http://www.gamemall.example/?ct=azlogin&ac=re_code";
    public static final String RE_PASSWD_URL = "http://www.gamemall.example/?ct=azlogin&ac=re_passwd";

    /*************************礼包**************************/
    public static String LB_URL = "http://www.gamemall.example/?ct=azlb";
    /**
     * Endpoints that end in an empty parameter, such as id= or uid=, are complete only once a
     * value is appended to the string. With nothing appended, the server receives that parameter
     * empty.
     */
    public static String LB_INFO_URL = "http://www.gamemall.example/?ct=azlb&ac=info&id=";
    public static String LB_GET_URL = "http://www.gamemall.example/?ct=azlb&ac=get_lb&uid=";
    public static final String LB_SEARCH_URL = "http://www.gamemall.example/?ct=azlb&ac=search&name=";
    public static final String MY_LB_URL = "http://www.gamemall.example/?ct=azlb&ac=mylb";

    /**************************积分商城*************************/
    public static final String MALL_URL = "http://www.gamemall.example/?ct=azmall";
    public static final String GOODS_INFO_URL = "http://www.gamemall.example/?ct=azmall&ac=goods_info";
    public static final String GOODS_PAY_URL = "http://www.gamemall.example/?ct=azmall&ac=goods_pay";
    public static final String GOODS_INTRO_URL = "http://www.gamemall.example/?ct=azmall&ac=goods_jieshao&id=";
    public static final String COLLECT_ADD_URL = "http://www.gamemall.example/?ct=azshouyou&ac=shoucang_add";
    public static final String ORDERS_URL = "http://www.gamemall.example/?ct=azmall&ac=orders";

    /****************************交易***********************/
    public static final String TRADE_URL = "http://www.gamemall.example/?ct=aztrade";
    public static final String TRADE_INFO_URL = "http://www.gamemall.example/?ct=aztrade&ac=info";
    public static final String TRADE_ORDER_URL = "http://www.gamemall.example/?ct=aztrade&ac=order";
    public static final String ORDER_GAME_URL = "http://www.gamemall.example/?ct=aztrade&ac=ordergame";
    public static final String SMALL_SEARCH_URL = "http://www.gamemall.example/?ct=aztrade&ac=small_search";
    public static final String ADD_ORDER_URL = "http://www.gamemall.example/?ct=aztrade&ac=add_order";
    public static final String PAY_ORDER_URL = "http://www.gamemall.example/?ct=aztrade&ac=payorder";
    public static final String ORDER_DEL_URL = "http://www.gamemall.example/?ct=aztrade&ac=order_del";
    public static final String MY_ORDER_URL = "http://www.gamemall.example/?ct=aztrade&ac=myorder";
    public static final String EDIT_ORDER_URL = "http://www.gamemall.example/?ct=aztrade&ac=edit_order";
    /**
     * These two reuse the order action and add a type filter, so they differ from TRADE_ORDER_URL
     * only by the selling or soldout value.
     */
    public static final String SELLING_ORDER_URL = "http://www.gamemall.example/?ct=aztrade&ac=order&type=selling";
    public static final String SOLD_OUT_ORDER_URL = "http://www.gamemall.example/?ct=aztrade&ac=order&type=soldout";

    /*****************************新闻*****************************/
    public static final String NEWS_INFO_URL = "http://www.gamemall.example/?ct=aznews&ac=info&az=1&id=";

    /**
     * HOST and PORT form a separate address and port that appear in none of the URLs above, so
     * they are not derived from BASE_URL.
     */
    public static final String HOST = "203.0.113.10";
    public static final int PORT = 21;

    public static final String APP_ID = "YOUR_APP_ID";

    public static final String DEFAULT_PASSWORD = "YOUR_DEFAULT_PASSWORD";

}
