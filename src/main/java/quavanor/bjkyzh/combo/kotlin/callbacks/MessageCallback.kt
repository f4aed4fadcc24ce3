/*
 * Receives a message string on success, or one on error.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

interface MessageCallback {
    fun success(message: String)
    fun error(message: String)
}
