/*
 * Loads one gift package's details and its related gifts by posting id to LB_INFO_URL. On code
 * "1", the "lb" and "xglb" strings are parsed into a Game_Lb_DataInfo and a List<GiftVertical> and
 * passed to listener.Success. Transport errors and every other code only show a toast, so the
 * listener never hears of a failure.
 */
package quavanor.bjkyzh.combo.request;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.anko.ToastsKt;

import quavanor.bjkyzh.combo.api.UrlConstants;
import quavanor.bjkyzh.combo.bean.Game_Lb_DataInfo;
import quavanor.bjkyzh.combo.bean.GiftVertical;
import quavanor.bjkyzh.combo.util.JsonParser;
import quavanor.bjkyzh.combo.listener.GameLBDataListener;
import quavanor.bjkyzh.combo.request.contract.GameLbApi;

public class GameLbRequest implements GameLbApi {

    @Override
    public void loadGameLb(final Activity activity, String id, final GameLBDataListener listener) {
        OkHttpUtils.post()
                .url(UrlConstants.LB_INFO_URL)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The toast is shown on the activity passed in, which is why that
                        // parameter is declared final for use inside this callback.
                        ToastsKt.toast(activity, "123");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map map = JsonParser.parseMap(response);
                        String code = (String) map.get("code");
                        if ("1".equals(code)) {
                            String lb = (String) map.get("lb");
                            String xglb = (String) map.get("xglb");
                            // TypeToken captures the full generic type, such as
                            // List<GiftVertical>, at runtime, which a class literal cannot
                            // express.
                            Type lbDateInfoType = new TypeToken<Game_Lb_DataInfo>(){}.getType();
                            final Type xgLbListType = new TypeToken<List<GiftVertical>>(){}.getType();
                            Game_Lb_DataInfo game_lb_dataInfo = (Game_Lb_DataInfo) JsonParser.parseObject(lb, lbDateInfoType);
                            List<GiftVertical> xgLbList = JsonParser.parseList(xglb, xgLbListType);
                            // The details and the related list reach the listener together in a
                            // single call, and only on this branch.
                            listener.Success(game_lb_dataInfo, xgLbList);
                        } else {
                            ToastsKt.toast(activity, "456");
                        }
                    }
                });
    }
}
