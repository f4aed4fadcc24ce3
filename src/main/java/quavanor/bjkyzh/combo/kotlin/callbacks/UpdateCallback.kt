/*
 * Receives an UpdateAppBean on success, or an error message string.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.UpdateAppBean

interface UpdateCallback {
    fun onUpdate(bean : UpdateAppBean)
    fun error(error: String)
}
