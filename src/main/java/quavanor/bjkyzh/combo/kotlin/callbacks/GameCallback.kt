/*
 * Receives a Game bean, a retry signal, or an error message.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.Game

interface GameCallback {
    fun onGame(bean: Game)
    fun onRetry()
    fun error(error: String)
}
