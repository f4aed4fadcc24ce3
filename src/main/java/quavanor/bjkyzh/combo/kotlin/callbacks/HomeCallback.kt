/*
 * Receives one Home bean on success, or an error message string.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.Home

interface HomeCallback {
    fun onHome(bean: Home)
    fun error(error: String)
}
