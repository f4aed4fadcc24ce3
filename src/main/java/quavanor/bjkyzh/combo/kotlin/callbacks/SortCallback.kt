/*
 * Receives a list of Sort beans on success, or an error message.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.Sort

interface SortCallback {
    fun onSorts(list: List<Sort>)
    fun error(error: String)
}
