/*
 * Describes the HTTP calls for Retrofit to implement. Each method only builds a Call. Nothing is
 * sent until the Call is enqueued or executed, and a Call runs only once. Every address comes in
 * through @Url, and an absolute address replaces ApiClient's base address. The GET calls send no
 * body. The others send form fields named by @Field, and Retrofit rejects a form-encoded method
 * that has no @Field. Answers come back in Code, in Codes, or as a bare type.
 */
package quavanor.bjkyzh.combo.kotlin.settings

import quavanor.bjkyzh.combo.kotlin.beans.Address
import quavanor.bjkyzh.combo.kotlin.beans.AppConfig
import quavanor.bjkyzh.combo.kotlin.beans.Code
import quavanor.bjkyzh.combo.kotlin.beans.CodeString
import quavanor.bjkyzh.combo.kotlin.beans.Codes
import quavanor.bjkyzh.combo.kotlin.beans.Deal
import quavanor.bjkyzh.combo.kotlin.beans.Game
import quavanor.bjkyzh.combo.kotlin.beans.GameDetail
import quavanor.bjkyzh.combo.kotlin.beans.GuestLogin
import quavanor.bjkyzh.combo.kotlin.beans.Home
import quavanor.bjkyzh.combo.kotlin.beans.Launch
import quavanor.bjkyzh.combo.kotlin.beans.MeBean
import quavanor.bjkyzh.combo.kotlin.beans.Safety
import quavanor.bjkyzh.combo.kotlin.beans.Server
import quavanor.bjkyzh.combo.kotlin.beans.Sort
import quavanor.bjkyzh.combo.kotlin.beans.UpdateAppBean
import quavanor.bjkyzh.combo.kotlin.beans.UserInfo
import quavanor.bjkyzh.combo.kotlin.beans.Weal
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The backend's calls; each takes its full address from ApiUrls as the first argument.
 */
interface ApiService {
    /**
     * The data of getAppConfig holds the home tabs, which MainActivity saves before it shows any
     * screen.
     */
    @GET
    fun getAppConfig(@Url url: String): Call<Code<AppConfig>>

    @GET
    fun getLaunch(@Url url: String): Call<Code<Launch>>

    /**
     * version is a Long here, the same type AppService.updateApp takes.
     */
    @FormUrlEncoded
    @POST
    fun checkUpdate(@Url url: String, @Field("version") version: Long): Call<Code<UpdateAppBean>>

    /**
     * home answers with Home itself, not wrapped in Code. type, p and size go in the form body.
     */
    @FormUrlEncoded
    @POST
    fun home(
        @Url url: String,
        @Field("type") type: Int,
        @Field("p") p: Int,
        @Field("size") size: Int
    ): Call<Home>

    /**
     * This overload sends type alone and leaves page and size to the server.
     */
    @FormUrlEncoded
    @POST
    fun home(@Url url: String, @Field("type") type: Int): Call<Home>

    /**
     * Because sort answers in Codes, p and max_p come along with the sort list.
     */
    @GET
    fun sort(@Url url: String): Call<Codes<Sort>>

    @FormUrlEncoded
    @POST
    fun sortGame(@Url url: String, @Field("sort") sort: Int, @Field("p") p: Int): Call<Codes<Game>>

    /**
     * detailTop sends both token and uid, while detailTab sends only uid.
     */
    @FormUrlEncoded
    @POST
    fun detailTop(@Url url: String, @Field("token") token: String, @Field("uid") uid: String): Call<Code<Game>>

    @FormUrlEncoded
    @POST
    fun detailTab(@Url url: String, @Field("uid") uid: String): Call<Code<GameDetail>>

    /**
     * Sends the same fields as the paged home, but the answer comes inside Codes.
     */
    @FormUrlEncoded
    @POST
    fun rank(
        @Url url: String,
        @Field("type") type: Int,
        @Field("p") p: Int,
        @Field("size") size: Int
    ): Call<Codes<Game>>

