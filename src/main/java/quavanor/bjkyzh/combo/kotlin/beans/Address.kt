/*
 * Holds one address entry: id, contact name, phone and address text, all strings.
 */
package quavanor.bjkyzh.combo.kotlin.beans

class Address(
    var id: String = "",
    var name: String = "",
    var phone: String = "",
    var address: String = ""
)
