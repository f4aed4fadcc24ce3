/*
 * Receives a list of Address beans, or an error message string.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

import quavanor.bjkyzh.combo.kotlin.beans.Address

interface AddressListCallback {
    fun onAddresses(list: List<Address>)
    fun error(error: String)
}
