/*
 * Declares the home list request, either with or without page and size.
 */
package quavanor.bjkyzh.combo.kotlin.services

import quavanor.bjkyzh.combo.kotlin.callbacks.HomeCallback

interface HomeService {
    fun home(kind: Int, page: Int, size: Int, listener: HomeCallback)
    fun home(kind: Int, listener: HomeCallback)
}