    /**
     * The deal and server lists take the game as an Int id and the user as uid.
     */
    @FormUrlEncoded
    @POST
    fun detailDeal(@Url url: String, @Field("uid") uid: String, @Field("id") id: Int): Call<Codes<Deal>>

    @FormUrlEncoded
    @POST
    fun detailServer(@Url url: String, @Field("uid") uid: String, @Field("id") id: Int): Call<Codes<Server>>

    /**
     * gift, collectGame and cancelCollect all send token together with t and sign. Only the id
     * field's name differs, which is gid for collectGame.
     */
    @FormUrlEncoded
    @POST
    fun gift(
        @Url url: String,
        @Field("token") token: String,
        @Field("id") id: String,
        @Field("t") t: Long,
        @Field("sign") sign: String
    ): Call<Code<String>>

    @FormUrlEncoded
    @POST
    fun collectGame(
        @Url url: String,
        @Field("token") token: String,
        @Field("gid") gid: String,
        @Field("t") t: Long,
        @Field("sign") sign: String
    ): Call<Code<String>>

    @FormUrlEncoded
    @POST
    fun cancelCollect(
        @Url url: String,
        @Field("token") token: String,
        @Field("id") id: String,
        @Field("t") t: Long,
        @Field("sign") sign: String
    ): Call<Code<String>>

    /**
     * weal is a GET with no parameters beyond its address. WealImpl reads its Codes answer.
     */
    @GET
    fun weal(@Url url: String): Call<Codes<Weal>>

    /**
     * Most account calls below send sessionid together with t and sign. verify sends sessionid
     * alone. balance, getRegCode and register send neither t nor sign.
     */
    @FormUrlEncoded
    @POST
    fun refreshUserInfo(
        @Url url: String,
        @Field("sessionid") sessionid: String,
        @Field("t") t: Long,
        @Field("sign") sign: String
    ): Call<Code<MeBean>>

    /**
     * safety answers Code<Safety>, a single record rather than a list.
     */
    @FormUrlEncoded
    @POST
    fun safety(
        @Url url: String,
        @Field("sessionid") sessionid: String,
        @Field("t") t: Long,
        @Field("sign") sign: String
    ): Call<Code<Safety>>

    @FormUrlEncoded
    @POST
    fun verify(
        @Url url: String,
        @Field("sessionid") sessionid: String,
        @Field("name") name: String,
        @Field("card") card: String
    ): Call<Code<String>>

    /**
     * bindPhone sends both sessionid and code_sessionid, with the code as an Int. bindEmail has
     * the same shape.
     */
    @FormUrlEncoded
    @POST
    fun bindPhone(
        @Url url: String,
        @Field("sessionid") sessionid: String,
        @Field("phone") phone: String,
        @Field("code_sessionid") codeSessionid: String,
        @Field("code") code: Int,
        @Field("t") t: Long,
        @Field("sign") sign: String
    ): Call<Code<String>>

    @FormUrlEncoded
    @POST
    fun bindPhoneCode(
        @Url url: String,
        @Field("sessionid") sessionid: String,
        @Field("phone") phone: String,
        @Field("t") t: Long,
        @Field("sign") sign: String
    ): Call<Code<String>>

    @FormUrlEncoded
    @POST
    fun bindEmail(
        @Url url: String,
        @Field("sessionid") sessionid: String,
        @Field("email") email: String,
        @Field("code_sessionid") codeSessionid: String,
        @Field("code") code: Int,
        @Field("t") t: Long,
        @Field("sign") sign: String
    ): Call<Code<String>>

    @FormUrlEncoded
    @POST
    fun bindEmailCode(
        @Url url: String,
        @Field("sessionid") sessionid: String,
        @Field("email") email: String,
        @Field("t") t: Long,
        @Field("sign") sign: String
    ): Call<Code<String>>

