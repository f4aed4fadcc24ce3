/*
 * Posts a phone number and password to LOGIN_URL. On code "1" it saves the returned user details
 * in the "quavanor" preferences, then calls listener.LoginSuccess with the server message. The
 * remember choice decides which extra keys are written. Code "0" only shows the server message as
 * a toast, and any other code does nothing.
 */
package quavanor.bjkyzh.combo.request;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.jetbrains.anko.ToastsKt;

import quavanor.bjkyzh.combo.api.UrlConstants;
import quavanor.bjkyzh.combo.util.JsonParser;
import quavanor.bjkyzh.combo.kotlin.MyApplication;
import quavanor.bjkyzh.combo.listener.LoginListener;
import quavanor.bjkyzh.combo.request.contract.LoginApi;

/**
 * 登录请求
 */

public class LoginRequest implements LoginApi {
    /**
     * This field is assigned from the application instance on each successful login, so it stays
     * null until the first success.
     */
    public SharedPreferences preferences;

    @Override
    public void login(final Activity activity, final String phoneNum, final String passwd, final boolean isChecked, final LoginListener listener) {
        OkHttpUtils.post()
                .url(UrlConstants.LOGIN_URL)
                .addParams("mobile", phoneNum)
                .addParams("passwd", passwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastsKt.toast(activity, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map map = JsonParser.parseMap(response);
                        String code = (String) map.get("code");
                        if ("1".equals(code)) {
                            String message = (String) map.get("message");
                            String data = (String) map.get("data");
                            // The "data" entry is a JSON object in string form, so it is parsed
                            // again to reach user_id, pet_name and mobile.
                            Map dataMap = JsonParser.parseMap(data);
                            String uid = (String) dataMap.get("user_id");
                            preferences = MyApplication.Companion.getInstance().getSharedPreferences("quavanor", Context.MODE_PRIVATE);
                            // Without a user id nothing is saved, yet LoginSuccess below is still
                            // called.
                            if (uid != null) {
                                // "5" holds the user id, "3" the remembered phone number; "4" (a password kept by older builds) is cleared
                                SharedPreferences.Editor editor = preferences.edit();
                                // Removing before putting in the same editor makes no difference
                                // for key "5", since putString overwrites it. All edits take
                                // effect together on apply.
                                editor.remove("5");
                                editor.putString("5", uid);
                                // With remember on, the entered number is saved under "3", and the
                                // returned nickname and mobile are saved under both the literal
                                // keys and the UrlConstants keys. PHONE_NUM_KEY currently equals
                                // "phoneNum", so that pair writes one key, while "petName" and
                                // PET_NAME_KEY are two different keys.
                                if (isChecked) {
                                    editor.remove("3");
                                    editor.remove("4");
                                    editor.putString("3", phoneNum);
                                    editor.putString("petName", (String) dataMap.get("pet_name"));
                                    editor.putString("phoneNum", (String) dataMap.get("mobile"));
                                    editor.putString(UrlConstants.PET_NAME_KEY, (String) dataMap.get("pet_name"));
                                    editor.putString(UrlConstants.PHONE_NUM_KEY, (String) dataMap.get("mobile"));
                                } else {
                                    // With remember off, "3" is cleared so no number is
                                    // remembered, but the nickname and mobile are still stored
                                    // under the UrlConstants keys.
                                    editor.remove("3");
                                    editor.remove("4");
                                    editor.putString(UrlConstants.PET_NAME_KEY, (String) dataMap.get("pet_name"));
                                    editor.putString(UrlConstants.PHONE_NUM_KEY, (String) dataMap.get("mobile"));
                                }
                                // apply writes to disk in the background, and the new values are
                                // already visible to readers of the same preferences when it
                                // returns.
                                editor.apply();
                            }
                            listener.LoginSuccess(message);
                        } else if ("0".equals(code)) {
                            String message = (String) map.get("message");
                            ToastsKt.toast(activity, message);
                        }
                    }
                });
    }
}
