/*
 * The launch answer's data: an image address and a url.
 */
package quavanor.bjkyzh.combo.kotlin.beans

class Launch(
    var image: String = "",
    var url: String = ""
)
