/*
 * Lists the user's orders that are still selling, in the layout the all-orders and sold screens
 * also use, with the "selling" tab highlighted. initView reads the uid and colours the tabs.
 * initData posts the uid with type=selling and, when the reply's code is "1", sets a new
 * DealOrderAdapter. Unlike those two screens, it reloads in onResume as well as when its view is
 * created.
 */
package quavanor.bjkyzh.combo.deal.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.deal.adapter.DealOrderAdapter;
import quavanor.bjkyzh.combo.deal.bean.DealOrderBean;
import quavanor.bjkyzh.combo.kotlin.MyApplication;
import quavanor.bjkyzh.combo.util.JsonParser;

public class SellingFragment extends Fragment {
    private SharedPreferences sp;
    private String uid;
    /**
     * Last rows received; null until the first successful reply.
     */
    private List<DealOrderBean> beans;

    @BindView(R.id.text)
    ListView listView;
    @BindView(R.id.selling_view)
    View selling;
    @BindView(R.id.bought_view)
    View bought;
    @BindView(R.id.sold_view)
    View sold;
    @BindView(R.id.all_view)
    View all;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view1 = inflater.inflate(R.layout.frag_alldeal, container, false);
        ButterKnife.bind(this, view1);
        initView();
        // onResume, which runs right after, sends the same request again.
        initData();
        return view1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the list each time the fragment returns to the foreground.
        initData();
    }

    private void initData() {
        // On the first call beans is still null, so there is nothing to clear.
        if (beans != null) {
            beans.clear();
        }
        OkHttpUtils.post().url("http://www.trade.example/?" + "ct=aztrade&ac=order&type=selling").addParams("uid", uid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Failures only show a short toast; the list keeps its current adapter.
                Toast.makeText(MyApplication.Companion.getContext(), "网络连接失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                Map<String, String> map = JsonParser.parseMap(s);
                String code = map.get("code");
                String result = map.get("result");
                // Any code other than "1" leaves the list as it is. On success, a new adapter
                // built from the parsed array replaces the old one.
                if ("1".equals(code)) {
                    beans = com.alibaba.fastjson.JSON.parseArray(result, DealOrderBean.class);
                    DealOrderAdapter adapter = new DealOrderAdapter(getActivity(), R.layout.deal_order_item, beans, 0);
                    listView.setAdapter(adapter);
                }
            }
        });
    }

    private void initView() {
        sp = MyApplication.Companion.getContext().getSharedPreferences("quavanor", Context.MODE_PRIVATE);
        // Empty when no uid is stored; the request is still sent with that value.
        uid = sp.getString("5", "");
        // The selling tab gets the primary colour and the other three get white.
        selling.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        sold.setBackgroundColor(getResources().getColor(R.color.white));
        all.setBackgroundColor(getResources().getColor(R.color.white));
        bought.setBackgroundColor(getResources().getColor(R.color.white));


    }
}
