/*
 * Fetches home-page data through ApiClient.api in two variants, one paged by kind, page and size
 * and one by kind alone. Each variant hands the result to a HomeCallback asynchronously, never
 * checking a status code.
 */
package quavanor.bjkyzh.combo.kotlin.impls

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import quavanor.bjkyzh.combo.kotlin.beans.Home
import quavanor.bjkyzh.combo.kotlin.services.HomeService
import quavanor.bjkyzh.combo.kotlin.callbacks.HomeCallback
import quavanor.bjkyzh.combo.kotlin.settings.ApiClient
import quavanor.bjkyzh.combo.kotlin.settings.ApiUrls

class HomeImpl:HomeService {
    override fun home(kind: Int, page: Int, size: Int, listener: HomeCallback) {
        ApiClient.api.home(ApiUrls.home(), kind, page, size).enqueue(object : Callback<Home> {
            override fun onFailure(call: Call<Home>, t: Throwable) {
                // Falls back from message to localizedMessage and then to a fixed text, so error
                // always receives a non-null string.
                listener.error(t.message?:t.localizedMessage?:"暂未获取错误信息")
            }
            override fun onResponse(call: Call<Home>, response: Response<Home>) {
                // Every response reaches onHome, including an error status or a null body; a
                // default-constructed Home stands in when no body is present.
                listener.onHome(response.body() ?: Home())
            }

        })
    }

    override fun home(kind: Int, listener: HomeCallback) {
        ApiClient.api.home(ApiUrls.home(), kind).enqueue(object : Callback<Home> {
            override fun onFailure(call: Call<Home>, t: Throwable) {
                listener.error(t.message?:t.localizedMessage?:"暂未获取错误信息")
            }
            override fun onResponse(call: Call<Home>, response: Response<Home>) {
                listener.onHome(response.body() ?: Home())
            }

        })
    }
}
