/*
 * Declares the app-level requests: config, launch data and an update check. Each answers through
 * its listener.
 */
package quavanor.bjkyzh.combo.kotlin.services

import quavanor.bjkyzh.combo.kotlin.callbacks.AppConfigCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.LaunchCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.UpdateCallback

interface AppService {
    fun config(listener: AppConfigCallback)
    fun launch(listener: LaunchCallback)
    fun updateApp(version: Long, listener: UpdateCallback)
}
