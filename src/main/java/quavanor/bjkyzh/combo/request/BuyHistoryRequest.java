/*
 * Fetches a user's purchase history by posting uid to ORDERS_URL and hands the parsed records to a
 * listener. Transport failures go to listener.error with the exception text. Every parsed response
 * goes to listener.success along with the server code.
 */
package quavanor.bjkyzh.combo.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import quavanor.bjkyzh.combo.api.UrlConstants;
import quavanor.bjkyzh.combo.bean.BuyHistoryData;
import quavanor.bjkyzh.combo.util.JsonParser;
import quavanor.bjkyzh.combo.listener.BuyHistoryListener;
import quavanor.bjkyzh.combo.request.contract.BuyHistoryApi;

public class BuyHistoryRequest implements BuyHistoryApi {

    @Override
    public void loadBuyHistory(Activity activity, String uid, final BuyHistoryListener listener) {
        OkHttpUtils.post()
                .url(UrlConstants.ORDERS_URL)
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.error(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is read as a map whose "list" entry is itself a JSON array in
                        // string form. That string is parsed a second time, and Gson turns each
                        // element into a BuyHistoryData.
                        Map map = JsonParser.parseMap(response);
                        String code = (String) map.get("code");
                        String result = (String) map.get("list");
                        List<BuyHistoryData> datas = new ArrayList<>();
                        Gson gson = new Gson();
                        // Only code "1" fills the list. Any other code still reaches success, with
                        // an empty list, so the listener must check the code before treating an
                        // empty list as no orders.
                        if ("1".equals(code)) {
                            JsonElement items = new com.google.gson.JsonParser().parse(result);
                            for (JsonElement item : items.getAsJsonArray()) {
                                BuyHistoryData buyHistoryData = gson.fromJson(item, BuyHistoryData.class);
                                datas.add(buyHistoryData);
                            }
                        }
                        listener.success(code, datas);
                    }
                });
    }
}
