/*
 * A game's id, name and content, as carried by the detailTab answer.
 */
package quavanor.bjkyzh.combo.kotlin.beans

class GameDetail(
    var id: String = "",
    var name: String = "",
    var content: String = ""
)