    /**
     * old_password, password and re_password are sent as three separate fields.
     */
    @FormUrlEncoded
    @POST
    fun changePassword(
        @Url url: String,
        @Field("sessionid") sessionid: String,
        @Field("old_password") oldPassword: String,
        @Field("password") password: String,
        @Field("re_password") rePassword: String,
        @Field("t") t: Long,
        @Field("sign") sign: String
    ): Call<Code<String>>

    /**
     * selectAddress answers a Codes list, so p and max_p come with the addresses.
     */
    @FormUrlEncoded
    @POST
    fun selectAddress(
        @Url url: String,
        @Field("sessionid") sessionid: String,
        @Field("t") t: Long,
        @Field("sign") sign: String
    ): Call<Codes<Address>>

    /**
     * addAddress answers Code<String>, while changeAddress and deleteAddress answer a Codes list
     * of Address.
     */
    @FormUrlEncoded
    @POST
    fun addAddress(
        @Url url: String,
        @Field("sessionid") sessionid: String,
        @Field("t") t: Long,
        @Field("sign") sign: String,
        @Field("value") value: String
    ): Call<Code<String>>

    @FormUrlEncoded
    @POST
    fun changeAddress(
        @Url url: String,
        @Field("sessionid") sessionid: String,
        @Field("t") t: Long,
        @Field("sign") sign: String,
        @Field("id") id: String,
        @Field("value") value: String
    ): Call<Codes<Address>>

    @FormUrlEncoded
    @POST
    fun deleteAddress(
        @Url url: String,
        @Field("sessionid") sessionid: String,
        @Field("t") t: Long,
        @Field("sign") sign: String,
        @Field("id") id: String
    ): Call<Codes<Address>>

    @FormUrlEncoded
    @POST
    fun userInfo(
        @Url url: String,
        @Field("sessionid") sessionid: String,
        @Field("t") t: Long,
        @Field("sign") sign: String
    ): Call<Code<UserInfo>>

    /**
     * balance sends uid as an Int and gets back plain text data in a CodeString.
     */
    @FormUrlEncoded
    @POST
    fun balance(@Url url: String, @Field("uid") uid: Int): Call<CodeString>

    /**
     * changeUserInfo answers Code<UserInfo>, the same as userInfo.
     */
    @FormUrlEncoded
    @POST
    fun changeUserInfo(
        @Url url: String,
        @Field("sessionid") sessionid: String,
        @Field("t") t: Long,
        @Field("sign") sign: String,
        @Field("value") value: String
    ): Call<Code<UserInfo>>

    @FormUrlEncoded
    @POST
    fun getRegCode(@Url url: String, @Field("phone") phone: String): Call<Code<String>>

    /**
     * guestLogin answers with GuestLogin and no wrapper. It sends a guest_id, such as the value
     * ApiConfig.UserSession.guestId returns.
     */
    @FormUrlEncoded
    @POST
    fun guestLogin(
        @Url url: String,
        @Field("guest_id") guestId: String,
        @Field("t") t: Long,
        @Field("sign") sign: String
    ): Call<GuestLogin>

    @FormUrlEncoded
    @POST
    fun login(
        @Url url: String,
        @Field("name") name: String,
        @Field("password") password: String,
        @Field("t") t: Long,
        @Field("sign") sign: String
    ): Call<Code<String>>

    /**
     * register sends the code as a String with code_sessionid and member. accountRegister sends
     * name, t and sign instead of phone, code and code_sessionid.
     */
    @FormUrlEncoded
    @POST
    fun register(
        @Url url: String,
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("code_sessionid") codeSessionid: String,
        @Field("code") code: String,
        @Field("member") member: String
    ): Call<Code<String>>

    @FormUrlEncoded
    @POST
    fun accountRegister(
        @Url url: String,
        @Field("name") name: String,
        @Field("password") password: String,
        @Field("t") t: Long,
        @Field("sign") sign: String,
        @Field("member") member: String
    ): Call<Code<String>>
}
