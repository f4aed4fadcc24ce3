package quavanor.bjkyzh.combo.kotlin.settings

/**
 * Intent extra keys, and the request signing key.
 */
object AppConfig2 {
    object ApiKeys {
        fun signKey(): String = "SIGN_KEY_PLACEHOLDER"
    }

    fun uidKey(): String = "uid"

    fun titleKey(): String = "title"

    fun urlKey(): String = "url"
}
