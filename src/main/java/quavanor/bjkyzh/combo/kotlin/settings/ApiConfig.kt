/*
 * Keeps login state and the home config in shared preferences and reads them fresh on every call.
 * Values saved with apply are therefore seen by the next read.
 */
package quavanor.bjkyzh.combo.kotlin.settings

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import java.util.UUID
import quavanor.bjkyzh.combo.config.PrefKeys
import quavanor.bjkyzh.combo.kotlin.MyApplication
import quavanor.bjkyzh.combo.kotlin.beans.AppConfig

/**
 * The stored login and config. The user id lives under key "5" of the "quavanor" preferences,
 * where the Java screens read it too.
 */
object ApiConfig {
    /**
     * Reads MyApplication.instance, so it can only be used once the application has been created.
     */
    private fun prefs(): SharedPreferences =
        MyApplication.instance.getSharedPreferences("quavanor", Context.MODE_PRIVATE)

    /**
     * Session id, token and user id are all the logged-in user's id ("" when logged out).
     */
    object UserSession {
        fun sessionId(): String = uid()

        fun token(): String = uid()

        fun userId(): String = uid()

        /**
         * This install's guest id, made once and kept.
         */
        fun guestId(): String {
            // A missing value and an empty value both lead to a new id below.
            val id = prefs().getString("guest_id", "") ?: ""
            if (id.isNotEmpty()) {
                return id
            }
            val made = UUID.randomUUID().toString()
            prefs().edit().putString("guest_id", made).apply()
            return made
        }

        /**
         * Stores the user id for every reader: key "5" here and PrefKeys.USER_ID in the default
         * preferences, which X5_Activity reads.
         */
        fun saveLogin(uid: String) {
            // Both writes use apply, so they reach disk later but are visible to readers at once.
            prefs().edit().putString("5", uid).apply()
            PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit()
                .putString(PrefKeys.USER_ID, uid).apply()
        }
    }

    /**
     * Returns an empty string when no one has logged in, which LoginUtils.isLogin takes as logged
     * out.
     */
    fun uid(): String = prefs().getString("5", "") ?: ""

    /**
     * JSON text of the config's tabs as last saved; an empty list before any config came.
     */
    fun cachedConfig(): String = prefs().getString("config", "[]") ?: "[]"

    /**
     * Stores only the tabs, as a JSON array such as [{"name":"A","status":true}], replacing
     * whatever was stored before.
     */
    fun saveConfig(config: AppConfig) {
        prefs().edit().putString("config", Gson().toJson(config.tabs)).apply()
    }
}
