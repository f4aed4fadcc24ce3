/*
 * Shows a two-pane game catalogue: a vertical list of sorts on the left and, on the right, either
 * a featured layout or a paged game list for the chosen sort. initView asks GameImpl for the
 * sorts, whose reply arrives in onSorts, and arms a pull-to-refresh that asks GameImpl.sortGame
 * for page 1. The replies come back through onGamePage or error. The shared games list is cleared
 * on each refresh and filled by each page, and the right-hand adapters are built over that same
 * list. Sort index 0 picks the featured layout, with two images, a three-column grid and no
 * load-more; any other index shows a linear, paged list.
 */
package quavanor.bjkyzh.combo.kotlin.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_sort.*
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity
import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.download.DownloadAllActivity
import quavanor.bjkyzh.combo.kotlin.adapters.SortChosenAdapter
import quavanor.bjkyzh.combo.kotlin.adapters.SortLeftAdapter
import quavanor.bjkyzh.combo.kotlin.adapters.SortListAdapter
import quavanor.bjkyzh.combo.kotlin.beans.Game
import quavanor.bjkyzh.combo.kotlin.beans.Sort
import quavanor.bjkyzh.combo.kotlin.callbacks.GamePageCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.SortCallback
import quavanor.bjkyzh.combo.kotlin.impls.GameImpl
import quavanor.bjkyzh.combo.kotlin.navigation.LoginUtils
import quavanor.bjkyzh.combo.kotlin.navigation.ViewUtils
import quavanor.bjkyzh.combo.kotlin.settings.FilterSettings

class SortFragment : BaseFragment(), SortCallback, GamePageCallback {

    lateinit var leftAdapter: SortLeftAdapter
    /**
     * Position of the highlighted sort; 0 selects the featured layout in onGamePage and also skips
     * the FilterSettings check there.
     */
    var selectedIndex = 0
    lateinit var chosenAdapter: SortChosenAdapter
    /**
     * Nullable because it exists only once a non-featured page or an error has been shown.
     */
    var listAdapter: SortListAdapter? = null
    /**
     * Backing list shared with whichever right-hand adapter is current; refresh and error clear
     * it, and onGamePage appends to it.
     */
    val games: MutableList<Game> = ArrayList()
    /**
     * Sort id used by the load-more listener; it keeps its starting value 1 until a sort is
     * clicked.
     */
    var selectedSortId = 1

    private fun initView() {
        message.visibility = View.GONE
        download.visibility = View.GONE
        // Title bar height is 45dp plus the status bar height.
        ViewUtils.setHeight(
            titleBar,
            requireActivity().dip(45) + ViewUtils.getStatusBarHeight(requireActivity())
        )
        message.setOnClickListener { Toast.makeText(requireActivity(), "功能暂未开放", Toast.LENGTH_SHORT).show() }
        download.setOnClickListener {
            requireActivity().startActivity<DownloadAllActivity>()
        }
        // The reply lands in onSorts, which builds the left list.
        GameImpl.sort(this)
        setupRefresh(selectedIndex, 0)

    }

    /**
     * Resets every sort to the neutral bg_f7 colours so that only the item highlighted afterwards
     * stands out.
     */
    private fun applyColors(list: List<Sort>) {
        for (sort in list) {
            sort.color = requireActivity().resources.getColor(R.color.bg_f7)
            sort.bgcolor = requireActivity().resources.getColor(R.color.bg_f7)

        }
    }


    /**
     * Starts a refresh at once and replaces any earlier refresh listener, so each later pull
     * reloads page 1 of sortId; index is not read here.
     */
    private fun setupRefresh(index: Int, sortId: Int) {
        root.autoRefresh()
        // Re-arms load-more, which a previous sort may have ended.
        root.setNoMoreData(false)
        root.setOnRefreshListener {
            GameImpl.sortGame(sortId, 1, this)
            games.clear()
        }
    }

    /**
     * On a failed request the right pane becomes an empty linear list showing the sort_empty view,
     * with load-more off.
     */
    override fun error(error: String) {
        games.clear()
        root.setEnableLoadMore(false)
        listAdapter = SortListAdapter(R.layout.frag_sort_game_item, games)
        chosen.visibility = View.GONE
        right.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        right.adapter = listAdapter
        listAdapter?.setEmptyView(View.inflate(requireActivity(), R.layout.sort_empty, null))
        root.finishRefresh()

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sort, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView();
    }

