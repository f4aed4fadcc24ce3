/*
 * Declares the account operations, each asynchronous. Each takes its inputs and a listener,
 * returns nothing, and reports only through the listener.
 */
package quavanor.bjkyzh.combo.kotlin.interfaces

import quavanor.bjkyzh.combo.kotlin.beans.Safety
import quavanor.bjkyzh.combo.kotlin.callbacks.AddressListCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.GuestLoginCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.ListCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.MeCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.MessageCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.StatusCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.StringResultCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.TextCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.UserInfoCallback

interface UserApi {
    fun refreshUserInfo(listener: MeCallback)
    fun safety(listener: ListCallback<Safety>)
    fun verify(name: String, card: String, listener: ListCallback<String>)
    /**
     * bindPhone and bindEmail take the code as an Int plus a separate sessionid. The matching Code
     * methods take only the phone or email.
     */
    fun bindPhone(phone: String, code: Int, sessionid: String, listener: ListCallback<String>)
    fun bindPhoneCode(phone: String, listener: ListCallback<String>)
    fun bindEmail(email: String, code: Int, sessionid: String, listener: ListCallback<String>)
    fun bindEmailCode(email: String, listener: ListCallback<String>)
    fun changePassword(oldPassword: String, password: String, rePassword: String, listener: ListCallback<String>)
    fun selectAddress(listener: AddressListCallback)
    /**
     * The address edits take the whole address as one value string. changeAddress and
     * deleteAddress name the entry by its id string.
     */
    fun addAddress(value: String, listener: StringResultCallback)
    fun changeAddress(value: String, id: String, listener: StringResultCallback)
    fun deleteAddress(id: String, listener: StringResultCallback)
    fun userInfo(listener: UserInfoCallback)
    fun balance(listener: StatusCallback)
    fun changeUserInfo(value: String, listener: StringResultCallback)
    fun getRegCode(phone: String, listener: TextCallback)
    /**
     * guestLogin takes no input. login and accountRegister take the user's name and password.
     * register also takes a sessionid and a code, the code as a String.
     */
    fun guestLogin(listener: GuestLoginCallback)
    fun login(name: String, password: String, listener: ListCallback<String>)
    fun register(phone: String, password: String, sessionid: String, code: String, member: String, listener: MessageCallback)
    fun accountRegister(userName: String, password: String, member: String, listener: MessageCallback)
}
