/*
 * Receives one GameDetail bean on success, or an error message string.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.GameDetail

interface GameDetailCallback {
    fun onDetail(bean : GameDetail)
    fun error(error: String)
}
