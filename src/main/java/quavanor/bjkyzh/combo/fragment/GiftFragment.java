/*
 * Displays a paged gift list. The first page fills a GameLBAdapter with two horizontal lists and
 * one vertical list, and each load-more drag appends further vertical items. The field p holds the
 * page to request and max the last page the server reported; both are overwritten by every
 * successful response. The search button opens LB_SearchActivity with the trimmed text, or shows a
 * toast when it is empty. Pull-to-refresh and auto load-more are disabled, so extra pages arrive
 * only when the user drags up at the end of the list.
 */
package quavanor.bjkyzh.combo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gushenge.atools.ui.ArcButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.anko.ToastsKt;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.activity.LB_SearchActivity;
import quavanor.bjkyzh.combo.adapter.GameLBAdapter;
import quavanor.bjkyzh.combo.api.UrlConstants;
import quavanor.bjkyzh.combo.bean.GiftHorizontal;
import quavanor.bjkyzh.combo.bean.GiftVertical;
import quavanor.bjkyzh.combo.kotlin.MyApplication;
import quavanor.bjkyzh.combo.util.JsonParser;

/**
 * <pre>
 *     desc : gift Fragment
 */

public class GiftFragment extends Fragment {
    private GameLBAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    private boolean isLoading;
    @BindView(R.id.myRecycle)
    RecyclerView myRecycle;
    @BindView(R.id.btn_serach)
    ArcButton btnSearch;
    @BindView(R.id.lb_serach)
    EditText lbSearch;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.gift_refresh)
    SmartRefreshLayout smartRefreshLayout;

    List<GiftHorizontal> like=new ArrayList<>();
    List<GiftHorizontal> xs=new ArrayList<>();
    List<GiftVertical> lb=new ArrayList<>();
    /**
     * Page to request, starting at 1. It is incremented before each load-more, rolled back on
     * failure and replaced by the server's p on success.
     */
    private int p=1;
    /**
     * Last page taken from max_p; it starts at 1 so the first request always passes the check in
     * addData.
     */
    private int max=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.frag_gift,container,false);
        ButterKnife.bind(this,v);
         layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        myRecycle.setLayoutManager(layoutManager);
        initUi();
        // The adapter is created only in the page-1 response, so the RecyclerView has no adapter
        // until that request succeeds.
        addData(p);
        return v;
    }

    private void initUi() {
        btnSearch.setOnClickListener(v->{
            String s = lbSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(lbSearch.getText().toString().trim())) {
                Intent intent = new Intent(getActivity(), LB_SearchActivity.class);
                intent.putExtra("text", s);
                requireActivity().startActivity(intent);
            } else {
                ToastsKt.toast(requireActivity(), "请输入搜索内容");
            }
        });
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The footer animation ends after 300 ms whether or not the request has finished. p
            // grows before addData checks it: with max=3 and p=3, a drag sets p to 4 and addData
            // only shows the no-more toast.
            refreshLayout.finishLoadMore(300);
            p++;
            if (!isLoading) {
                isLoading = true;
                addData(p);
                isLoading = false;
            }
        });
    }
    /**
     * The request sends the field this.p. The parameter p is used only in onError to roll back, so
     * a failed page-3 request resets the field to 2 and the next drag asks for page 3 again.
     */
    private void addData(int p) {
        if(this.p<=max) {
            OkHttpUtils.post().url(UrlConstants.LB_URL)
                    .addParams("p", String.valueOf(this.p))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    GiftFragment.this.p = p - 1;
                    Toast.makeText(MyApplication.Companion.getContext(), "网络连接失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    Map map = JsonParser.parseMap(response);
                    String code = (String) map.get("code");
                    // p and max_p are parsed before code is checked, so a response without them
                    // makes Integer.parseInt throw NumberFormatException.
                    GiftFragment.this.p = Integer.parseInt((String) map.get("p"));
                    max = Integer.parseInt((String) map.get("max_p"));
                    // Branches on the page the server returned, not the one requested. Page 1
                    // rebuilds the adapter from love, xslb and lb; a code other than "1" on page 1
                    // hides the list and shows the text view instead.
                    if (GiftFragment.this.p == 1) {
                        if ("1".equals(code)) {
                            String temp = (String) map.get("love");
                            GiftFragment.this.like = com.alibaba.fastjson.JSON.parseArray(temp, GiftHorizontal.class);
                            temp = (String) map.get("xslb");
                            GiftFragment.this.xs = com.alibaba.fastjson.JSON.parseArray(temp, GiftHorizontal.class);
                            temp = (String) map.get("lb");
                            GiftFragment.this.lb = com.alibaba.fastjson.JSON.parseArray(temp, GiftVertical.class);
                            adapter = new GameLBAdapter(getActivity(), GiftFragment.this.like, GiftFragment.this.xs, GiftFragment.this.lb);
                            myRecycle.setAdapter(adapter);
                        } else {
                            text.setVisibility(View.VISIBLE);
                            myRecycle.setVisibility(View.GONE);
                        }
                    } else {
                        if ("1".equals(code)) {
                            // An lb value equal to the string "null" is skipped, so nothing is
                            // appended for that page.
                            if (!"null".equals(map.get("lb"))) {
                                String temp = (String) map.get("lb");
                                List<GiftVertical> lvPostBeans = com.alibaba.fastjson.JSON.parseArray(temp, GiftVertical.class);
                                GiftFragment.this.lb.addAll(lvPostBeans);
                                // Computed after addAll, so the range covers the last
                                // lvPostBeans.size() adapter positions: a count of 12 with 5 new
                                // items announces positions 7 to 11.
                                adapter.notifyItemRangeInserted(adapter.getItemCount() - lvPostBeans.size(), lvPostBeans.size());
                            }
                        }
                    }
                }
            });
        }else{
            Toast.makeText(getContext(), "没有更多礼包了", Toast.LENGTH_SHORT).show();
        }
    }

}
