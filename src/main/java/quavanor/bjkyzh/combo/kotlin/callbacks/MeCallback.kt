/*
 * Receives one MeBean on success, or an error message string.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.MeBean

interface MeCallback {
    fun onMe(bean: MeBean)
    fun error(error: String)
}
