/*
 * The checkUpdate answer's data: an Int version, a url and content text.
 */
package quavanor.bjkyzh.combo.kotlin.beans

class UpdateAppBean(
    var version: Int = 0,
    var url: String = "",
    var content: String = ""
)
