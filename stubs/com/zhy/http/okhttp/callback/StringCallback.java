// Stand-in for the okhttputils library's StringCallback (not served by any registry): receives the body text or the failure.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Unlike okhttputils, has no Callback base class and parses no response.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
