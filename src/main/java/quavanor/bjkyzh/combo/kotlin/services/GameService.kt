/*
 * Declares the game requests. Each answers through its listener instead of returning a value.
 */
package quavanor.bjkyzh.combo.kotlin.services

import quavanor.bjkyzh.combo.kotlin.beans.Deal
import quavanor.bjkyzh.combo.kotlin.beans.Game
import quavanor.bjkyzh.combo.kotlin.beans.Server
import quavanor.bjkyzh.combo.kotlin.callbacks.GameCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.GameDetailCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.GamePageCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.ListCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.SortCallback

interface GameService {
    fun sort(listener: SortCallback)
    /**
     * sortGame takes a sort id and a page number. rank also takes a page size.
     */
    fun sortGame(sort: Int, page: Int, listener: GamePageCallback)
    fun gameDetailTop(listener: GameCallback)
    fun gameDetailTab(listener: GameDetailCallback)
    fun rank(kind: Int, page: Int, pageSize: Int, listener: ListCallback<Game>)
    /**
     * Deals and servers take a numeric game id, while the gift and collect calls take string ids.
     */
    fun gameDetailDeal(id: Int, listener: ListCallback<Deal>)
    fun gameDetailServer(id: Int, listener: ListCallback<Server>)
    fun getGift(id: String, listener: ListCallback<String>)
    fun gameCollect(gid: String, listener: ListCallback<String>)
    fun gameCollectCancel(id: String, listener: ListCallback<String>)
}
