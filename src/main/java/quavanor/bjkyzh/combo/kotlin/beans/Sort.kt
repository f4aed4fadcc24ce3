package quavanor.bjkyzh.combo.kotlin.beans

/**
 * A game category; color and bgcolor are set by the screen, not sent by the server.
 */
class Sort(
    var id: Int = 0,
    var name: String = "",
    var color: Int = 0,
    var bgcolor: Int = 0
)
