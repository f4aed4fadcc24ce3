/*
 * Fixed extra names, so the sender and the receiver of an intent agree.
 */
package quavanor.bjkyzh.combo.kotlin.settings

/**
 * Intent extra keys.
 */
object IntentKeys {
    fun uidKey(): String = "uid"

    fun titleKey(): String = "title"

    fun urlKey(): String = "url"
}