    override fun reload() {
        initView()
    }

    override fun onSorts(lists: List<Sort>) {
        // Re-applies the remembered highlight, so lists must hold more than selectedIndex entries
        // or this throws.
        lists[selectedIndex].color = requireActivity().resources.getColor(R.color.colorPrimary)
        lists[selectedIndex].bgcolor = requireActivity().resources.getColor(R.color.white)
        leftAdapter = SortLeftAdapter(R.layout.frag_sort_item, lists)
        sort_recyclerview.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        sort_recyclerview.adapter = leftAdapter
        // Selection changes only while no refresh is running; otherwise a toast asks the user to
        // wait.
        leftAdapter.setOnItemClickListener { _, _, position ->

            if (!root.isRefreshing) {
                selectedIndex = position
                applyColors(lists)
                lists[position].color = requireActivity().resources.getColor(R.color.colorPrimary)
                lists[position].bgcolor = requireActivity().resources.getColor(R.color.white)
                leftAdapter.notifyDataSetChanged()
                // The chosen sort's id is the first argument to every later GameImpl.sortGame call.
                selectedSortId = lists[position].id
                // Triggers a refresh for the new sort; the refresh listener also clears games.
                setupRefresh(position, selectedSortId)
            } else {
                Toast.makeText(requireActivity(), "请等待加载完成", Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun onGamePage(bean: List<Game>, pageNum: Int, maxPage: Int) {
        root.finishRefresh()
        root.finishLoadMore()
        val list: ArrayList<Game> = ArrayList()
        if (selectedIndex != 0) {
            // Outside the featured sort, an enabled filter drops every game whose system_type is
            // 1.
            val isFiltered = FilterSettings().isEnabled()
            if (isFiltered) {
                for (game in bean) {
                    if (game.system_type != 1)
                        list.add(game)
                }
            } else {
                list.addAll(bean)
            }
        } else {
            list.addAll(bean)
        }

        games.addAll(list)
        if (selectedIndex != 0) {

            root.setEnableLoadMore(true)
            root.setEnableAutoLoadMore(true)
            // The listener captures this reply's pageNum and passes it unchanged as the page to
            // fetch; once pageNum exceeds maxPage it only shows a toast and ends the load.
            root.setOnLoadMoreListener {
                if (pageNum <= maxPage) {
                    GameImpl.sortGame(selectedSortId, pageNum, this)
                } else {
                    Toast.makeText(requireActivity(), "没有更多了", Toast.LENGTH_SHORT).show()
                    root.finishLoadMore()
                }

            }
            // A reply whose pageNum is 2 rebuilds the linear adapter over games; any other page
            // only notifies the current adapter.
            if (pageNum == 2) {
                listAdapter = SortListAdapter(R.layout.frag_sort_game_item, games)
                chosen.visibility = View.GONE
                right.layoutManager =
                    LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                right.adapter = listAdapter

            } else {
                listAdapter?.notifyDataSetChanged()

            }
        } else {
            // The first two games are shown as images above the grid; an image with no game stays empty
            val bean1 = games.getOrNull(0)
            val bean2 = games.getOrNull(1)
            // Removes up to two head items: with 5 games, bean1 and bean2 are taken and 3 stay for
            // the grid; with 1 game only bean1 is set and games ends empty; with 0 the range 1..0
            // is empty and nothing is removed.
            for (i in 1..minOf(2, games.size))
                games.removeAt(0)

            Glide.with(requireActivity()).load(bean1?.image).into(image1)
            Glide.with(requireActivity()).load(bean2?.image).into(image2)

            image1.setOnClickListener {
                bean1?.let { LoginUtils.openGame(this, it.gid) }
            }
            image2.setOnClickListener {
                bean2?.let { LoginUtils.openGame(this, it.gid) }
            }
            chosenAdapter = SortChosenAdapter(R.layout.frag_sort_right_item, games)
            // The featured layout shows a single page, so load-more is turned off.
            root.setEnableLoadMore(false)

            chosen.visibility = View.VISIBLE
            right.layoutManager =
                GridLayoutManager(requireActivity(), 3, RecyclerView.VERTICAL, false)
            right.adapter = chosenAdapter
            // Positions index the trimmed games list, so the two image games are not reachable
            // from the grid.
            chosenAdapter.setOnItemClickListener { _, _, position ->
                LoginUtils.openGame(this, games[position].gid)
            }


        }
    }


}
