/*
 * Receives a Launch bean and a separate started event; it declares no error method.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.Launch

interface LaunchCallback {
    fun onLaunch(bean: Launch)
    fun onStarted()
}
