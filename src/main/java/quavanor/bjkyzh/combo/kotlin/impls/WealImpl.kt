/*
 * Fetches the weal list through ApiClient. Its callbacks run on the main thread, so the listener
 * may touch views.
 */
package quavanor.bjkyzh.combo.kotlin.impls

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import quavanor.bjkyzh.combo.kotlin.beans.Codes
import quavanor.bjkyzh.combo.kotlin.beans.Weal
import quavanor.bjkyzh.combo.kotlin.callbacks.WealCallback
import quavanor.bjkyzh.combo.kotlin.settings.ApiClient
import quavanor.bjkyzh.combo.kotlin.settings.ApiUrls

/**
 * Like the other impls: code 1 reaches onWeals, every other outcome reaches error.
 */
object WealImpl {
    fun getWealFunction(listener: WealCallback) {
        ApiClient.api.weal(ApiUrls.weal()).enqueue(object : Callback<Codes<Weal>> {
            override fun onFailure(call: Call<Codes<Weal>>, t: Throwable) {
                // Network failures and bodies that cannot be read both arrive here, and the
                // listener gets the exception's text.
                listener.error(t.toString())
            }

            override fun onResponse(call: Call<Codes<Weal>>, response: Response<Codes<Weal>>) {
                // Retrofit gives a null body for non-2xx answers, and that case gets a fixed
                // message. The let below then does nothing, so only one callback fires.
                if (response.body() == null) {
                    listener.error("查询失败")
                }
                response.body()?.let { code ->
                    if (code.code != 1) {
                        listener.error(code.message)
                    } else {
                        listener.onWeals(code.data)
                    }
                }
            }
        })
    }
}
