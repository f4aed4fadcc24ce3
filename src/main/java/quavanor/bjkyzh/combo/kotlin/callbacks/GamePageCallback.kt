package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.Game

/**
 * One page of games with its page number and the number of pages, or an error.
 */
interface GamePageCallback {
    fun onGamePage(list: List<Game>, page: Int, maxPage: Int)
    fun error(error: String)
}
