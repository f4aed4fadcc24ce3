/*
 * One game. The adapters show its name, image and intro.
 */
package quavanor.bjkyzh.combo.kotlin.beans

class Game(
    var id: String = "",
    var gid: String = "",
    var name: String = "",
    var image: String = "",
    var system_type: Int = 0,
    var intro: String = ""
)
