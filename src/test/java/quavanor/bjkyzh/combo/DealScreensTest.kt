/*
 * Drives the trade centre, the order pages and the score market against BackendServer. It checks
 * their row counts, paging notices, tab colours, the screens they open, and the toasts shown on
 * network failure. ScreenHelpers holds what the screen tests share: firing a refresh layout's
 * load-more listener by view id, waiting for OkHttpUtils requests to finish, and hosting a
 * fragment in a bare activity. A typical test logs in, builds the screen, and waits until the
 * adapter count matches the server's data. It then records notices before it loads more, so that
 * only the effect of the second page is compared.
 */
package quavanor.bjkyzh.combo

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import quavanor.bjkyzh.combo.ScreenHelpers.awaitPosts
import quavanor.bjkyzh.combo.ScreenHelpers.host
import quavanor.bjkyzh.combo.ScreenHelpers.loadMore
import quavanor.bjkyzh.combo.deal.ChooseXHActivity
import quavanor.bjkyzh.combo.deal.DealActivity
import quavanor.bjkyzh.combo.deal.DealKnowActivity
import quavanor.bjkyzh.combo.deal.fragment.AllDealFragment
import quavanor.bjkyzh.combo.deal.fragment.SellingFragment
import quavanor.bjkyzh.combo.deal.fragment.SoldFragment
import quavanor.bjkyzh.combo.fragment.ScoreMarketFragment
import quavanor.bjkyzh.combo.kotlin.activities.RankActivity
import quavanor.bjkyzh.combo.kotlin.settings.ApiConfig

/** Helpers of the screen tests. */
object ScreenHelpers {
    /** Calls the OnLoadMoreListener the screen set on its SmartRefreshLayout [id]. */
    fun loadMore(activity: Activity, id: Int) = BackendTest.loadMore(activity.findViewById(id)!!)

    /** Idles the main looper until every form post of the Java screens (OkHttpUtils) has answered. */
    fun BackendTest.awaitPosts() {
        // Reads OkHttpUtils' private CLIENT by reflection, so the wait watches the same dispatcher
        // the Java screens post through.
        val client = OkHttpUtils::class.java.getDeclaredField("CLIENT").apply { isAccessible = true }.get(null) as OkHttpClient
        // Only calls that are already running are counted, so this must follow the screen's
        // request. It holds at once if nothing has been enqueued yet.
        waitUntil("the posts") { client.dispatcher().runningCallsCount() == 0 }
    }

    /** A plain activity hosting [fragment]. */
    fun host(fragment: Fragment): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
            // commitNow adds the fragment at once, so its view exists when host returns.
            // android.R.id.content is the activity's content root.
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }
}

class DealScreensTest : BackendTest() {
    /**
     * Gives -1 while no adapter is set, so a wait on a count tells "not bound yet" apart from an
     * empty list.
     */
    private fun count(list: RecyclerView) = list.adapter?.itemCount ?: -1

