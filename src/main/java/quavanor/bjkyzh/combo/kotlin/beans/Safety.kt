/*
 * The safety answer's data: phone, email, name and card, all strings.
 */
package quavanor.bjkyzh.combo.kotlin.beans

class Safety(
    var phone: String = "",
    var email: String = "",
    var name: String = "",
    var card: String = ""
)
