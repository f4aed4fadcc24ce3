/*
 * Receives a result string on success, or an error message string.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

interface StringResultCallback {
    fun success(result: String)
    fun error(error: String)
}
