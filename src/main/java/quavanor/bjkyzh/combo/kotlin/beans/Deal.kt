/*
 * Holds one deal of a game: its id, title and price text.
 */
package quavanor.bjkyzh.combo.kotlin.beans

class Deal(
    var id: String = "",
    var title: String = "",
    var price: String = ""
)
