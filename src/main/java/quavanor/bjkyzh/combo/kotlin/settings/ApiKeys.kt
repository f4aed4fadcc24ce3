/*
 * Returns the fixed text that is used as the key when requests are signed.
 */
package quavanor.bjkyzh.combo.kotlin.settings

/**
 * The request signing key.
 */
object ApiKeys {
    fun signKey(): String = "SIGN_KEY_PLACEHOLDER"
}
