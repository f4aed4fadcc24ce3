/*
 * Runs the trade centre screen: a paged RecyclerView of tradable products together with the user's
 * buy, selling and sold-out counts. initView reads uid and sort from shared preferences and wires
 * the title bar, the two buttons and the load-more gesture. initData(p) posts uid, sort and page
 * p, then either rebuilds the adapter for page 1 or appends to lists for later pages. pageIndex
 * and max are shared state: each successful reply overwrites them from p and max_p, and load-more
 * stops requesting once pageIndex passes max. Page 1 is fetched on creation, on every onResume and
 * whenever the fragment is shown again.
 */
package quavanor.bjkyzh.combo.deal.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.dialog.progress.ProgressDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gushenge.atools.util.StatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.deal.ChooseXHActivity;
import quavanor.bjkyzh.combo.deal.DealKnowActivity;
import quavanor.bjkyzh.combo.deal.adapter.DealAdapter;
import quavanor.bjkyzh.combo.deal.bean.Deal;
import quavanor.bjkyzh.combo.deal.bean.DealProduct;
import quavanor.bjkyzh.combo.kotlin.MyApplication;
import quavanor.bjkyzh.combo.kotlin.fragments.BaseFragment;
import quavanor.bjkyzh.combo.kotlin.navigation.DialogUtils;
import quavanor.bjkyzh.combo.kotlin.navigation.LoginUtils;
import quavanor.bjkyzh.combo.util.JsonParser;

public class DealFragment extends BaseFragment {
    private SharedPreferences sp;
    private String uid;
    private String sort;
    private DealAdapter adapter;
    /**
     * Products of every page loaded so far: replaced when page 1 arrives and appended to for later
     * pages.
     */
    private List<DealProduct> lists = new ArrayList<>();
    private RecyclerView.LayoutManager manager;

    @BindView(R.id.deal_root)
    SmartRefreshLayout root;

    @BindView(R.id.deal_listview)
    RecyclerView recyclerView;

    @BindView(R.id.frag_deal_know)
    TextView know;

