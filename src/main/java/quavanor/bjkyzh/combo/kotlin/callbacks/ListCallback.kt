/*
 * Every method has an empty default body, so an implementer overrides only the events that a given
 * request reports.
 */
package quavanor.bjkyzh.combo.kotlin.callbacks

interface ListCallback<T> {
    fun error(error: String){}
    fun onStart(){}
    fun onItems(items: ArrayList<T>){}
    fun onItemsMessage(items: ArrayList<T>, message : String){}
    fun onPage(items: ArrayList<T>, page: Int, maxPage: Int) {}
    fun onItem(item: T) {}
    fun onFinish(){}
}