    @Test
    fun tradeCentreListsPagesAndOpensKnowAndChoose() {
        logIn()
        val controller = Robolectric.buildActivity(DealActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.deal_listview)!!
        awaitPosts() // page 1 is asked for twice: view made, resumed
        // Three rows: the header with the bought, selling and sold counts, then two products.
        waitUntil("page 1") { count(list) == 3 }
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("已买到 1", "出售中 2", "已售出 1", "星辰传说 满级账号", "龙城霸业 VIP5账号")))
        // Registered after page 1, so only what loading more does gets recorded.
        val notices = notices(list)
        loadMore(activity, R.id.deal_root)
        waitUntil("page 2") { count(list) == 4 && texts(list).contains("星辰传说 稀有坐骑号") }
        // A single insert at position 3 of one row shows that page 2 was appended, without a full
        // reset of the list.
        assertEquals(listOf("insert 3+1"), notices)
        // coming back shows page 1 afresh, not page 2 a second time
        controller.pause().resume()
        awaitPosts()
        // Matching the page 1 texts exactly shows the list was replaced rather than added to.
        assertEquals(shown, texts(list))
        activity.findViewById<View>(R.id.frag_deal_know)!!.performClick()
        // nextStartedActivity takes the recorded intent off the queue, so each check reads the
        // next start.
        assertEquals(DealKnowActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.float_button)!!.performClick()
        assertEquals(ChooseXHActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun tradeCentreLoggedOutIsEmptyAndRefusedShowsHeaderOnly() {
        // Nothing is stored by logIn here, so the screen asks without a known user.
        val out = Robolectric.buildActivity(DealActivity::class.java).setup().get()
        val outList = out.findViewById<RecyclerView>(R.id.deal_listview)!!
        waitUntil("logged-out answer") { outList.adapter != null }
        // The adapter is set with zero rows, so no header shows when logged out.
        assertEquals(0, count(outList))
        // a uid the server doesn't know: code 0, the header with zero counts and no products
        ApiConfig.UserSession.saveLogin("9999")
        val refused = Robolectric.buildActivity(DealActivity::class.java).setup().get()
        val list = refused.findViewById<RecyclerView>(R.id.deal_listview)!!
        waitUntil("refused answer") { list.adapter != null }
        // Only the header texts appear, each count zero.
        assertEquals(listOf("已买到 0", "出售中 0", "已售出 0"), texts(list))
    }

    @Test
    fun ordersListTheirOwnAndMarkTheirTab() {
        logIn()
        // Each triple is a fragment, the tab strip it must mark, and the number of orders the
        // server holds for it: 4, 2 and 1.
        for ((fragment, tab, orders) in listOf(
            Triple(AllDealFragment(), R.id.all_view, 4),
            Triple(SellingFragment(), R.id.selling_view, 2),
            Triple(SoldFragment(), R.id.sold_view, 1))) {
            val activity = host(fragment)
            val list = activity.findViewById<ListView>(R.id.text)!!
            waitUntil("orders") { list.adapter != null }
            assertEquals(orders, list.adapter.count)
            for (strip in listOf(R.id.all_view, R.id.bought_view, R.id.selling_view, R.id.sold_view)) {
                // Only the fragment's own strip gets colorPrimary and the other three stay white.
                // bought_view is never the chosen strip here.
                val want = activity.getColor(if (strip == tab) R.color.colorPrimary else R.color.white)
                // The cast requires the strip background to be set as a plain colour.
                assertEquals(want, (activity.findViewById<View>(strip)!!.background as ColorDrawable).color)
            }
        }
    }

    @Test
    fun scoreMarketShowsUserAndGoodsThenNextPage() {
        logIn()
        val activity = host(ScoreMarketFragment())
        val list = activity.findViewById<RecyclerView>(R.id.score_recycler)!!
        awaitPosts()
        // Three rows: the user header, which holds the name and the points, and two goods.
        waitUntil("page 1") { count(list) == 3 }
        assertEquals(listOf("玩家一", "积分 560", "话费充值卡10元", "1000 积分", "游戏周边鼠标垫", "300 积分"), texts(list))
        val notices = notices(list)
        loadMore(activity, R.id.ivPointRoot)
        waitUntil("page 2") { count(list) == 4 }
        // As in the trade centre, page 2 arrives as one row inserted at position 3.
        assertEquals(listOf("insert 3+1"), notices)
    }

    @Test
    fun scoreMarketLoggedOutAndPastLastPage() {
        val activity = host(ScoreMarketFragment())
        val list = activity.findViewById<RecyclerView>(R.id.score_recycler)!!
        awaitPosts()
        waitUntil("page 1") { count(list) == 3 }
        // Logged out, the header row shows its not-logged-in text in place of a user name.
        assertEquals("未登录", texts(list)[0])
        loadMore(activity, R.id.ivPointRoot)
        waitUntil("page 2") { count(list) == 4 }
        loadMore(activity, R.id.ivPointRoot)
        // Checked right after loadMore with no wait, so the screen shows this toast without
        // waiting on a request.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun screensTellOfANetworkFailure() {
        // Stopped before any screen exists, so every request fails to connect.
        server.stop()
        host(ScoreMarketFragment())
        val failed = "网络连接失败,请稍后重试"
        // the market asks twice (view made, resumed)
        waitUntil("the market's toasts") { ShadowToast.shownToastCount() == 2 }
        assertEquals(failed, ShadowToast.getTextOfLatestToast())
        val rank = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        // Waits for a toast whose text differs from the market's, so the rank screen's failure
        // shows its own message.
        waitUntil("the rank's toast") { ShadowToast.getTextOfLatestToast() != failed }
        val page = rank.findViewById<ViewPager>(R.id.rank_pager)!!.getChildAt(0)
        // The sort tabs stay empty when the sorts request fails.
        assertEquals(0, page.findViewById<TabLayout>(R.id.tab_layout)!!.tabCount)
        // a failure that comes after the market is gone still tells of it
        val market = ScoreMarketFragment()
        host(market).supportFragmentManager.beginTransaction().remove(market).commitNow()
        // Waits for the removed market's request to fail before reading the latest toast.
        awaitPosts()
        assertEquals(failed, ShadowToast.getTextOfLatestToast())
    }
}
