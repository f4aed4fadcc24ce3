/*
 * Forwards the JSON text and element class to JsonParser.parseList and adds nothing of its own.
 */
package common.util.json

import quavanor.bjkyzh.combo.util.JsonParser

/**
 * Another name for JsonParser.parseList.
 */
object ListParser {
    fun <T> parseList(json: String, cls: Class<T>): List<T> = JsonParser.parseList(json, cls)
}
