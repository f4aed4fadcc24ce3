/*
 * Shows the four main screens in one container and switches them by the bottom tabs. A tab's
 * position is also its fragment's index, because the titles and the fragments list are in the same
 * order. Each tab selection goes to showTab. showTab always records the tab. It only runs a
 * fragment transaction after the AppImpl.config success callback has set added.
 */
package quavanor.bjkyzh.combo.kotlin.activities

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.kotlin.beans.AppConfig
import quavanor.bjkyzh.combo.kotlin.callbacks.AppConfigCallback
import quavanor.bjkyzh.combo.kotlin.fragments.HomeFragment
import quavanor.bjkyzh.combo.kotlin.fragments.MeFragment
import quavanor.bjkyzh.combo.kotlin.fragments.SortFragment
import quavanor.bjkyzh.combo.kotlin.fragments.WealFragment
import quavanor.bjkyzh.combo.kotlin.impls.AppImpl
import quavanor.bjkyzh.combo.kotlin.settings.ApiConfig

/**
 * Hosts Home, Sort, Weal and Me in one container, switched by the bottom tabs. The fragments are
 * added only once the app config is saved, since HomeFragment builds its tabs from it.
 */
class MainActivity : AppCompatActivity() {
    /**
     * This is lazy, so it is first read in showTab, after super.onCreate has restored any saved
     * fragments. A restored fragment tagged tab$i takes the place of the new instance, so a
     * recreated activity never stacks two copies.
     */
    private val fragments: List<Fragment> by lazy {
        listOf(HomeFragment(), SortFragment(), WealFragment(), MeFragment())
            .mapIndexed { i, fragment -> supportFragmentManager.findFragmentByTag("tab$i") ?: fragment }
    }
    private var current = 0
    /**
     * Stays false until the config is saved. When error is called it stays false, so no fragment
     * is shown.
     */
    private var added = false
    private lateinit var tabs: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs = findViewById(R.id.main_tabs)
        for (title in intArrayOf(R.string.tab_home, R.string.tab_sort, R.string.tab_weal, R.string.tab_me)) {
            tabs.addTab(tabs.newTab().setText(title))
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        AppImpl.config(object : AppConfigCallback {
            override fun onConfig(bean: AppConfig) {
                ApiConfig.saveConfig(bean)
                added = true
                showTab(current)
            }

            override fun error(error: String) {
                Toast.makeText(this@MainActivity, error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Each fragment is added, tagged by its tab, the first time its tab is shown, then shown and
     * hidden; a recreated activity takes back the ones its fragment manager restored.
     */
    private fun showTab(i: Int) {
        current = i
        if (!added) return
        val transaction = supportFragmentManager.beginTransaction()
        for ((index, fragment) in fragments.withIndex()) {
            if (index == i && !fragment.isAdded) transaction.add(R.id.main_container, fragment, "tab$index")
            else if (index == i) transaction.show(fragment)
            else if (fragment.isAdded) transaction.hide(fragment)
        }
        // commitNow applies the transaction at once, so isAdded is already true on the next
        // showTab call and a fragment is never added twice. Example: showTab(2) and then
        // showTab(0). The first call adds tab2. The second adds tab0 and hides tab2.
        transaction.commitNow()
    }

    /**
     * This goes through the tab listener. Selecting the tab that is already current only reaches
     * onTabReselected, which does nothing. An index outside 0..3 gives null and does nothing.
     */
    fun selectTab(i: Int) {
        tabs.getTabAt(i)?.select()
    }

    fun openUserCenter() {
        selectTab(3)
    }
}
