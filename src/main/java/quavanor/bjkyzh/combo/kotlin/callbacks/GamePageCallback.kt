package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.Game

/**
 * One page of games with maxPage and limit, or an error.
 */
interface GamePageCallback {
    fun onGamePage(list: List<Game>, maxPage: Int, limit: Int)
    fun error(error: String)
}
