/*
 * The guestLogin answer, with no wrapper: code, message and optional text data.
 */
package quavanor.bjkyzh.combo.kotlin.beans

class GuestLogin(
    var code: Int = 0,
    var message: String = "",
    var data: String? = null
)
