/*
 * Shows a three-column, non-scrolling grid of weal entries along with three fixed shortcut
 * buttons, each of which opens an activity. onViewCreated sets up the grid and a WealAdapter over
 * the weals list, requests the entries from WealImpl with this fragment as the WealCallback, and
 * then wires up the click handlers. onWeals refreshes the grid with the result, while error shows
 * its message as a toast. The request is made again whenever the hidden state changes. Tapping an
 * entry opens its url in BrowserActivity if it has one, and otherwise routes by the entry's type
 * code.
 */
package quavanor.bjkyzh.combo.kotlin.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.fragment_weal.*

import org.jetbrains.anko.support.v4.startActivity

import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.deal.DealActivity
import quavanor.bjkyzh.combo.kotlin.activities.BrowserActivity
import quavanor.bjkyzh.combo.kotlin.activities.GameActivity
import quavanor.bjkyzh.combo.kotlin.activities.RankActivity
import quavanor.bjkyzh.combo.kotlin.activities.ServerActivity
import quavanor.bjkyzh.combo.kotlin.activities.ServiceActivity
import quavanor.bjkyzh.combo.kotlin.activities.SignActivity
import quavanor.bjkyzh.combo.kotlin.activities.TaskCenterActivity
import quavanor.bjkyzh.combo.kotlin.adapters.WealAdapter
import quavanor.bjkyzh.combo.kotlin.callbacks.WealCallback
import quavanor.bjkyzh.combo.kotlin.beans.Weal
import quavanor.bjkyzh.combo.kotlin.navigation.DialogUtils
import quavanor.bjkyzh.combo.kotlin.settings.FilterSettings
import quavanor.bjkyzh.combo.kotlin.settings.IntentKeys
import quavanor.bjkyzh.combo.kotlin.impls.WealImpl

class WealFragment : BaseFragment(), View.OnClickListener, WealCallback {
    /**
     * Set in onCreateView, which runs before onViewCreated reads it for the status bar height and
     * the grid layout manager.
     */
    private lateinit var context: FragmentActivity
    lateinit var adapter: WealAdapter
    /**
     * Backing list handed to WealAdapter; onWeals replaces its contents in place instead of
     * assigning a new list.
     */
    val weals=ArrayList<Weal>()
    private fun initListeners() {
        scoreMarket.setOnClickListener(this)
        sign.setOnClickListener(this)
        taskCenter.setOnClickListener(this)
        // Needs the adapter to exist, so initListeners must run after the adapter is assigned in
        // onViewCreated.
        adapter.setOnItemClickListener { _, _, position ->
            if (weals[position].url.isNotEmpty()) {
                startActivity<BrowserActivity>(IntentKeys.titleKey() to weals[position].name, IntentKeys.urlKey() to weals[position].url)
            }else {
                when (weals[position].type) {
                    // Type 0 and any unlisted type show the same notice toast.
                    0 -> {
                        Toast.makeText(requireActivity(), "功能暂未开放", Toast.LENGTH_SHORT).show()
                    }
                    1 -> {
                        startActivity<RankActivity>()
                    }
                    2 -> {
                        startActivity<GameActivity>("type" to 2)
                    }
                    3 -> {
                        startActivity<ServiceActivity>()
                    }
                    4 -> {
                        startActivity<ServerActivity>()
                    }
                    else -> {
                        Toast.makeText(requireActivity(), "功能暂未开放", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onWeals(bean: List<Weal>) {
        // Clearing before refilling means a repeated fetch replaces the entries instead of
        // appending to them.
        weals.clear()
        weals.addAll(bean)
        adapter.notifyDataSetChanged()
    }

    override fun error(error: String) {
        Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
    }

    override fun onClick(v: View?) {
        // Matches by view identity against the layout views accessed through synthetic properties.
        when (v) {
            scoreMarket -> {
                startActivity<DealActivity>()
            }
            sign -> {
                startActivity<SignActivity>()
            }
            taskCenter -> {
                startActivity<TaskCenterActivity>()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_weal, container, false)
        context = requireActivity()
        return v
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Does not call super and ignores the hidden flag, so both hiding and showing start a
        // fresh fetch.
        WealImpl.getWealFunction(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the top of the title by the status bar height.
        DialogUtils.applyPadding(requireView().findViewById<TextView>(R.id.title), 0, DialogUtils.statusBarHeight(context), 0, 0)
        if (FilterSettings().isEnabled()) {
            scoreMarket.visibility = View.GONE
        }
        // Scrolling is disabled in both directions, so the RecyclerView itself never scrolls.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        adapter = WealAdapter(R.layout.frag_weal_item, weals)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .adapter = adapter
        // The adapter must already be assigned here, because onWeals calls notifyDataSetChanged on
        // it when the result arrives.
        WealImpl.getWealFunction(this)
        initListeners()
    }
}
