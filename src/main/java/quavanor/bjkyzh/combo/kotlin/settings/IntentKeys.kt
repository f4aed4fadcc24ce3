package quavanor.bjkyzh.combo.kotlin.settings

/**
 * Another name for the keys of AppConfig2.
 */
object IntentKeys {
    fun titleKey(): String = AppConfig2.titleKey()

    fun urlKey(): String = AppConfig2.urlKey()

    fun uidKey(): String = AppConfig2.uidKey()
}
