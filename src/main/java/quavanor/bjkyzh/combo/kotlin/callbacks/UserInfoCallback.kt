/*
 * Receives one UserInfo bean on success, or an error message string.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.UserInfo

interface UserInfoCallback {
    fun onUserInfo(userInfo: UserInfo)
    fun error(error: String)
}
