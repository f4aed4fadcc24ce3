/*
 * Builds the single Retrofit service once, converting JSON with Gson.
 */
package quavanor.bjkyzh.combo.kotlin.settings

import android.os.Handler
import android.os.Looper
import quavanor.bjkyzh.combo.api.UrlConstants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client of the app; its callbacks run on the main thread.
 */
object ApiClient {
    /**
     * The added slash makes the base address end the way Retrofit requires. A new main-thread
     * Handler posts each callback.
     */
    val api: ApiService = Retrofit.Builder()
        .baseUrl(UrlConstants.BASE_URL + "/")
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(ApiService::class.java)
}
