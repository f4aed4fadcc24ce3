/*
 * Builds an outer pager with one page per title, where each page holds its own TabLayout and inner
 * ViewPager. For each page it passes a SortCallback to GameImpl.sort. On success that callback
 * gives the inner pager a RankBottomAdapter built from the sort list and the outer position,
 * replaces each tab with the adapter's tab view, and restyles tabs as the selection changes. On
 * error it shows the message as a short toast. The page object is the inflated view itself, which
 * is what isViewFromObject compares and destroyItem removes.
 */
package quavanor.bjkyzh.combo.kotlin.adapters

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gushenge.atools.ui.ArcButton
import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.kotlin.beans.Sort
import quavanor.bjkyzh.combo.kotlin.callbacks.SortCallback
import quavanor.bjkyzh.combo.kotlin.impls.GameImpl

class RankTopPagerAdapter(val context: Context, val titles: ArrayList<String>) : PagerAdapter() {
    override fun getCount(): Int {
        return titles.size
    }

    /**
     * instantiateItem returns the page view as its key object, so a reference comparison is enough
     * to match a view to its page.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        //解析page
        val page = View.inflate(context, R.layout.rank_top_viewpager, null)
        val tabLayout: TabLayout = page.findViewById(R.id.tab_layout)
        val viewPager: ViewPager = page.findViewById(R.id.view_pager)
        // The inner pager stays without an adapter until onSorts runs, and the outer position goes
        // into RankBottomAdapter with the list.
        GameImpl.sort(object : SortCallback {
            override fun onSorts(list: List<Sort>) {
                val pagerAdapter = RankBottomAdapter(context, list, position)
                viewPager.adapter = pagerAdapter
                // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the
                // custom views below must be set after this call or they would be replaced.
                tabLayout.setupWithViewPager(viewPager)
                viewPager.currentItem = 0
                for (i in list.indices) {
                    // getTabAt returns null for an index past the tab count, and the safe call
                    // then skips that tab.
                    tabLayout.getTabAt(i)?.setCustomView(pagerAdapter.getTabView(i))
                }
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                    // onTabUnselected sets the grey background and font_66 text; onTabSelected and
                    // onTabReselected both set the light blue background with colorPrimary.
                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.getCustomView()?.findViewById<ArcButton>(R.id.text)?.setBackgroundColor(Color.rgb(244, 244, 244))
                        tab?.getCustomView()?.findViewById<ArcButton>(R.id.text)?.setTextColor(context.resources.getColor(R.color.font_66))
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.getCustomView()?.findViewById<ArcButton>(R.id.text)?.setBackgroundColor(Color.rgb(223, 235, 255))
                        tab?.getCustomView()?.findViewById<ArcButton>(R.id.text)?.setTextColor(context.resources.getColor(R.color.colorPrimary))
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        tab?.getCustomView()?.findViewById<ArcButton>(R.id.text)?.setBackgroundColor(Color.rgb(223, 235, 255))
                        tab?.getCustomView()?.findViewById<ArcButton>(R.id.text)?.setTextColor(context.resources.getColor(R.color.colorPrimary))
                    }

                })
                // If tab 0 is already selected, this fires onTabReselected, which sets the same
                // colors, so the first tab ends up highlighted either way.
                tabLayout.selectTab(tabLayout.getTabAt(0))
            }

            override fun error(error: String) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }

        })
        //添加page
        viewGroup.addView(page)
        //返回page
        return page
    }

    /**
     * Removes the same view that instantiateItem added; the cast holds because that view is the
     * page object.
     */
    override fun destroyItem(viewGroup: ViewGroup, i: Int, any: Any) {
        viewGroup.removeView(any as View)
    }
}
