/*
 * Builds each home tab page when the pager asks for it and fills it from one request for that
 * tab's first page.
 */
package quavanor.bjkyzh.combo.kotlin.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import quavanor.bjkyzh.combo.kotlin.beans.Home
import quavanor.bjkyzh.combo.kotlin.callbacks.HomeCallback
import quavanor.bjkyzh.combo.kotlin.impls.HomeImpl

/**
 * One page per home tab title; each page lists the games of its tab (the tab's position is the
 * kind asked of HomeImpl.home).
 */
class HomeTopTabAdapter(val context: Context, val titles: ArrayList<String>) : PagerAdapter() {
    override fun getCount(): Int {
        return titles.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * Every creation sends a new request for page 1 with 20 items, including when a page the pager
     * destroyed is made again. The answer's games are appended to the page's list, and a failure
     * only shows a toast.
     */
    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        val (page, adapter) = gameListPage(context)
        HomeImpl().home(position, 1, 20, object : HomeCallback {
            override fun onHome(bean: Home) {
                adapter.addData(bean.data)
            }

            override fun error(error: String) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }
        })
        viewGroup.addView(page)
        // The page view is itself the key returned here. isViewFromObject and destroyItem depend
        // on that.
        return page
    }

    override fun destroyItem(viewGroup: ViewGroup, i: Int, any: Any) {
        viewGroup.removeView(any as View)
    }
}
