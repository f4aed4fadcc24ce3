/*
 * Checks the game screens against BackendServer. These are the collection and footprint pages of
 * MyGameActivity with their recommendation rows, the gift centre's paging and search box, and the
 * rank screen's sort tabs and ranked list. Each test builds the activity, then waits on adapter
 * item counts until the answers are bound, and compares what texts() collects. Item counts and
 * text counts differ where a row holds several labels, so the waits use counts and the checks use
 * texts. The rank test also reads the adapter's data to check the server's order past the rows
 * that are laid out.
 */
package quavanor.bjkyzh.combo

import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gushenge.atools.ui.ArcButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import quavanor.bjkyzh.combo.ScreenHelpers.loadMore
import quavanor.bjkyzh.combo.activity.GiftActivity
import quavanor.bjkyzh.combo.activity.LB_SearchActivity
import quavanor.bjkyzh.combo.activity.MyGameActivity
import quavanor.bjkyzh.combo.kotlin.activities.RankActivity
import quavanor.bjkyzh.combo.kotlin.adapters.SortListAdapter

class GameScreensTest : BackendTest() {
    private fun myGames() = Robolectric.buildActivity(MyGameActivity::class.java).setup().get()

    /**
     * This assumes the fragment manager lists the pages in tab order. requireView throws if the
     * page's view has not been made yet.
     */
    private fun MyGameActivity.page(i: Int) =
        supportFragmentManager.fragments[i].requireView().findViewById<RecyclerView>(R.id.collect_recycler)!!

    @Test
    fun myGamesListCollectedAndFootprintsWithRecommendations() {
        logIn()
        val activity = myGames()
        // Five rows: two collected games, the recommendation header, and two recommended games.
        waitUntil("collections") { activity.page(0).adapter!!.itemCount == 5 }
        assertEquals(listOf("龙城霸业", "仙侠奇缘", "为你推荐", "星辰传说", "三国战纪"), texts(activity.page(0)))
        activity.findViewById<TabLayout>(R.id.my_game_tabs)!!.getTabAt(1)!!.select()
        // Six rows: three footprints, the header, and two recommendations. A game can show in both
        // parts.
        waitUntil("footprints") { activity.page(1).adapter!!.itemCount == 6 }
        assertEquals(listOf("星辰传说", "三国战纪", "赛车狂飙", "为你推荐", "萌宠消消乐", "赛车狂飙"), texts(activity.page(1)))
    }

    @Test
    fun myGamesLoggedOutShowOnlyRecommendations() {
        val activity = myGames()
        // Logged out, only the header and the two recommendations remain.
        waitUntil("recommendations") { activity.page(0).adapter!!.itemCount == 3 }
        assertEquals(listOf("为你推荐", "星辰传说", "三国战纪"), texts(activity.page(0)))
    }

    @Test
    fun giftCentreListsPagesAndSearches() {
        val activity = Robolectric.buildActivity(GiftActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.myRecycle)!!
        // Four adapter rows carry more than eight texts, because a row shows several labels.
        // take(8) therefore compares only the first rows.
        waitUntil("page 1") { list.adapter?.itemCount == 4 }
        assertEquals(listOf("猜你喜欢", "星辰传说 新手礼包", "龙城霸业 新手礼包", "新手礼包", "仙侠奇缘 限时礼包",
            "三国战纪 限时礼包", "星辰传说 豪华礼包", "钻石x100, 金币x5000"), texts(list).take(8))
        val notices = notices(list)
        loadMore(activity, R.id.gift_refresh)
        waitUntil("page 2") { list.adapter?.itemCount == 5 }
        // Page 2 is appended as one row at position 4.
        assertEquals(listOf("insert 4+1"), notices)
        loadMore(activity, R.id.gift_refresh)
        // Loading past the last page gives this toast at once, with no request to wait for.
        assertEquals("没有更多礼包了", ShadowToast.getTextOfLatestToast())
        val search = activity.findViewById<EditText>(R.id.lb_serach)!!
        val button = activity.findViewById<ArcButton>(R.id.btn_serach)!!
        // A text made only of a space is refused like an empty one.
        search.setText(" ")
        button.performClick()
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        search.setText("星辰")
        button.performClick()
        // A real search starts LB_SearchActivity with the typed text under the extra "text".
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LB_SearchActivity::class.java.name, started.component!!.className)
        assertEquals("星辰", started.getStringExtra("text"))
    }

    @Test
    fun rankPagesHaveSortTabsColouredOnSelectAndListTheRank() {
        val activity = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.rank_pager)!!
        assertEquals(listOf("热门", "新游", "下载"), (0..2).map { pager.adapter!!.getPageTitle(it) })
        // The pager's first child is page one, made when setup lays the pager out.
        val page = pager.getChildAt(0) as ViewGroup
        val tabs = page.findViewById<TabLayout>(R.id.tab_layout)!!
        // The four tabs come from the same sorts answer that GameImpl.sort gets.
        waitUntil("the sorts") { tabs.tabCount == 4 }
        val buttons = (0..3).map { tabs.getTabAt(it)!!.customView!!.findViewById<ArcButton>(R.id.text)!! }
        assertEquals(listOf("精选", "角色扮演", "策略", "休闲"), buttons.map { it.text.toString() })
        val primary = activity.getColor(R.color.colorPrimary)
        assertEquals(primary, buttons[0].currentTextColor)
        // Selecting a tab gives its button colorPrimary and turns the button that was selected
        // before to font_66.
        tabs.getTabAt(1)!!.select()
        assertEquals(primary, buttons[1].currentTextColor)
        assertEquals(activity.getColor(R.color.font_66), buttons[0].currentTextColor)
        // The inner pager's first child is the RecyclerView of the first sort.
        val games = page.findViewById<ViewPager>(R.id.view_pager)!!.getChildAt(0) as RecyclerView
        waitUntil("the rank") { games.adapter!!.itemCount == 5 }
        assertEquals(listOf("星辰传说", "仙侠奇缘", "龙城霸业", "三国战纪", "赛车狂飙"),
            (games.adapter as SortListAdapter).data.map { it.name })
        assertEquals("星辰传说", texts(games)[0])
    }
}
