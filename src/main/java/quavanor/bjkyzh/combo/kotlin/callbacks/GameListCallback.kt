/*
 * Receives a list of Game beans on success, or an error message.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.Game

interface GameListCallback {
    fun onGames(games: List<Game>)
    fun error(error: String)
}
