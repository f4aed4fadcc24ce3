/*
 * One shared constant means the preference key text is never retyped at each use.
 */
package quavanor.bjkyzh.combo.config

/**
 * Keys of the default shared preferences.
 */
object PrefKeys {
    const val USER_ID = "user_id"
}
