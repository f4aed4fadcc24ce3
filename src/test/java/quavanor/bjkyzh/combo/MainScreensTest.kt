/*
 * Boots MainActivity under Robolectric against the local backend server and checks each bottom tab
 * in turn. Tests wait for the config answer before touching fragments and take the visible
 * fragment from the manager. They check navigation through the next Intent started from the
 * activity's shadow, so each checked click must start exactly one activity.
 */
package quavanor.bjkyzh.combo

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import quavanor.bjkyzh.combo.activity.GiftActivity
import quavanor.bjkyzh.combo.activity.MyGameActivity
import quavanor.bjkyzh.combo.activity.X5_Activity
import quavanor.bjkyzh.combo.deal.DealActivity
import quavanor.bjkyzh.combo.download.DownloadAllActivity
import quavanor.bjkyzh.combo.kotlin.activities.*
import quavanor.bjkyzh.combo.kotlin.adapters.SortChosenAdapter
import quavanor.bjkyzh.combo.kotlin.adapters.SortListAdapter
import quavanor.bjkyzh.combo.kotlin.beans.AppConfig
import quavanor.bjkyzh.combo.kotlin.fragments.*
import quavanor.bjkyzh.combo.kotlin.settings.ApiConfig

/** MainActivity and its Home, Sort, Weal and Me tabs against the backend stand-in. */
class MainScreensTest : BackendTest() {
    /**
     * Set by start or by the test itself; started and opens read this activity's intents.
     */
    private lateinit var main: MainActivity

    /**
     * The fragment list is empty until the config arrives, so the tab is selected only after that.
     * Returns the visible fragment's root view.
     */
    private fun start(tab: Int = 0): View {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the config") { main.supportFragmentManager.fragments.isNotEmpty() }
        main.selectTab(tab)
        return main.supportFragmentManager.fragments.single { it.isVisible }.requireView()
    }

    /**
     * Takes one intent off the shadow's queue per call, so an unchecked extra start would be read
     * in place of the expected one.
     */
    private fun started(): Intent = shadowOf(main).nextStartedActivity

    /**
     * Runs the click and compares the started component's class name with cls. Returns the intent
     * so its extras can be checked.
     */
    private fun opens(cls: Class<*>, click: () -> Unit): Intent {
        click()
        return started().also { assertEquals(cls.name, it.component?.className) }
    }

