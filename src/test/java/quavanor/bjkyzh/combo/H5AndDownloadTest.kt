/*
 * Covers the web game screen X5_Activity and the download list. Opening a game goes to
 * LoginActivity while no uid is stored; once one is, the game screen loads an h5login address made
 * from the gid and the stored uid. Back must be pressed twice to leave the game, and tel and
 * weixin links are handed out as ACTION_VIEW intents while http links load in place. The download
 * test checks that DownloadAllActivity toasts when every OkDownload task has ended, and that a
 * destroyed screen no longer does.
 */
package quavanor.bjkyzh.combo

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tencent.smtt.sdk.WebView
import com.lzy.okserver.OkDownload
import com.lzy.okserver.task.XExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import quavanor.bjkyzh.combo.ScreenHelpers.host
import quavanor.bjkyzh.combo.activity.X5_Activity
import quavanor.bjkyzh.combo.download.DownloadAllActivity
import quavanor.bjkyzh.combo.kotlin.activities.LoginActivity
import quavanor.bjkyzh.combo.kotlin.navigation.LoginUtils

class H5AndDownloadTest : BackendTest() {
    /**
     * Starts the game screen directly with gid 101 in its intent.
     */
    private fun game() = Robolectric.buildActivity(X5_Activity::class.java, Intent().putExtra("gid", "101")).setup().get()

    /**
     * Casts the view inside the SDK's WebView to a platform WebView, so that Robolectric's shadow
     * can report the last address loaded.
     */
    private fun loaded(activity: X5_Activity) =
        shadowOf(activity.findViewById<WebView>(R.id.webview)!!.view as android.webkit.WebView).lastLoadedUrl

    @Test
    fun openGameOpensLoginOrTheGameWithGidAndStoredUid() {
        val fragment = Fragment()
        val activity = host(fragment)
        // With no uid stored, openGame starts LoginActivity rather than the game.
        LoginUtils.openGame(fragment, "101")
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        logIn()
        LoginUtils.openGame(fragment, "101")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(X5_Activity::class.java.name, intent.component!!.className)
        val game = Robolectric.buildActivity(X5_Activity::class.java, intent).setup().get()
        // The address carries gid 101 from the intent, uid 1001 from logIn, and type=1.
        assertEquals("http://www.quavanor.com/?ct=h5login&gid=101&uid=1001&type=1", loaded(game))
    }

    @Test
    fun gameBackTwiceFinishesAndSpecialSchemesGoOut() {
        val activity = game()
        // The first back shows a toast and leaves the screen open. Only the second back finishes
        // it.
        activity.onBackPressed()
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        val view = activity.findViewById<WebView>(R.id.webview)!!.view as android.webkit.WebView
        val client = shadowOf(view).webViewClient
        // Both schemes are claimed by the client and sent out as ACTION_VIEW with the same address
        // as data.
        for (url in listOf("tel://10086", "weixin://pay")) {
            assertTrue(client.shouldOverrideUrlLoading(view, url))
            val sent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, sent.action)
            assertEquals(url, sent.dataString)
        }
        // An http address is also claimed, but it loads in the same view rather than starting
        // another app.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://www.gamemall.example/pay"))
        assertEquals("http://www.gamemall.example/pay", shadowOf(view).lastLoadedUrl)
    }

    @Test
    fun downloadsListTasksToastWhenAllEndAndNotAfterTheScreenIsGone() {
        // Tag and address of the task. Both show in the list row.
        val task = OkDownload.getInstance().request("game1.apk", "http://www.gamemall.example/download/app.apk")
        var ends = 0
        // Counts every all-ended event, including those after the screen is gone, so the second
        // run can be seen to end.
        val counter = XExecutor.OnAllTaskEndListener { ends++ }
        OkDownload.getInstance().addOnAllTaskEndListener(counter)
        try {
            val controller = Robolectric.buildActivity(DownloadAllActivity::class.java).setup()
            val list = controller.get().findViewById<RecyclerView>(R.id.download_recycler)!!
            // Before start the row shows the tag, the address and 0%.
            assertEquals(listOf("game1.apk", "http://www.gamemall.example/download/app.apk", "0%"), texts(list))
            task.start()
            waitUntil("all ended") { ShadowToast.getTextOfLatestToast() == "所有下载任务已结束" }
            assertEquals(5, task.status)
            // After destroy, the screen must no longer toast when all tasks end.
            controller.pause().stop().destroy()
            // Cleared so that a count of zero reflects only the second run.
            ShadowToast.reset()
            task.start()
            waitUntil("the second end") { ends == 2 }
            assertEquals(0, ShadowToast.shownToastCount())
        } finally {
            // OkDownload.getInstance() is shared across the process, so the listener and the task
            // are removed even when a check fails.
            OkDownload.getInstance().removeOnAllTaskEndListener(counter)
            task.remove()
        }
    }
}
