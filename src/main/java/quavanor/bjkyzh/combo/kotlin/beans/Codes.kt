package quavanor.bjkyzh.combo.kotlin.beans

/**
 * A list answer of the server; p is the next page number, max_p the number of pages.
 */
class Codes<T>(
    var code: Int = 0,
    var message: String = "",
    var data: ArrayList<T> = ArrayList(),
    var p: Int = 0,
    var max_p: Int = 0
)
