/*
 * Base class for Robolectric tests that talk to a local BackendServer. Each test gets a new
 * server, and the standard JVM proxy properties point at it. Requests are answered on other
 * threads but delivered to the main looper, so a test starts a request and then calls waitUntil,
 * which idles the looper until the expected state appears. The other helpers log a user in, reach
 * the server's data, fire a screen's load-more listener, record adapter notices, and collect the
 * visible texts of a view tree.
 */
package quavanor.bjkyzh.combo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quavanor.bjkyzh.combo.kotlin.settings.ApiConfig

/**
 * Starts the backend stand-in for each test and points the JVM proxy properties at it, so the
 * app's own example-host URLs reach it unchanged.
 */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {
    lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer().start()
        // http.proxyHost and http.proxyPort apply to plain http requests only, so only those are
        // routed to the server.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.port.toString())
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    /** Runs the main looper (answers arrive there) until [done] holds, for at most ten seconds. */
    fun waitUntil(what: String, done: () -> Boolean) {
        // The deadline is ten seconds of real time, 10_000 ms from now.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // idleFor moves the paused looper clock forward by 20 ms and runs the tasks that fall
            // due. The sleep gives the network threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // One more idle after the condition holds runs tasks posted just after the answer, such as
        // layout and adapter updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /**
     * Stores uid 1001, the user the server's data knows. The refusal tests use the unknown uid
     * 9999 instead.
     */
    fun logIn() = ApiConfig.UserSession.saveLogin("1001")

    /** The stand-in's data, for a case that needs an answer the data file doesn't give. */
    fun data() = BackendServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject

    companion object {
        /** Calls the OnLoadMoreListener the screen set on [root] (autoLoadMore does not fire here). */
        fun loadMore(root: SmartRefreshLayout) {
            // Reads a private field of the library by reflection, so a rename in
            // SmartRefreshLayout makes this throw.
            val field = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
            (field.get(root) as OnLoadMoreListener).onLoadMore(root)
        }

        /** Records what [list]'s adapter tells the list of its rows, as "insert start+count" or "change start+count". */
        fun notices(list: RecyclerView) = ArrayList<String>().also { seen ->
            list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(start: Int, count: Int) { seen += "insert $start+$count" }
                override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { seen += "change $start+$count" }
            })
        }

        /** The texts a person would see in [view]'s tree, in layout order. */
        fun texts(view: View): List<String> {
            // isShown is false when the view or any of its ancestors is hidden, so hidden rows add
            // no text.
            if (!view.isShown) return emptyList()
            // Blank texts are dropped, so an empty label does not shift the expected lists.
            if (view is TextView) return listOf(view.text.toString()).filter { it.isNotBlank() }
            if (view !is ViewGroup) return emptyList()
            // Walks the tree depth first in child index order, which is the order the expected
            // lists in the tests follow.
            return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        }
    }
}
