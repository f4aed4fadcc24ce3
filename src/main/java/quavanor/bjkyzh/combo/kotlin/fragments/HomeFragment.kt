/*
 * Builds the home screen: a title bar with search, two header icons, and a ViewPager of tabs whose
 * titles are set each time the view is created. onViewCreated calls initView, which fills
 * tabTitles through initHeaderButtons and then builds HomeTopTabAdapter from that list and links
 * it to the TabLayout. The FilterSettings flag chooses between two setups: a single "H5" tab with
 * the user avatar as the message icon, or tabs taken from the cached API config. While the flag is
 * set, the avatar is reloaded on every resume and on every change of hidden state.
 */
package quavanor.bjkyzh.combo.kotlin.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout

import org.jetbrains.anko.dip
import org.jetbrains.anko.support.v4.startActivity

import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.download.DownloadAllActivity
import quavanor.bjkyzh.combo.kotlin.activities.MainActivity
import quavanor.bjkyzh.combo.kotlin.activities.SearchActivity
import quavanor.bjkyzh.combo.kotlin.adapters.HomeTopTabAdapter
import quavanor.bjkyzh.combo.kotlin.callbacks.UserInfoCallback
import quavanor.bjkyzh.combo.kotlin.beans.AppConfig
import quavanor.bjkyzh.combo.kotlin.beans.UserInfo
import quavanor.bjkyzh.combo.kotlin.navigation.DialogUtils
import quavanor.bjkyzh.combo.kotlin.settings.ApiConfig
import quavanor.bjkyzh.combo.kotlin.settings.FilterSettings
import quavanor.bjkyzh.combo.kotlin.impls.UserImpl
import common.util.json.ListParser

class HomeFragment : BaseFragment() {
    /**
     * Assigned in initView; onResume uses it, which relies on onViewCreated having run first.
     */
    lateinit var adapter: HomeTopTabAdapter
    val tabTitles = ArrayList<String>()
    /**
     * Fetches user info asynchronously. On success the face URL is drawn circle-cropped into the
     * message icon; on error the bundled me_head drawable is drawn there instead.
     */
    private fun loadUserAvatar() {
        UserImpl.userInfo(object : UserInfoCallback {
            override fun onUserInfo(bean: UserInfo) {
                Glide.with(requireActivity())
                    .load(bean.face)
                    .apply(RequestOptions.circleCropTransform())
                    .into(requireView().findViewById<ImageView>(R.id.message))
            }

            override fun error(error: String) {
                Glide.with(requireActivity())
                    .load(R.drawable.me_head)
                    .apply(RequestOptions.circleCropTransform())
                    .into(requireView().findViewById<ImageView>(R.id.message))
            }
        })
    }

    private fun initHeaderButtons() {
        // Cleared first because the fragment outlives its view: when the view is recreated,
        // initView runs again on the same tabTitles instance.
        tabTitles.clear()
        if (FilterSettings().isEnabled()) {
            requireView().findViewById<TabLayout>(R.id.tablayout).visibility = View.GONE
            tabTitles.add("H5")
            loadUserAvatar()
            // In this mode the message icon shows the avatar, so it is resized to 28x28 dp, and
            // the download icon is given the home_message drawable.
            val lp = requireView().findViewById<ImageView>(R.id.message).layoutParams
            lp.width = requireActivity().dip(28)
            lp.height = requireActivity().dip(28)
            requireView().findViewById<ImageView>(R.id.message).layoutParams = lp
            Glide.with(requireActivity()).load(R.drawable.home_message)
                .into(requireView().findViewById<ImageView>(R.id.download))
            requireView().findViewById<ImageView>(R.id.message).setOnClickListener {
                (requireActivity() as MainActivity).openUserCenter()
            }
            requireView().findViewById<ImageView>(R.id.download).setOnClickListener {
                Toast.makeText(requireActivity(), "功能暂未开放", Toast.LENGTH_SHORT).show()
            }
        } else {
            requireView().findViewById<ImageView>(R.id.message).setOnClickListener {
                Toast.makeText(requireActivity(), "功能暂未开放", Toast.LENGTH_SHORT).show()
            }
            requireView().findViewById<ImageView>(R.id.download).setOnClickListener {
                startActivity<DownloadAllActivity>()
            }
            // Adds one tab per config entry whose status is true, in config order; for example,
            // entries A(true), B(false), C(true) give the titles [A, C].
            for (bean in ListParser.parseList(ApiConfig.cachedConfig(), AppConfig.Data::class.java)) {
                if (bean.status)
                    tabTitles.add(bean.name)
            }
            // A single title needs no tab strip, so the strip is hidden.
            if (tabTitles.size == 1) {
                requireView().findViewById<TabLayout>(R.id.tablayout).visibility = View.GONE
            }
        }
    }

    private fun initView() {
        // The title bar height is 44dp plus the status bar height; for example, at 3x density with
        // a 72px status bar this gives 132 + 72 = 204px.
        DialogUtils.setHeight(requireView().findViewById<RelativeLayout>(R.id.titleBar), requireActivity().dip(44) + DialogUtils.statusBarHeight(requireContext()))
        requireView().findViewById<LinearLayout>(R.id.search).setOnClickListener {
            startActivity<SearchActivity>()
        }
        // Must come before the adapter creation below, which receives the finished tabTitles.
        initHeaderButtons()
        adapter = HomeTopTabAdapter(requireActivity(), tabTitles)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter =
            adapter
        requireView().findViewById<TabLayout>(R.id.tablayout)
            .setupWithViewPager(requireView().findViewById(R.id.viewpager))
        requireView().findViewById<ViewPager>(R.id.viewpager).currentItem =
            0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Does not call super, and refetches the avatar on both the hide and the show transition.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (FilterSettings().isEnabled()) {
            loadUserAvatar()
        }
    }

    override fun onResume() {
        super.onResume()
        if (FilterSettings().isEnabled()) {
            loadUserAvatar()
        }
        // Refreshes the pager's pages each time the fragment resumes.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Selects the host's first tab; the cast requires the host activity to be MainActivity.
     */
    override fun reload() {
        (requireActivity() as MainActivity).selectTab(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
