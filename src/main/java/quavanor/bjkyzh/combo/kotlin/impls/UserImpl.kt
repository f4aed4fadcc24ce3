/*
 * Implements the user API as a singleton: each method builds its request fields, sends them
 * through ApiClient.api with Retrofit's asynchronous enqueue, and maps the reply onto the listener
 * it was given. Most methods read the session id from ApiConfig.UserSession and sign it, together
 * with the current seconds and a key or literal salt, through LoginUtils.hash. verify, balance,
 * getRegCode and register send no signature, while guestLogin, login and accountRegister sign
 * without the session id. Replies wrapped in Code, Codes or CodeString count as success only when
 * code is 1 (balance also accepts 2), and other codes pass the server message on. login is the
 * only method that writes shared state, saving the returned data to the session before it
 * notifies.
 */
package quavanor.bjkyzh.combo.kotlin.impls

import com.gushenge.atools.util.TimeUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import quavanor.bjkyzh.combo.kotlin.beans.Address
import quavanor.bjkyzh.combo.kotlin.beans.Code
import quavanor.bjkyzh.combo.kotlin.beans.CodeString
import quavanor.bjkyzh.combo.kotlin.beans.Codes
import quavanor.bjkyzh.combo.kotlin.beans.GuestLogin
import quavanor.bjkyzh.combo.kotlin.beans.MeBean
import quavanor.bjkyzh.combo.kotlin.beans.Safety
import quavanor.bjkyzh.combo.kotlin.beans.UserInfo
import quavanor.bjkyzh.combo.kotlin.callbacks.AddressListCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.GuestLoginCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.ListCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.MeCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.MessageCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.StatusCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.StringResultCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.TextCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.UserInfoCallback
import quavanor.bjkyzh.combo.kotlin.interfaces.UserApi
import quavanor.bjkyzh.combo.kotlin.navigation.LoginUtils
import quavanor.bjkyzh.combo.kotlin.settings.ApiClient
import quavanor.bjkyzh.combo.kotlin.settings.ApiConfig
import quavanor.bjkyzh.combo.kotlin.settings.ApiKeys
import quavanor.bjkyzh.combo.kotlin.settings.ApiUrls

/**
 * As a Kotlin object there is one shared instance for every caller; it declares no fields, so all
 * state it reads or writes lives in ApiConfig.UserSession.
 */
object UserImpl : UserApi {
    /**
     * Fetches MeBean for the stored session. Code 1 with non-null data goes to onMe, and any other
     * code sends the server message to error. Code 1 with null data fires no callback. A transport
     * failure whose Throwable has no message is also silent.
     */
    override fun refreshUserInfo(listener: MeCallback) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over session id, timestamp and key
        val sessionId = ApiConfig.UserSession.sessionId()
        // For example, session id "7" and timestamp 100 give the text "7100" followed by the key.
        // Its hash travels as sign next to that same timestamp, so both come from this one reading
        // of the clock.
        val sign = LoginUtils.hash(sessionId + timestamp + ApiKeys.signKey())

