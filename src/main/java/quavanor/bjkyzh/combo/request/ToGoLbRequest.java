/*
 * Claims a gift for a user by posting uid, the gift id as gid, and type to LB_GET_URL. The reply's
 * "KEY" entry goes to listener.error when the code is "0" and to listener.success when the code is
 * "1". Any other code calls neither.
 */
package quavanor.bjkyzh.combo.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import quavanor.bjkyzh.combo.api.UrlConstants;
import quavanor.bjkyzh.combo.util.JsonParser;
import quavanor.bjkyzh.combo.listener.ToGoLBListener;

public class ToGoLbRequest {
    /**
     * Unlike the other request classes here, this one takes no Activity and implements no contract
     * interface.
     */
    public void toGoLb(String uid, String id, String type, final ToGoLBListener listener) {
        OkHttpUtils.post()
                .url(UrlConstants.LB_GET_URL)
                .addParams("uid", uid)
                .addParams("gid", id)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.error(e.toString());
                    }

                    // The callback's id parameter shadows the method's id. The gift id has already
                    // been added as gid before this runs.
                    @Override
                    public void onResponse(String response, int id) {
                        Map map = JsonParser.parseMap(response);
                        String code = (String) map.get("code");
                        if ("0".equals(code)) {
                            String message = (String) map.get("KEY");
                            listener.error(message);
                        } else if ("1".equals(code)) {
                            String key = (String) map.get("KEY");
                            listener.success(key);
                        }
                    }
                });
    }
}
