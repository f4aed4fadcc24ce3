/*
 * Shows the "me" screen: a profile header with balances and a non-scrolling four-column grid of
 * feature entries. On each resume or visibility change it asks UserImpl.refreshUserInfo for fresh
 * data, and the result comes back through the MeCallback methods onMe or error. onMe refills
 * navList, the list the grid adapter holds, and fills in the header views only when logged in.
 * Every tap, on the header or the grid, first checks LoginUtils.isLogin and opens LoginActivity
 * when the user is logged out.
 */
package quavanor.bjkyzh.combo.kotlin.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.gushenge.atools.util.StatusBarUtils

import kotlinx.android.synthetic.main.fragment_me.*

import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.startActivity

import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.activity.GiftActivity
import quavanor.bjkyzh.combo.activity.MyGameActivity
import quavanor.bjkyzh.combo.kotlin.activities.BrowserActivity
import quavanor.bjkyzh.combo.kotlin.activities.LoginActivity
import quavanor.bjkyzh.combo.kotlin.activities.SafetyActivity
import quavanor.bjkyzh.combo.kotlin.activities.SelectActivity
import quavanor.bjkyzh.combo.kotlin.activities.ServiceActivity
import quavanor.bjkyzh.combo.kotlin.activities.UserDataActivity
import quavanor.bjkyzh.combo.kotlin.activities.WalletActivity
import quavanor.bjkyzh.combo.kotlin.adapters.MeFunAdapter
import quavanor.bjkyzh.combo.kotlin.callbacks.MeCallback
import quavanor.bjkyzh.combo.kotlin.beans.MeBean
import quavanor.bjkyzh.combo.kotlin.navigation.DialogUtils
import quavanor.bjkyzh.combo.kotlin.navigation.LoginUtils
import quavanor.bjkyzh.combo.kotlin.settings.ApiConfig
import quavanor.bjkyzh.combo.kotlin.settings.IntentKeys
import quavanor.bjkyzh.combo.kotlin.impls.UserImpl

class MeFragment : BaseFragment(), View.OnClickListener, MeCallback {
    /**
     * This same list instance is handed to the adapter, so onMe changes it in place and then
     * notifies the adapter instead of replacing it.
     */
    var navList: MutableList<MeBean.Nav> = mutableListOf()
    lateinit var adapter: MeFunAdapter
    /**
     * Set in onCreateView, before onViewCreated runs, because initView and the Glide calls in onMe
     * read it.
     */
    private lateinit var context: FragmentActivity
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_me, container, false)
        context = requireActivity()
        return v
    }

    /**
     * The hidden flag is not checked, so the data is refreshed both when the fragment is shown and
     * when it is hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        UserImpl.refreshUserInfo(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume means changes made on other screens, such as after logging
        // in, show up when the user returns here.
        UserImpl.refreshUserInfo(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        bindClickListeners()
        // The header height is 246dp converted to pixels plus the status bar height. For example,
        // at density 3 with a 72px status bar the height is 738 + 72 = 810px.
        DialogUtils.setHeight(
            root,
            requireActivity().dip(246) + StatusBarUtils.getStatusBarHeight(context)
        )
        // Grid that does not scroll on its own
        val manager: GridLayoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.layoutManager = manager
        adapter = MeFunAdapter(R.layout.frag_me_function_item, navList)
        recyclerView.adapter = adapter
        // The position indexes navList, which is the adapter's own data, so the lookup matches the
        // tapped cell.
        adapter.setOnItemClickListener { _, _, position ->
            if (LoginUtils.isLogin()) {
                // The entry's type picks the screen. Type 0 opens gifts with the current uid, and
                // types 2, 5, 6 and 7 open their activities. Any other type, such as 1, 3 or 4,
                // shows a toast.
                when (navList[position].type) {
                    0 -> {
                        startActivity<GiftActivity>(
                            IntentKeys.uidKey() to ApiConfig.uid()
                        )
                    }
                    2 -> {
                        startActivity<MyGameActivity>()
                    }
                    5 -> {
                        startActivity<SelectActivity>()
                    }
                    6 -> {
                        startActivity<SafetyActivity>()
                    }
                    7 -> {
                        startActivity<ServiceActivity>()
                    }
                    else -> {
                        Toast.makeText(requireActivity(), "功能暂未开放", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } else {
                startActivity<LoginActivity>()
            }
        }
    }

    private fun bindClickListeners() {
        head.setOnClickListener(this)
        vip_root.setOnClickListener(this)
        money_root.setOnClickListener(this)
        coin_root.setOnClickListener(this)
        user.setOnClickListener(this)
        recharge.setOnClickListener(this)
    }


    /**
     * This is the failure path of refreshUserInfo; the message is shown as received.
     */
    override fun error(error: String) {
        Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
    }


    /**
     * Views are compared by identity against those bound in bindClickListeners. head and user both
     * open UserDataActivity.
     */
    override fun onClick(v: View?) {
        if (LoginUtils.isLogin()) {
            if (v == head) {
                requireActivity().startActivity<UserDataActivity>()
            } else if (v == vip_root) {
                Toast.makeText(requireActivity(), "功能暂未开放", Toast.LENGTH_SHORT)
                    .show()
            } else if (v == money_root) {
                Toast.makeText(requireActivity(), "余额功能即将上线", Toast.LENGTH_SHORT)
                    .show()
            } else if (v == coin_root) {
                requireActivity().startActivity<WalletActivity>()
            } else if (v == user) {
                requireActivity().startActivity<UserDataActivity>()
            } else if (v == recharge) {
                // The uid is read at click time and placed in the payment page's query string, so
                // it matches whoever is logged in now.
                requireActivity().startActivity<BrowserActivity>(
                    IntentKeys.titleKey() to "平台币充值",
                    IntentKeys.urlKey() to "https://www.gamebox.example/?ct=h5apppay&uid=${ApiConfig.uid()}"
                )
            }
        } else {
            requireActivity().startActivity<LoginActivity>()
        }
    }

    /**
     * The grid entries are replaced even for logged-out users. The header fields are only set when
     * logged in, so otherwise they keep their previous values.
     */
    override fun onMe(bean: MeBean) {
        navList.clear()
        navList.addAll(bean.nav)
        adapter.notifyDataSetChanged()
        if (LoginUtils.isLogin()) {
            bean.user.run {
                Glide.with(context).load(face).into(head)
                // The this@MeFragment qualifier is needed because, inside run, the user bean's
                // vip, money and coin properties hide the layout views with the same names.
                Glide.with(context).load(vip).into(this@MeFragment.vip)
                name.text = pet_name
                vip_level.text = huiyuan
                this@MeFragment.money.text = money
                this@MeFragment.coin.text = coin
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
