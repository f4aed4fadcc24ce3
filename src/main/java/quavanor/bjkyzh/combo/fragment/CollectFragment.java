/*
 * Shows one list of per-user entries and one recommended list in a vertical RecyclerView, both
 * loaded by a single POST request keyed by uid. onCreateView binds the views, reads the uid from
 * the hosting MyGameActivity and builds a CollectionAdapter over the two lists, which start empty.
 * It then calls lazyLoad, which sends the request only when the view exists and isVisible from
 * BaseLazyFragment is true. The response callback replaces the lists and passes them to
 * adapter.refresh, so the adapter must exist before any response arrives.
 */
package quavanor.bjkyzh.combo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.activity.MyGameActivity;
import quavanor.bjkyzh.combo.adapter.CollectionAdapter;
import quavanor.bjkyzh.combo.bean.CollectionBean;
import quavanor.bjkyzh.combo.bean.CollectionItemBean;
import quavanor.bjkyzh.combo.kotlin.MyApplication;
import quavanor.bjkyzh.combo.util.JsonParser;

public class CollectFragment extends BaseLazyFragment {
    /**
     * Set only in onCreateView, after the adapter and uid are in place, so lazyLoad never requests
     * before they exist.
     */
    private boolean isShow=false;
    public static final String URL="http://www.gamecenter.example/?ct=azshouyou&ac=shoucang";
    @BindView(R.id.collect_recycler)
    RecyclerView recyclerView;
    private String uid;
    private List<CollectionItemBean> list=new ArrayList<>();
    private List<CollectionBean> beans=new ArrayList<>();
    private CollectionAdapter adapter;
    private void initData(){
        OkHttpUtils.post().url(URL)
                .addParams("uid",uid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MyApplication.Companion.getContext(), "网络连接失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Map map=JsonParser.parseMap(response);
                // beans is replaced only when code is "1"; on any other code the previous beans
                // are passed to refresh again, while the tuijian list is still parsed and
                // replaced.
                if("1".equals(map.get("code"))){
                    String temp=(String) map.get("list");
                     beans= com.alibaba.fastjson.JSON.parseArray(temp,CollectionBean.class);

                }
                String temp=(String) map.get("tuijian");
                 list=com.alibaba.fastjson.JSON.parseArray(temp,CollectionItemBean.class);
                adapter.refresh(beans,list);


            }
        });
    }

    @Override
    protected void lazyLoad() {
        if(isShow&&isVisible){
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_collect,container,false);
        ButterKnife.bind(this,v);
        isShow =true;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL , false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The cast requires this fragment to be hosted by MyGameActivity; any other host makes it
        // throw ClassCastException.
        uid=((MyGameActivity)getActivity()).getUid();
        adapter  = new CollectionAdapter(getActivity(),beans,list,"shoucang",uid);
        recyclerView.setAdapter(adapter);
        lazyLoad();
        return v;
    }
}
