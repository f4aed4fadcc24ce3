/*
 * Reads the preference again on every call, so a stored change takes effect at the next check.
 */
package quavanor.bjkyzh.combo.kotlin.settings

import android.content.Context
import quavanor.bjkyzh.combo.kotlin.MyApplication

/**
 * Filter mode, stored as boolean "filter" in the "quavanor" preferences (off by default).
 */
class FilterSettings {
    fun isEnabled(): Boolean =
        MyApplication.instance.getSharedPreferences("quavanor", Context.MODE_PRIVATE).getBoolean("filter", false)
}
