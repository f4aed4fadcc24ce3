/*
 * Receives a GuestLogin bean on success, or an error message string.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.GuestLogin

interface GuestLoginCallback {
    fun onGuestLogin(bean: GuestLogin)
    fun error(error: String)
}
