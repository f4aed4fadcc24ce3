/*
 * Receives a list of Server beans with maxPage and limit; it has no error method.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.Server

interface ServerPageCallback {
    fun onServers(list: List<Server>, maxPage: Int, limit: Int)
}
