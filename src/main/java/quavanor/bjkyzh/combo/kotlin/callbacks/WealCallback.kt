/*
 * Receives a list of Weal beans on success, or an error message.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.Weal

interface WealCallback {
    fun onWeals(list: List<Weal>)

    fun error(error: String)
}