    @BindView(R.id.float_button)
    FloatingActionButton floatingActionButton;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.troot)
    ConstraintLayout troot;
    @BindView(R.id.title)
    TextView title;



    /**
     * Created in onCreateView; both the reply and the failure callback dismiss it.
     */
    private ProgressDialog dialog;




    /**
     * Flag that the load-more listener checks and sets around its call to initData.
     */
    private boolean isLoading;
    /**
     * Page last requested or confirmed by the server; starts at 1.
     */
    private int pageIndex = 1;
    /**
     * Highest page number, taken from max_p in each successful reply. It is 2 until the first
     * reply, so the first load-more can always ask for page 2.
     */
    private int max = 2;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_deal, container, false);
        ButterKnife.bind(this, view);
        // The dialog must exist before initData runs, because both callbacks dismiss it.
        dialog = DialogUtils.INSTANCE.createDialog(requireActivity());
        initView();
        // Requests page 1 here, and onResume, which runs next, requests page 1 as well.
        initData(pageIndex);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again after a hide, it reloads from page 1, which also
        // rebuilds the adapter.
        if (!hidden) {
            initData(1);
        }
    }

    private void initData(int p) {
        // Pages past max are dropped without sending a request. Example: after a reply with max_p
        // 3, p = 4 sends nothing.
        if (p <= max) {

            OkHttpUtils.post().url("http://www.trade.example/?" + "ct=aztrade").
                    addParams("uid", uid).
                    addParams("sort", sort).
                    addParams("p", String.valueOf(p)).build().
                    execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            dialog.dismiss();
                            // Rolls pageIndex back so the next load-more, which increments first,
                            // asks for p again. Example: load-more raises pageIndex to 3, the call
                            // fails, pageIndex becomes 2, and the next gesture retries page 3.
                            pageIndex = p - 1;
                            Toast.makeText(MyApplication.Companion.getContext(), "网络连接失败,请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            dialog.dismiss();
                            Map<String, String> map = JsonParser.parseMap(s);
                            String code = map.get("code");


                            if ("1".equals(code)) {
                                String result = map.get("result");
                                // The server's page and page count replace the local values;
                                // Integer.parseInt throws if either key is missing or is not a
                                // number.
                                pageIndex = Integer.parseInt(map.get("p"));
                                max = Integer.parseInt(map.get("max_p"));

                                // Page 1 starts a fresh list: one Deal carries the products and
                                // the three counts, and a new adapter replaces the old one.
                                if (pageIndex == 1) {

                                    com.google.gson.Gson gson = new com.google.gson.Gson();
                                    Type type = new com.google.gson.reflect.TypeToken<List<DealProduct>>() {
                                    }.getType();
                                    lists = gson.fromJson(result, type);

                                    Deal deal = new Deal();

                                    deal.setLists(lists);
                                    deal.setBuy(map.get("buy"));
                                    deal.setSelling(map.get("selling"));
                                    deal.setSoldout(map.get("soldout"));

                                    List<Deal> deals = new ArrayList<>();

                                    deals.add(deal);

                                    adapter = new DealAdapter(getActivity(), deals, true);


                                    recyclerView.setAdapter(adapter);


                                } else {
                                    com.google.gson.Gson gson = new com.google.gson.Gson();
                                    Type type = new com.google.gson.reflect.TypeToken<List<DealProduct>>() {
                                    }.getType();

                                    List<DealProduct> products = gson.fromJson(result, type);
                                    // Later pages extend lists and notify only the inserted range.
                                    // Example: if getItemCount returns 25 after 10 products are
                                    // added, the range starts at 15 with count 10.
                                    lists.addAll(products);

                                    adapter.notifyItemRangeInserted(adapter.getItemCount() - products.size(), products.size());


                                }


                            } else {
                                // For any other code, a user who is not logged in gets an adapter
                                // over an empty list. A logged-in user gets one Deal that has only
                                // the three counts and no product list.
                                if (!LoginUtils.isLoggedIn()) {
                                    ArrayList<Deal> lists = new ArrayList<>();
                                    adapter = new DealAdapter(getActivity(), lists, false);

                                    recyclerView.setAdapter(adapter);

                                } else {


                                    List<Deal> deals = new ArrayList<>();

                                    Deal deal = new Deal();

                                    deal.setBuy(map.get("buy"));
                                    deal.setSelling(map.get("selling"));
                                    deal.setSoldout(map.get("soldout"));

                                    deals.add(deal);

                                    adapter = new DealAdapter(getActivity(), deals, false);

                                    recyclerView.setAdapter(adapter);


                                }


                            }


                        }

                    });


        }
    }

    private void initView() {
        title.setText("交易中心");
        back.setVisibility(View.GONE);
        StatusBarUtils.setLightStatusBar(requireActivity(), true);

        // The title bar and the know text are both padded down by the status bar height so they
        // sit below it.
        StatusBarUtils.setPadding(troot, 0, StatusBarUtils.getStatusBarHeight(requireActivity()), 0, 0);
        StatusBarUtils.setPadding(know, 0, StatusBarUtils.getStatusBarHeight(requireActivity()), 0, 0);
        sp = MyApplication.Companion.getContext().getSharedPreferences("quavanor", Context.MODE_PRIVATE);
        // uid defaults to empty and sort to "0" when nothing is stored.
        uid = sp.getString("5", "");
        sort = sp.getString("sort", "0");

        manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(manager);


        // Tapping the know text opens DealKnowActivity; the floating button below opens
        // ChooseXHActivity.
        know.setOnClickListener(view -> startActivity(new Intent(getActivity(), DealKnowActivity.class)));

        floatingActionButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), ChooseXHActivity.class)));

        // Pull-to-refresh and automatic load-more are off, so only the manual load-more gesture
        // fetches later pages.
        root.setEnableRefresh(false);
        root.setEnableAutoLoadMore(false);

        // Loads the next page.
        root.setOnLoadMoreListener(refreshLayout -> {
            // Ends the load-more animation after 300 ms, whatever happens to the request.
            refreshLayout.finishLoadMore(300);
            // pageIndex rises before the max check, so each gesture past the last page keeps
            // raising it until the next successful reply resets it from p.
            pageIndex++;
            if (!isLoading) {
                isLoading = true;
                if (pageIndex <= max) {
                    initData(pageIndex);
                    isLoading = false;
                } else {

                    isLoading = false;
                }

            }

        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1, which drops any pages appended
        // earlier.
        initData(1);
    }
}
