/*
 * Receives one Sign bean on success, or an error message string.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.Sign

interface SignCallback {
    fun onSign(bean: Sign)
    fun error(error: String)
}
