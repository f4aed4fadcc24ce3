/*
 * Fetches the gifts a user holds by posting uid to MY_LB_URL. It turns the "list" string into
 * MyGiftData objects with Gson and hands them to listener.success along with the server code.
 * Transport failures reach listener.error with the exception text instead.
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
import quavanor.bjkyzh.combo.bean.MyGiftData;
import quavanor.bjkyzh.combo.util.JsonParser;
import quavanor.bjkyzh.combo.listener.MyGiftListener;
import quavanor.bjkyzh.combo.request.contract.MyGiftApi;

public class MyGiftRequest implements MyGiftApi {

    @Override
    public void loadMyGifts(Activity activity, String uid, final MyGiftListener listener) {
        OkHttpUtils.post()
                .url(UrlConstants.MY_LB_URL)
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.error(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map map = JsonParser.parseMap(response);
                        String code = (String) map.get("code");
                        List<MyGiftData> datas = new ArrayList<>();
                        // Any code other than "1" leaves the list empty but still calls success.
                        // Callers must tell "no gifts" apart from a failed request by the code,
                        // not by the list size.
                        if ("1".equals(code)) {
                            String data = (String) map.get("list");
                            Gson gson = new Gson();
                            // The array arrives as text inside the outer map, so it is parsed a
                            // second time before each element is mapped.
                            JsonElement items = new com.google.gson.JsonParser().parse(data);
                            for (JsonElement item : items.getAsJsonArray()) {
                                MyGiftData gift = gson.fromJson(item, MyGiftData.class);
                                datas.add(gift);
                            }
                        }
                        listener.success(code, datas);
                    }
                });
    }
}
