/*
 * Holds the home tabs of the config answer. ApiConfig.saveConfig stores only this list.
 */
package quavanor.bjkyzh.combo.kotlin.beans

class AppConfig(var tabs: ArrayList<Data> = ArrayList()) {
    /**
     * One tab of the home screen; only entries whose status is true are shown.
     */
    class Data(var name: String = "", var status: Boolean = false)
}
