package quavanor.bjkyzh.combo.kotlin.settings

import quavanor.bjkyzh.combo.kotlin.MyApplication

/**
 * Filter mode, stored as boolean "filter" in the "quavanor" preferences (off by default).
 */
class FilterSettings {
    fun isEnabled(): Boolean =
        MyApplication.instance.getSharedPreferences("quavanor", 0).getBoolean("filter", false)
}
