/*
 * Builds every backend address the app calls from UrlConstants.BASE_URL, as a query that names a
 * controller (ct) and an action (ac). Each function builds a new string on each call and holds no
 * state. Callers get the full address, so only the ct and ac pairs here need to match the backend.
 * For example, home() gives BASE_URL followed by "/?ct=azhome&ac=index". Two of the addresses are
 * not built here: they are taken as they stand from UrlConstants.
 */
package quavanor.bjkyzh.combo.kotlin.settings

import quavanor.bjkyzh.combo.api.UrlConstants

/**
 * The backend's addresses, all on UrlConstants.BASE_URL.
 */
object ApiUrls {
    /**
     * Joins the parts with no encoding, so ct and ac must already be safe in a query. The literals
     * passed below are plain lowercase words and underscores.
     */
    private fun url(ct: String, ac: String) = UrlConstants.BASE_URL + "/?ct=" + ct + "&ac=" + ac

    fun configUrl() = url("azapp", "config")
    fun launchUrl() = url("azapp", "launch")
    fun updateUrl() = url("azapp", "update")
    fun home() = url("azhome", "index")
    fun sort() = url("azgame", "sort")
    fun sortGame() = url("azgame", "sort_game")
    fun detailTop() = url("azgame", "detail")
    fun detailTab() = url("azgame", "detail_tab")
    fun rank() = url("azgame", "rank")
    fun detailDeal() = url("azgame", "deal")
    fun detailServer() = url("azgame", "server")
    fun gift() = url("azgame", "gift")
    fun collect() = url("azgame", "collect")
    fun cancelCollect() = url("azgame", "collect_cancel")
    fun weal() = url("azweal", "index")
    fun refreshUserInfoUrl() = url("azuser", "me")
    fun safetyUrl() = url("azuser", "safety")
    fun verifyUrl() = url("azuser", "verify")
    fun bindPhoneUrl() = url("azuser", "bind_phone")
    fun bindPhoneCodeUrl() = url("azuser", "bind_phone_code")
    fun bindEmailUrl() = url("azuser", "bind_email")
    fun bindEmailCodeUrl() = url("azuser", "bind_email_code")
    fun changePasswordUrl() = url("azuser", "change_password")
    fun selectAddressUrl() = url("azaddress", "list")
    fun addAddressUrl() = url("azaddress", "add")
    fun changeAddressUrl() = url("azaddress", "change")
    fun deleteAddressUrl() = url("azaddress", "delete")
    fun userInfoUrl() = url("azuser", "info")
    fun balanceUrl() = url("azuser", "balance")
    fun changeUserInfoUrl() = url("azuser", "change_info")
    /**
     * Taken from UrlConstants as it stands, so it may carry a different query form than url()
     * builds.
     */
    fun regCodeUrl() = UrlConstants.RE_CODE_URL
    fun guestLoginUrl() = url("azlogin", "guest")
    /**
     * Also taken from UrlConstants as it stands rather than from url().
     */
    fun loginUrl() = UrlConstants.LOGIN_URL
    fun registerUrl() = url("azlogin", "register")
    fun accountRegisterUrl() = url("azlogin", "account_register")
}