        ApiClient.api.refreshUserInfo(
            ApiUrls.refreshUserInfoUrl(),
            sessionId,
            timestamp,
            sign
        ).enqueue(object : Callback<Code<MeBean>> {
            override fun onFailure(call: Call<Code<MeBean>>, t: Throwable) {
                t.message?.let { listener.error(it) }
            }

            override fun onResponse(
                call: Call<Code<MeBean>>,
                response: Response<Code<MeBean>>
            ) {
                response.body()?.let { result ->
                    if (result.code != 1) {
                        listener.error(result.message)
                    } else {
                        result.data?.let { listener.onMe(it) }
                    }
                }
                // This check runs after the let block. A null body skips that block, so it reaches
                // exactly one error call with the fallback text, and a present body never reaches
                // this line.
                response.body() ?: listener.error("查询失败")
            }
        })
    }

    /**
     * Sends the same signed request shape as refreshUserInfo, but delivers the single Safety
     * object through onItem of a ListCallback. Transport failures always reach error through
     * t.toString(), which, unlike t.message, is not nullable.
     */
    override fun safety(listener: ListCallback<Safety>) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over session id, timestamp and key
        val sessionId = ApiConfig.UserSession.sessionId()
        val sign = LoginUtils.hash(sessionId + timestamp + ApiKeys.signKey())

        ApiClient.api.safety(
            ApiUrls.safetyUrl(),
            sessionId,
            timestamp,
            sign
        ).enqueue(object : Callback<Code<Safety>> {
            override fun onFailure(call: Call<Code<Safety>>, t: Throwable) {
                listener.error(t.toString())
            }

            override fun onResponse(call: Call<Code<Safety>>, response: Response<Code<Safety>>) {
                // The null-body check comes before the let here, the reverse of refreshUserInfo.
                // The outcome is the same: one error for a missing body, and nothing from this
                // line otherwise.
                response.body() ?: listener.error("查询失败")
                response.body()?.let { result ->
                    if (result.code != 1) {
                        listener.error(result.message)
                    } else {
                        result.data?.let { listener.onItem(it) }
                    }
                }
            }
        })
    }

    /**
     * Sends the name and card with the stored session id only, with no timestamp or signature.
     * Success calls onFinish without passing anything on, so the reply's data field is not read.
     */
    override fun verify(name: String, card: String, listener: ListCallback<String>) {

        ApiClient.api.verify(
            ApiUrls.verifyUrl(),
            ApiConfig.UserSession.sessionId(),
            name,
            card
        ).enqueue(object : Callback<Code<String>> {
            override fun onFailure(call: Call<Code<String>>, t: Throwable) {
                listener.error(t.toString())
            }

            override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
                response.body() ?: listener.error("实名认证失败")
                response.body()?.let { result ->
                    if (result.code != 1) {
                        listener.error(result.message)
                    } else {
                        listener.onFinish()
                    }
                }
            }
        })
    }

    /**
     * Two session values go out: the stored sessionId, which is the one signed, and the caller's
     * sessionid parameter, which is sent but not covered by the signature. Phone and code are not
     * in the signed text either. Success hands data to onItem, or fixed text when data is null, so
     * code 1 always produces a callback.
     */
    override fun bindPhone(phone: String, code: Int, sessionid: String, listener: ListCallback<String>) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over session id, timestamp and key
        val sessionId = ApiConfig.UserSession.sessionId()
        val sign = LoginUtils.hash(sessionId + timestamp + ApiKeys.signKey())

        ApiClient.api.bindPhone(
            ApiUrls.bindPhoneUrl(),
            sessionId,
            phone,
            sessionid,
            code,
            timestamp,
            sign
        ).enqueue(object : Callback<Code<String>> {
            override fun onFailure(call: Call<Code<String>>, t: Throwable) {
                listener.error(t.toString())
            }

            override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
                response.body() ?: listener.error("绑定失败")
                response.body()?.let { result ->
                    if (result.code != 1) {
                        listener.error(result.message)
                    } else {
                        listener.onItem(result.data ?: "绑定成功")
                    }
                }
            }
        })
    }

    /**
     * Requests a verification code for the phone. On code 1, onItem receives data, or an empty
     * string when data is null, so a successful call can still deliver empty text.
     */
    override fun bindPhoneCode(phone: String, listener: ListCallback<String>) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over session id, timestamp and key
        val sessionId = ApiConfig.UserSession.sessionId()
        val sign = LoginUtils.hash(sessionId + timestamp + ApiKeys.signKey())

        ApiClient.api.bindPhoneCode(
            ApiUrls.bindPhoneCodeUrl(),
            sessionId,
            phone,
            timestamp,
            sign
        ).enqueue(object : Callback<Code<String>> {
            override fun onFailure(call: Call<Code<String>>, t: Throwable) {
                listener.error(t.toString())
            }

            override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
                response.body() ?: listener.error("验证码获取失败")
                response.body()?.let { result ->
                    if (result.code != 1) {
                        listener.error(result.message)
                    } else {
                        listener.onItem(result.data ?: "")
                    }
                }
            }
        })
    }

    /**
     * Mirrors bindPhone with email in place of phone. It uses the same two session values, the
     * same signed fields and the same fixed text when data is null.
     */
    override fun bindEmail(email: String, code: Int, sessionid: String, listener: ListCallback<String>) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over session id, timestamp and key
        val sessionId = ApiConfig.UserSession.sessionId()
        val sign = LoginUtils.hash(sessionId + timestamp + ApiKeys.signKey())

        ApiClient.api.bindEmail(
            ApiUrls.bindEmailUrl(),
            sessionId,
            email,
            sessionid,
            code,
            timestamp,
            sign
        ).enqueue(object : Callback<Code<String>> {
            override fun onFailure(call: Call<Code<String>>, t: Throwable) {
                listener.error(t.toString())
            }

            override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
                response.body() ?: listener.error("绑定失败")
                response.body()?.let { result ->
                    if (result.code != 1) {
                        listener.error(result.message)
                    } else {
                        listener.onItem(result.data ?: "绑定成功")
                    }
                }
            }
        })
    }

    /**
     * Mirrors bindPhoneCode for email. An empty string stands in for null data on success.
     */
    override fun bindEmailCode(email: String, listener: ListCallback<String>) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over session id, timestamp and key
        val sessionId = ApiConfig.UserSession.sessionId()
        val sign = LoginUtils.hash(sessionId + timestamp + ApiKeys.signKey())

        ApiClient.api.bindEmailCode(
            ApiUrls.bindEmailCodeUrl(),
            sessionId,
            email,
            timestamp,
            sign
        ).enqueue(object : Callback<Code<String>> {
            override fun onFailure(call: Call<Code<String>>, t: Throwable) {
                listener.error(t.toString())
            }

            override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
                response.body() ?: listener.error("验证码获取失败")
                response.body()?.let { result ->
                    if (result.code != 1) {
                        listener.error(result.message)
                    } else {
                        listener.onItem(result.data ?: "")
                    }
                }
            }
        })
    }

    /**
     * Sends the old, new and repeated passwords exactly as given. None of them enters the
     * signature, and nothing here compares password with rePassword.
     */
    override fun changePassword(
        oldPassword: String,
        password: String,
        rePassword: String,
        listener: ListCallback<String>
    ) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over session id, timestamp and key
        val sessionId = ApiConfig.UserSession.sessionId()
        val sign = LoginUtils.hash(sessionId + timestamp + ApiKeys.signKey())

        ApiClient.api.changePassword(
            ApiUrls.changePasswordUrl(),
            sessionId,
            oldPassword,
            password,
            rePassword,
            timestamp,
            sign
        ).enqueue(object : Callback<Code<String>> {
            override fun onFailure(call: Call<Code<String>>, t: Throwable) {
                listener.error(t.toString())
            }

            override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
                response.body() ?: listener.error("修改失败")
                response.body()?.let { result ->
                    if (result.code != 1) {
                        listener.error(result.message)
                    } else {
                        // Success reports result.message rather than data, so the text the caller
                        // receives on success comes from the message field.
                        listener.onItem(result.message)
                    }
                }
            }
        })
    }

    /**
     * Loads the address list from a Codes wrapper. Code 1 with non-null data calls onAddresses,
     * while code 1 with null data calls nothing, and a transport failure without a message is
     * silent.
     */
    override fun selectAddress(listener: AddressListCallback) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over session id, timestamp and salt
        val sessionId = ApiConfig.UserSession.sessionId()
        // From here on, the signed text ends with a fixed literal instead of ApiKeys.signKey().
        // The address requests, userInfo, changeUserInfo and accountRegister all use this literal.
        val sign = LoginUtils.hash(sessionId + timestamp + "SIGN_SALT_PLACEHOLDER")

        ApiClient.api.selectAddress(
            ApiUrls.selectAddressUrl(),
            sessionId,
            timestamp,
            sign
        ).enqueue(object : Callback<Codes<Address>> {
            override fun onFailure(call: Call<Codes<Address>>, t: Throwable) {
                t.message?.let { listener.error(it) }
            }

            override fun onResponse(
                call: Call<Codes<Address>>,
                response: Response<Codes<Address>>
            ) {
                response.body() ?: listener.error("查询失败,请稍后重试")
                response.body()?.let { result ->
                    if (result.code != 1) {
                        listener.error(result.message)
                    } else {
                        result.data?.let { listener.onAddresses(it) }
                    }
                }
            }
        })
    }

    /**
     * value is sent after the signature arguments and is not part of the signed text. Both
     * branches go through message?.let, so if message is null on either code, neither success nor
     * error fires.
     */
    override fun addAddress(value: String, listener: StringResultCallback) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over session id, timestamp and salt
        val sessionId = ApiConfig.UserSession.sessionId()
        val sign = LoginUtils.hash(sessionId + timestamp + "SIGN_SALT_PLACEHOLDER")

        ApiClient.api.addAddress(
            ApiUrls.addAddressUrl(),
            sessionId,
            timestamp,
            sign,
            value
        ).enqueue(object : Callback<Code<String>> {
            override fun onFailure(call: Call<Code<String>>, t: Throwable) {
                t.message?.let { listener.error(it) }
            }

            override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
                response.body() ?: listener.error("新增地址失败")
                response.body()?.let { result ->
                    if (result.code != 1) {
                        result.message?.let { listener.error(it) }
                    } else {
                        result.message?.let { listener.success(it) }
                    }
                }
            }
        })
    }

    /**
     * Sends the id and new value for one address. The reply is parsed as Codes<Address>, but only
     * its code and message are used. On transport failure, a fixed text replaces a null Throwable
     * message, so a failure always reaches error.
     */
    override fun changeAddress(value: String, id: String, listener: StringResultCallback) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over session id, timestamp and salt
        val sessionId = ApiConfig.UserSession.sessionId()
        val sign = LoginUtils.hash(sessionId + timestamp + "SIGN_SALT_PLACEHOLDER")

        ApiClient.api.changeAddress(
            ApiUrls.changeAddressUrl(),
            sessionId,
            timestamp,
            sign,
            id,
            value
        ).enqueue(object : Callback<Codes<Address>> {
            override fun onFailure(call: Call<Codes<Address>>, t: Throwable) {
                listener.error(t.message ?: "地址修改失败")
            }

            override fun onResponse(
                call: Call<Codes<Address>>,
                response: Response<Codes<Address>>
            ) {
                response.body()?.let { result ->
                    if (result.code != 1) {
                        listener.error(result.message)
                    } else {
                        listener.success(result.message)
                    }
                }
                // This check sits after the let block, so only a null body reaches it, and it then
                // makes exactly one error call.
                response.body() ?: listener.error("地址修改失败")
            }
        })
    }

    /**
     * Sends the id alongside the signed session fields without including it in the signature.
     * Success passes result.message to success. A transport failure always reaches error, using
     * fixed text when the Throwable has no message.
     */
    override fun deleteAddress(id: String, listener: StringResultCallback) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over session id, timestamp and salt
        val sessionId = ApiConfig.UserSession.sessionId()
        val sign = LoginUtils.hash(sessionId + timestamp + "SIGN_SALT_PLACEHOLDER")

        ApiClient.api.deleteAddress(
            ApiUrls.deleteAddressUrl(),
            sessionId,
            timestamp,
            sign,
            id
        ).enqueue(object : Callback<Codes<Address>> {
            override fun onFailure(call: Call<Codes<Address>>, t: Throwable) {
                listener.error(t.message ?: "删除失败")
            }

            override fun onResponse(
                call: Call<Codes<Address>>,
                response: Response<Codes<Address>>
            ) {
                response.body() ?: listener.error("删除失败")
                response.body()?.let { result ->
                    if (result.code != 1) {
                        listener.error(result.message)
                    } else {
                        listener.success(result.message)
                    }
                }
            }
        })

    }

    /**
     * Loads UserInfo for the stored session. Code 1 with non-null data calls onUserInfo, and any
     * other code calls error only when message is non-null.
     */
    override fun userInfo(listener: UserInfoCallback) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over session id, timestamp and salt
        val sessionId = ApiConfig.UserSession.sessionId()
        val sign = LoginUtils.hash(sessionId + timestamp + "SIGN_SALT_PLACEHOLDER")

        ApiClient.api.userInfo(
            ApiUrls.userInfoUrl(),
            sessionId,
            timestamp,
            sign
        ).enqueue(object : Callback<Code<UserInfo>> {
            override fun onFailure(call: Call<Code<UserInfo>>, t: Throwable) {
                t.message?.let { listener.error(it) }
            }

            override fun onResponse(
                call: Call<Code<UserInfo>>,
                response: Response<Code<UserInfo>>
            ) {
                response.body() ?: listener.error("获取用户信息失败,请稍后重试")
                response.body()?.let { result ->
                    if (result.code != 1) {
                        result.message?.let { listener.error(it) }
                    } else {
                        result.data?.let { listener.onUserInfo(it) }
                    }
                }
            }
        })
    }

    /**
     * Sends only the session id, converted with toInt, so the stored id must be decimal digits
     * within Int range. Otherwise toInt throws NumberFormatException here, before any request is
     * queued. No timestamp or signature is sent.
     */
    override fun balance(listener: StatusCallback) {

        ApiClient.api.balance(
            ApiUrls.balanceUrl(),
            ApiConfig.UserSession.sessionId().toInt()
        ).enqueue(object : Callback<CodeString> {
            override fun onFailure(call: Call<CodeString>, t: Throwable) {
                // Transport failure maps to onStart rather than to an error method. The same call
                // also covers a null body and any code other than 1 or 2.
                listener.onStart()
            }

            override fun onResponse(call: Call<CodeString>, response: Response<CodeString>) {
                response.body() ?: listener.onStart()
                response.body()?.let { result ->
                    when (result.code) {
                        // Codes 1 and 2 are handled alike, and missing data becomes "0". For
                        // example, code 2 with null data calls success with "0".
                        1 -> listener.success(result.data ?: "0")
                        2 -> listener.success(result.data ?: "0")
                        else -> listener.onStart()
                    }
                }
            }
        })
    }

    /**
     * value passes through LoginUtils.encode before it is sent and is not part of the signed text.
     * The UserInfo in the reply is not read; only code and message are.
     */
    override fun changeUserInfo(value: String, listener: StringResultCallback) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over session id, timestamp and salt
        val sessionId = ApiConfig.UserSession.sessionId()
        val sign = LoginUtils.hash(
            sessionId + timestamp + "SIGN_SALT_PLACEHOLDER"
        )

        ApiClient.api.changeUserInfo(
            ApiUrls.changeUserInfoUrl(),
            sessionId,
            timestamp,
            sign,
            LoginUtils.encode(value)
        ).enqueue(object : Callback<Code<UserInfo>> {
            override fun onFailure(call: Call<Code<UserInfo>>, t: Throwable) {
                t.message?.let { listener.error(it) }
            }

            override fun onResponse(
                call: Call<Code<UserInfo>>,
                response: Response<Code<UserInfo>>
            ) {
                response.body()?.let { result ->
                    if (result.code != 1) {
                        listener.error(result.message)
                    } else {
                        listener.success(result.message)
                    }
                }
                response.body() ?: listener.error("修改失败,请稍后重试")
            }
        })
    }

    /**
     * Requests a registration code for the phone with no session, timestamp or signature. On code
     * 1 the data text goes to onText, and null data gives no callback.
     */
    override fun getRegCode(phone: String, listener: TextCallback) {
        ApiClient.api.getRegCode(
            ApiUrls.regCodeUrl(),
            phone
        ).enqueue(object : Callback<Code<String>> {
            override fun onFailure(call: Call<Code<String>>, t: Throwable) {
                t.message?.let { listener.error(it) }
            }

            override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {

                response.body()?.let { result ->
                    if (result.code != 1) {
                        listener.error(result.message)
                    } else {
                        result.data?.let { listener.onText(it) }
                    }
                }
                // As in refreshUserInfo, this trailing check fires only for a null body.
                response.body() ?: listener.error("获取失败,请稍后重试")
            }
        })
    }

    /**
     * Signs only the timestamp with a literal salt and sends the guest id from
     * ApiConfig.UserSession in place of a session id. The whole GuestLogin body goes to
     * onGuestLogin with no code check, and a null body gives no callback at all.
     */
    override fun guestLogin(listener: GuestLoginCallback) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over timestamp and salt
        val sign = LoginUtils.hash(timestamp.toString() + "GUEST_SALT_PLACEHOLDER")

        ApiClient.api.guestLogin(
            ApiUrls.guestLoginUrl(),
            ApiConfig.UserSession.guestId(),
            timestamp,
            sign
        ).enqueue(object : Callback<GuestLogin> {
            override fun onFailure(call: Call<GuestLogin>, t: Throwable) {
                listener.error(t.toString())
            }

            override fun onResponse(call: Call<GuestLogin>, response: Response<GuestLogin>) {
                response.body()?.let { listener.onGuestLogin(it) }
            }
        })
    }

    /**
     * The name and password enter the signed text ahead of the timestamp and salt. For example,
     * name "a", password "b" and timestamp 100 hash "ab100" followed by the salt. A code 1 reply
     * with null data becomes an error, so onFinish only runs after saveLogin has returned.
     */
    override fun login(name: String, password: String, listener: ListCallback<String>) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over credentials, timestamp and salt
        val sign = LoginUtils.hash(name + password + timestamp + "LOGIN_SALT_PLACEHOLDER")

        ApiClient.api.login(
            ApiUrls.loginUrl(),
            name,
            password,
            timestamp,
            sign
        ).enqueue(object : Callback<Code<String>> {
            override fun onFailure(call: Call<Code<String>>, t: Throwable) {
                listener.error(t.toString())
            }

            override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
                response.body() ?: listener.error("登录失败,请稍后重试")
                response.body()?.let { result ->
                    if (result.code != 1) {
                        // A code other than 1 passes the server message on. A code 1 reply without
                        // data reuses the same fallback text as a missing body, which keeps the
                        // later data!! from seeing null.
                        listener.error(result.message)
                    } else if (result.data == null) {
                        listener.error("登录失败,请稍后重试")
                    } else {
                        // The session is saved before onFinish so the listener already sees the
                        // logged-in state.
                        ApiConfig.UserSession.saveLogin(result.data!!)
                        listener.onFinish()
                    }
                }
            }
        })
    }

    /**
     * Sends the phone, password, the caller's sessionid, code and member without a timestamp or
     * signature. Data from a code 1 reply goes to success, and null data gives no callback.
     */
    override fun register(
        phone: String,
        password: String,
        sessionid: String,
        code: String,
        member: String,
        listener: MessageCallback
    ) {
        ApiClient.api.register(
            ApiUrls.registerUrl(),
            phone,
            password,
            sessionid,
            code,
            member
        ).enqueue(object : Callback<Code<String>> {
            override fun onFailure(call: Call<Code<String>>, t: Throwable) {
                t.message?.let { listener.error(it) }
            }

            override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
                response.body()?.let { result ->
                    if (result.code != 1) {
                        listener.error(result.message)
                    } else {
                        result.data?.let { listener.success(it) }
                    }
                }
                // Only a null body reaches this trailing check, which then makes exactly one error
                // call.
                response.body() ?: listener.error("注册失败,请稍后重试")

            }
        })
    }

    /**
     * Signs userName and password with the timestamp and the literal salt, the same order as login
     * but with a different salt; member is sent unsigned. Unlike register, a code other than 1
     * calls error only when message is non-null.
     */
    override fun accountRegister(
        userName: String,
        password: String,
        member: String,
        listener: MessageCallback
    ) {
        val timestamp = TimeUtils.currentSeconds()
        // request signature over credentials, timestamp and salt
        val sign = LoginUtils.hash(
            userName + password +
                timestamp + "SIGN_SALT_PLACEHOLDER"
        )

        ApiClient.api.accountRegister(
            ApiUrls.accountRegisterUrl(),
            userName,
            password,
            timestamp,
            sign,
            member
        ).enqueue(object : Callback<Code<String>> {
            override fun onFailure(call: Call<Code<String>>, t: Throwable) {
                t.message?.let { listener.error(it) }
            }

            override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
                response.body()?.let { result ->
                    if (result.code != 1) {
                        result.message?.let { listener.error(it) }
                    } else {
                        result.data?.let { listener.success(it) }
                    }
                }
                // This trailing check is reached only when the body is null, giving exactly one
                // error call.
                response.body() ?: listener.error("注册失败")
            }
        })
    }
}
