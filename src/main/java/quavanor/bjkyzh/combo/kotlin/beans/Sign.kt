/*
 * Holds a single day count, which is 0 when the answer lacks it.
 */
package quavanor.bjkyzh.combo.kotlin.beans

class Sign(var day: Int = 0)
