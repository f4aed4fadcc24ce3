/*
 * Shows a two-column product grid with a full-width first row, loading pages by POST with the
 * stored uid and a page number. The first page rebuilds the adapter from the user info and goods,
 * and later pages append goods. onResume and onHiddenChanged both reload page 1, so the grid is
 * rebuilt whenever the page comes back into view. p and max track the current and last page and
 * are updated from each response; load-more drags advance p.
 */
package quavanor.bjkyzh.combo.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.adapter.ScoreProductAdapter;
import quavanor.bjkyzh.combo.bean.ScoreMarketProduct;
import quavanor.bjkyzh.combo.bean.ScoreMarketUser;
import quavanor.bjkyzh.combo.util.JsonParser;
import quavanor.bjkyzh.combo.kotlin.MyApplication;

/**
 * <pre>
 *     desc : 积分商城的碎片
 */

public class ScoreMarketFragment extends Fragment {
  @BindView(R.id.score_recycler)
  RecyclerView recycler;
  @BindView(R.id.ivPointRoot)
  SmartRefreshLayout root;
  private boolean isLoading;
  private List<ScoreMarketProduct> list;

  private ScoreProductAdapter adapter;

  private ScoreMarketUser dataInfo;

  private SharedPreferences sharedPreferences;

  private  String uid;
  private int p=1;
  private int max=1;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v=inflater.inflate(R.layout.frag_score_market,container,false);
    ButterKnife.bind(this,v);
    initUi();
    list=new ArrayList<>();
    sharedPreferences=MyApplication.Companion.getApp().getSharedPreferences("quavanor", Context.MODE_PRIVATE);
     uid=sharedPreferences.getString("5","");
     dataInfo=new ScoreMarketUser();
     // With no stored uid, the user info keeps user_id "0", and the page-1 response's user field
     // is never parsed.
     if("".equals(uid)){
       dataInfo.setUser_id("0");
     }
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
    // Position 0 spans both columns, so the adapter's first item fills a whole row and every later
    // item takes one of the two columns.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        if (position == 0) {
          return 2; //header
        }
        return 1;
      }
    });
    recycler.setLayoutManager(layoutManager);
    recycler.setNestedScrollingEnabled(false);
    initData(p);
    return v;
  }

  private void initUi() {
    root.setEnableRefresh(false);
    root.setEnableAutoLoadMore(false);
    root.setOnLoadMoreListener(refreshLayout -> {
      // p is advanced before initData checks it against max: with max=2 and page 2 loaded, a drag
      // sets p to 3 and only the no-more toast appears. A page-1 reload from onResume resets p
      // from the response.
      refreshLayout.finishLoadMore(300);
      p++;
      if (!isLoading) {
        isLoading = true;
        initData(p);
        isLoading = false;
      }
    });
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      initData(1);
  }

  @Override
  public void onResume() {
      super.onResume();
      recycler.setFocusable(false);
      initData(1);
  }
  /**
   * The parameter p selects the page to send. The field of the same name is only written back,
   * from the response's p on success or as p - 1 on failure.
   */
  private void initData(int p) {
    if(p<=max) {
      OkHttpUtils.post().url("http://www.gamecenter.example/?ct=azmall")
              .addParams("uid", uid)
              .addParams("p",String.valueOf(p))
              .build().execute(new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
          ScoreMarketFragment.this.p = p - 1;
          Toast.makeText(MyApplication.Companion.getApp(), "网络连接失败,请稍后重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
          Map map = JsonParser.parseMap(response);
          // Branches on the requested page, so every page-1 reload replaces list and adapter and
          // drops any pages appended earlier.
          if (p == 1) {
            if (!"".equals(uid)) {
              String temp = (String) map.get("user");
              // The user object is parsed through JsonParser with a Gson TypeToken, while goods
              // are parsed with fastjson.
              Type beanType = new com.google.gson.reflect.TypeToken<ScoreMarketUser>() {
              }.getType();
              dataInfo = (ScoreMarketUser) JsonParser.parseObject(temp, beanType);
            } else {
              dataInfo.setUser_id("0");
            }
            String temp = (String) map.get("goods");
            list = com.alibaba.fastjson.JSON.parseArray(temp, ScoreMarketProduct.class);
            ScoreMarketFragment.this.p = Integer.parseInt((String) map.get("p"));
            max = Integer.parseInt((String) map.get("max_p"));
            // p and max reach the adapter as int values at creation; later pages update only the
            // fields here, not the adapter's copies.
            adapter = new ScoreProductAdapter(getContext(), list, dataInfo, ScoreMarketFragment.this.p, max, uid);
            recycler.setAdapter(adapter);
          } else {
            String temp = (String) map.get("goods");
            List<ScoreMarketProduct> lvPostBeans = com.alibaba.fastjson.JSON.parseArray(temp, ScoreMarketProduct.class);
            ScoreMarketFragment.this.p = Integer.parseInt((String) map.get("p"));
            max = Integer.parseInt((String) map.get("max_p"));
            list.addAll(lvPostBeans);
            // Done after addAll, so the range is the last lvPostBeans.size() positions of the
            // adapter.
            adapter.notifyItemRangeInserted(adapter.getItemCount() - lvPostBeans.size(), lvPostBeans.size());
          }
        }

      });
    }else{
      Toast.makeText(getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
    }
  }

}
