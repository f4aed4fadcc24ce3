package quavanor.bjkyzh.combo.kotlin.beans

/**
 * The home list answer itself, with no Code wrapper around it.
 */
class Home(
    var code: Int = 0,
    var message: String = "",
    var data: ArrayList<Game> = ArrayList(),
    var p: Int = 0,
    var max_p: Int = 0
)
