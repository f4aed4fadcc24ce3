/*
 * One server of a game: id, name and time text.
 */
package quavanor.bjkyzh.combo.kotlin.beans

class Server(
    var id: String = "",
    var name: String = "",
    var time: String = ""
)
