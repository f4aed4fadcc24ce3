package quavanor.bjkyzh.combo.kotlin.beans

/**
 * One answer of the server: code 1 means success, data may be missing.
 */
class Code<T>(
    var code: Int = 0,
    var message: String = "",
    var data: T? = null
)
