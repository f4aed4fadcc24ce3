/*
 * Declares a single reload method that takes no arguments and returns nothing.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

interface Reloadable {
    fun reload()
}
