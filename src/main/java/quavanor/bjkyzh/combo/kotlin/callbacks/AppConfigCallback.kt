/*
 * Receives one AppConfig bean on success, or an error message string.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.AppConfig

interface AppConfigCallback {
    fun onConfig(bean: AppConfig)
    fun error(error: String)
}
