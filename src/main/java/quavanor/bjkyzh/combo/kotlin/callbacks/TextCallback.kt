/*
 * Receives a text string on success, or an error message string.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

interface TextCallback {
    fun onText(text: String)

    fun error(error: String)
}
