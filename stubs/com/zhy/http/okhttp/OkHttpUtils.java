// Stand-in for the okhttputils library (not served by any registry): posts a form with OkHttp, answers on the main looper.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpUtils {

    // Default proxy selector: the JVM http.proxyHost / http.proxyPort properties route the calls.
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OkHttpUtils() {
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static final class PostFormBuilder {
        private String url;
        private final FormBody.Builder form = new FormBody.Builder();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder addParams(String key, String value) {
            form.add(key, value == null ? "" : value);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
        }
    }

    public static final class RequestCall {
        private final Request request;
        /**
         * This is always 0 because this stub has no id setter. okhttputils instead passes the id
         * set on its request builder.
         */
        private final int id = 0;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * Only onResponse or onError ever reach the callback here. okhttputils also calls onBefore
         * and onAfter around the request.
         */
        public void execute(final StringCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(() -> callback.onError(call, e, id));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) {
                            final IOException e = new IOException("HTTP " + response.code() + " for " + request.url());
                            main.post(() -> callback.onError(call, e, id));
                            return;
                        }
                        final String text = body == null ? "" : body.string();
                        main.post(() -> callback.onResponse(text, id));
                    } catch (final IOException e) {
                        main.post(() -> callback.onError(call, e, id));
                    }
                }
            });
        }
    }
}
