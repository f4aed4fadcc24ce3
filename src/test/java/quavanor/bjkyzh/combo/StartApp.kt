/*
 * Starts MainActivity and waits for the config to add the first fragment. It then shows each tab
 * and prints every text in the window once that tab has settled.
 */
package quavanor.bjkyzh.combo

import org.junit.Test
import org.robolectric.Robolectric
import quavanor.bjkyzh.combo.kotlin.activities.MainActivity

/**
 * The start command: runs MainActivity against the backend stand-in and prints what each tab shows.
 */
class StartApp : BackendTest() {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val content = activity.findViewById<android.view.View>(R.id.main_container)
        waitUntil("the config") { activity.supportFragmentManager.fragments.size == 1 }
        for (tab in 0..3) {
            activity.selectTab(tab)
            // the answers have come once the texts stop changing
            var last = emptyList<String>()
            // True only when two reads 300 ms apart match and hold more than three texts. Each
            // poll stores its read and then sleeps.
            waitUntil("tab $tab") { texts(content).let { (it == last && it.size > 3).also { _ -> last = it; Thread.sleep(300) } } }
            println("== tab $tab ==")
            println(texts(activity.window.decorView).joinToString("\n"))
        }
    }
}
