/*
 * Gives one rank page an inner pager with one page per sort. Each page is filled from one rank
 * request, and each sort gets its own custom tab view.
 */
package quavanor.bjkyzh.combo.kotlin.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import com.gushenge.atools.ui.ArcButton
import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.kotlin.beans.Game
import quavanor.bjkyzh.combo.kotlin.beans.Sort
import quavanor.bjkyzh.combo.kotlin.callbacks.ListCallback
import quavanor.bjkyzh.combo.kotlin.impls.GameImpl

/**
 * The inner pager of one rank page: one page per sort, listing that sort's ranked games.
 * position is the outer rank page holding this pager.
 */
class RankBottomAdapter(val context: Context, val list: List<Sort>, val position: Int) : PagerAdapter() {
    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    /**
     * Here and in instantiateItem, the parameter position shadows the property. Inside these
     * methods it is the sort page's index, not the outer rank page.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return list[position].name
    }

    /**
     * The custom tab view of sort i: an ArcButton `text` holding the sort's name.
     */
    fun getTabView(i: Int): View {
        // Inflated with no parent, so the returned view has no layout params until the tab
        // attaches it.
        val view = View.inflate(context, R.layout.rank_tab_item, null)
        view.findViewById<ArcButton>(R.id.text).text = list[i].name
        return view
    }

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        val (page, adapter) = gameListPage(context)
        // Asks for page 1 with 20 items for the sort's id and appends the games that come back. A
        // failure shows a toast.
        GameImpl.rank(list[position].id, 1, 20, object : ListCallback<Game> {
            override fun onPage(items: ArrayList<Game>, maxPage: Int, limit: Int) {
                adapter.addData(items)
            }

            override fun error(error: String) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }
        })
        viewGroup.addView(page)
        return page
    }

    override fun destroyItem(viewGroup: ViewGroup, i: Int, any: Any) {
        viewGroup.removeView(any as View)
    }
}
