/*
 * Receives a start event and a status string; it has no error method.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

interface StatusCallback {
    fun onStart()
    fun success(status: String)
}
