/*
 * One weal entry. WealAdapter shows its name and image.
 */
package quavanor.bjkyzh.combo.kotlin.beans

class Weal(
    var name: String = "",
    var url: String = "",
    var type: Int = 0,
    var image: String = ""
)
