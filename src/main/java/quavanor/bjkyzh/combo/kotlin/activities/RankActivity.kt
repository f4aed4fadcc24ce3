/*
 * Sets up a pager of three rank pages and a tab row above it. The tab titles are read back from
 * the adapter's page titles.
 */
package quavanor.bjkyzh.combo.kotlin.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.kotlin.adapters.RankTopPagerAdapter

/**
 * One page per rank title, each holding the sorts' inner tabs.
 */
class RankActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rank)
        val pager = findViewById<ViewPager>(R.id.rank_pager)
        pager.adapter = RankTopPagerAdapter(this, arrayListOf("热门", "新游", "下载"))
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter must be set
        // first.
        findViewById<TabLayout>(R.id.rank_tabs).setupWithViewPager(pager)
    }
}