    /**
     * Returns the click as a lambda so that opens can run it. findViewHolderForAdapterPosition is
     * null until row i is laid out, hence the wait.
     */
    private fun item(list: RecyclerView, i: Int): () -> Unit = {
        waitUntil("item $i") { list.findViewHolderForAdapterPosition(i) != null }
        list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    private fun View.list(id: Int) = findViewById<RecyclerView>(id)

    @Test
    fun startLoadsConfigAndSwitchesTabs() {
        start()
        assertTrue(ApiConfig.cachedConfig().contains("推荐"))
        assertEquals(listOf("首页", "分类", "福利", "我的"), texts(main.findViewById(R.id.main_tabs)))
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is HomeFragment)
        main.selectTab(2)
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is WealFragment)
        // openUserCenter must land on Me and also move the TabLayout selection to position 3.
        main.openUserCenter()
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is MeFragment)
        assertEquals(3, main.findViewById<TabLayout>(R.id.main_tabs).selectedTabPosition)
    }

    @Test
    fun recreatedMainKeepsOneFragmentOfEachTab() {
        // Selecting Weal adds its fragment beside Home. After recreate and a switch to Me, each
        // fragment class must appear once, so restored fragments are reused and not added again.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("the config") { controller.get().supportFragmentManager.fragments.isNotEmpty() }
        controller.get().selectTab(2)
        main = controller.recreate().get()
        waitUntil("the config again") { main.supportFragmentManager.fragments.any { it is HomeFragment && it.isVisible } }
        main.selectTab(3)
        val kinds = main.supportFragmentManager.fragments.map { it.javaClass }
        assertEquals(listOf(HomeFragment::class.java, WealFragment::class.java, MeFragment::class.java), kinds)
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is MeFragment)
    }

    @Test
    fun configErrorToastsAndAddsNoTab() {
        // Stopping the server before the activity is built makes the config request fail, so only
        // the toast appears and no tab fragment is added.
        server.stop()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("APP配置文件加载失败,请连接网络后重新进入APP", ShadowToast.getTextOfLatestToast())
        assertTrue(main.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun homeListsGamesAndItsButtonsOpen() {
        val home = start()
        val page = home.findViewById<ViewPager>(R.id.viewpager)
        // Gives the names of the games on the first ViewPager page, or null while that page or its
        // adapter is not there yet, which keeps the wait polling.
        val games = { ((page.getChildAt(0) as? RecyclerView)?.adapter as? SortListAdapter)?.data?.map { it.name } }
        waitUntil("the games") { games() == listOf("星辰传说", "龙城霸业", "仙侠奇缘", "三国战纪") }
        assertEquals(listOf("推荐", "网游", "单机"), texts(home.findViewById(R.id.tablayout)))
        opens(SearchActivity::class.java) { home.findViewById<View>(R.id.search).performClick() }
        opens(DownloadAllActivity::class.java) { home.findViewById<View>(R.id.download).performClick() }
        home.findViewById<View>(R.id.message).performClick()
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun homeWithOneEnabledTabHidesTheStrip() {
        // Sort is chosen before the config comes, so Home reads the cache only when first shown
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        main = controller.get()
        main.selectTab(1)
        controller.start().resume().visible()
        waitUntil("the config") { main.supportFragmentManager.fragments.isNotEmpty() }
        // Only the first entry passes true. Home is expected to keep that title alone and to hide
        // the tab strip when only one tab remains.
        ApiConfig.saveConfig(AppConfig(arrayListOf(AppConfig.Data("推荐", true), AppConfig.Data("H5"))))
        main.selectTab(0)
        val home = main.supportFragmentManager.fragments.single { it.isVisible } as HomeFragment
        assertEquals(listOf("推荐"), home.tabTitles)
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.tablayout).visibility)
    }

    @Test
    fun filterModeShowsTheH5TabAndAvatarOpensMe() {
        // With the filter flag set before start, Home keeps just the H5 title and hides the strip,
        // and the message button opens Me instead of toasting.
        RuntimeEnvironment.getApplication().getSharedPreferences("quavanor", 0).edit().putBoolean("filter", true).commit()
        val home = start()
        assertEquals(listOf("H5"), (main.supportFragmentManager.fragments[0] as HomeFragment).tabTitles)
        assertEquals(View.GONE, home.findViewById<View>(R.id.tablayout).visibility)
        home.findViewById<View>(R.id.message).performClick()
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is MeFragment)
    }

    @Test
    fun sortListsCategoriesChosenAndPagesOfASort() {
        // Sort opens on a three-game chosen grid under a visible chosen header. Picking category 1
        // swaps in that sort's paged list and hides the header.
        val sort = start(1)
        val right = sort.list(R.id.right)
        waitUntil("the chosen grid") { right.adapter?.itemCount == 3 }
        assertEquals(listOf("精选", "角色扮演", "策略", "休闲"), texts(sort.list(R.id.sort_recyclerview)))
        assertEquals(View.VISIBLE, sort.findViewById<View>(R.id.chosen).visibility)
        assertEquals(listOf("仙侠奇缘", "三国战纪", "萌宠消消乐"), (right.adapter as SortChosenAdapter).data.map { it.name })
        item(sort.list(R.id.sort_recyclerview), 1)()
        // Two games make up that sort's first page. The adapter class check makes sure the new
        // list, not the chosen grid, is the one being counted.
        waitUntil("sort 1") { right.adapter?.itemCount == 2 && right.adapter !is SortChosenAdapter }
        assertEquals(View.GONE, sort.findViewById<View>(R.id.chosen).visibility)
        val root = sort.findViewById<SmartRefreshLayout>(R.id.root)
        // Page 2 appends two games, for four in all. Asking again after the last page only toasts
        // that there is no more.
        val more = { loadMore(root) }
        more()
        waitUntil("page 2") { right.adapter?.itemCount == 4 }
        assertEquals(listOf("星辰传说", "仙侠奇缘", "三国战纪", "赛车狂飙"), (right.adapter as SortListAdapter).data.map { it.name })
        more()
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sortErrorShowsTheEmptyView() {
        val sort = start(1)
        val right = sort.list(R.id.right)
        waitUntil("the chosen grid") { right.adapter?.itemCount == 3 }
        // Stopping the server after the grid loads makes the next category's request fail. The
        // right list then shows its empty text and the header stays hidden.
        server.stop()
        item(sort.list(R.id.sort_recyclerview), 2)()
        waitUntil("the empty view") { texts(right).contains("暂无游戏") }
        assertEquals(View.GONE, sort.findViewById<View>(R.id.chosen).visibility)
    }

    @Test
    fun sortGameOpensX5WhenLoggedInElseLogin() {
        val sort = start(1)
        waitUntil("the chosen grid") { sort.list(R.id.right).adapter?.itemCount == 3 }
        // Logged out, image1 opens LoginActivity. After logIn it opens X5_Activity with gid 101,
        // while grid row 0 gives 103, so the images and the grid hold different chosen games.
        val image1 = sort.findViewById<View>(R.id.image1)
        opens(LoginActivity::class.java) { image1.performClick() }
        logIn()
        assertEquals("101", opens(X5_Activity::class.java) { image1.performClick() }.getStringExtra("gid"))
        assertEquals("103", opens(X5_Activity::class.java, item(sort.list(R.id.right), 0)).getStringExtra("gid"))
    }

    @Test
    fun sortWithOneChosenGameShowsItAsTheFirstImage() {
        // The chosen array is cut to its first entry before start, so the first request already
        // sees it: image1 gets that game, the grid is empty and image2 starts nothing.
        val chosen = data().getAsJsonArray("chosen")
        while (chosen.size() > 1) chosen.remove(1)
        logIn()
        val sort = start(1)
        waitUntil("the chosen grid") { sort.list(R.id.right).adapter?.itemCount == 0 }
        assertEquals("101", opens(X5_Activity::class.java) { sort.findViewById<View>(R.id.image1).performClick() }.getStringExtra("gid"))
        sort.findViewById<View>(R.id.image2).performClick()
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun wealGridItemWithUrlOpensBrowser() {
        val weal = start(2)
        val grid = weal.list(R.id.recyclerView)
        // The sixth weal entry carries a url, so it opens BrowserActivity with the entry's name as
        // title and the url unchanged.
        waitUntil("the weal grid") { grid.adapter?.itemCount == 6 }
        val browser = opens(BrowserActivity::class.java, item(grid, 5))
        assertEquals("活动中心", browser.getStringExtra("title"))
        assertEquals("http://www.gamemall.example/?ct=azweal&ac=activity", browser.getStringExtra("url"))
    }

    @Test
    fun wealTypesAndButtonsOpenTheirScreens() {
        val weal = start(2)
        val grid = weal.list(R.id.recyclerView)
        waitUntil("the weal grid") { grid.adapter?.itemCount == 6 }
        // Entries 1 to 4 open fixed screens, GameActivity with type 2. Entry 0 only toasts, and
        // the three header buttons each open their own screen.
        opens(RankActivity::class.java, item(grid, 1))
        assertEquals(2, opens(GameActivity::class.java, item(grid, 2)).getIntExtra("type", 0))
        opens(ServiceActivity::class.java, item(grid, 3))
        opens(ServerActivity::class.java, item(grid, 4))
        item(grid, 0)()
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast())
        opens(DealActivity::class.java) { weal.findViewById<View>(R.id.scoreMarket).performClick() }
        opens(SignActivity::class.java) { weal.findViewById<View>(R.id.sign).performClick() }
        opens(TaskCenterActivity::class.java) { weal.findViewById<View>(R.id.taskCenter).performClick() }
    }

    @Test
    fun meLoggedInShowsUserAndNavAndRecharge() {
        // Logging in before start lets Me's first request carry the session. The view then shows
        // the user's figures, and the recharge url ends with the uid.
        logIn()
        val me = start(3)
        waitUntil("the user") { texts(me).contains("玩家一") }
        assertTrue(texts(me).containsAll(listOf("VIP3", "88.50", "120", "我的礼包", "联系客服")))
        val recharge = opens(BrowserActivity::class.java) { me.findViewById<View>(R.id.recharge).performClick() }
        assertTrue(recharge.getStringExtra("url")!!.endsWith("uid=1001"))
    }

    @Test
    fun meNavTypesOpenTheirScreens() {
        logIn()
        // With a session, the six nav entries open their screens in order, GiftActivity getting
        // uid 1001 as an extra. Entry 2 only toasts.
        val nav = start(3).list(R.id.recyclerView)
        waitUntil("the nav grid") { nav.adapter?.itemCount == 6 }
        assertEquals("1001", opens(GiftActivity::class.java, item(nav, 0)).getStringExtra("uid"))
        opens(MyGameActivity::class.java, item(nav, 1))
        item(nav, 2)()
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast())
        opens(SelectActivity::class.java, item(nav, 3))
        opens(SafetyActivity::class.java, item(nav, 4))
        opens(ServiceActivity::class.java, item(nav, 5))
    }

    @Test
    fun meLoggedOutAnyTapOpensLogin() {
        // Logged out, the head, recharge and any nav entry all open LoginActivity, and the user
        // area shows only the login prompt.
        val me = start(3)
        val nav = me.list(R.id.recyclerView)
        waitUntil("the nav grid") { nav.adapter?.itemCount == 6 }
        opens(LoginActivity::class.java) { me.findViewById<View>(R.id.head).performClick() }
        opens(LoginActivity::class.java) { me.findViewById<View>(R.id.recharge).performClick() }
        opens(LoginActivity::class.java, item(nav, 0))
        assertEquals(listOf("点击登录"), texts(me.findViewById(R.id.user)))
    }
}
