/*
 * AppImpl serves AppService by sending three asynchronous Retrofit requests, for app config,
 * launch data and update checks, through the shared ApiClient.api with URLs from ApiUrls. Each
 * response arrives wrapped in a Code object, and only code 1 with non-null data counts as success.
 * Config and update failures reach the listener's error method, while launch failures fall back to
 * onStarted so startup can continue. Each callback path makes one listener call per response.
 */
package quavanor.bjkyzh.combo.kotlin.impls

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import quavanor.bjkyzh.combo.kotlin.beans.AppConfig
import quavanor.bjkyzh.combo.kotlin.beans.Code
import quavanor.bjkyzh.combo.kotlin.beans.Launch
import quavanor.bjkyzh.combo.kotlin.beans.UpdateAppBean
import quavanor.bjkyzh.combo.kotlin.callbacks.AppConfigCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.LaunchCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.UpdateCallback
import quavanor.bjkyzh.combo.kotlin.services.AppService
import quavanor.bjkyzh.combo.kotlin.settings.ApiClient
import quavanor.bjkyzh.combo.kotlin.settings.ApiUrls

/**
 * Holds no state, so the three methods can be called in any order and any number of times.
 */
object AppImpl : AppService {
    override fun config(listener: AppConfigCallback) {
        // The call returns at once and the listener is called later from the Retrofit callback.
        ApiClient.api.getAppConfig(ApiUrls.configUrl()).enqueue(object : Callback<Code<AppConfig>> {
            // Transport or parsing failures get the same fixed message as a bad response, so the
            // listener cannot tell them apart.
            override fun onFailure(call: Call<Code<AppConfig>>, t: Throwable) {
                listener.error("APP配置文件加载失败,请连接网络后重新进入APP")
            }

            override fun onResponse(
                call: Call<Code<AppConfig>>,
                response: Response<Code<AppConfig>>
            ) {
                response.body()?.let {
                    // a code of 1 marks a successful response
                    when (it.code) {
                        1 -> {
                            if (it.data == null) {
                                listener.error("APP配置文件加载失败,请连接网络后重新进入APP")
                            }
                            it.data?.let { config -> listener.onConfig(config) }
                        }
                        else -> {
                            listener.error("APP配置文件加载失败,请连接网络后重新进入APP")
                        }
                    }
                }
                // Retrofit gives a null body for non-2xx responses, and the let block above skips
                // those, so this check is what reports them.
                if (response.body() == null) {
                    listener.error("APP配置文件加载失败,请连接网络后重新进入APP")
                }
            }
        })
    }

    override fun launch(listener: LaunchCallback) {
        ApiClient.api.getLaunch(ApiUrls.launchUrl())
            .enqueue(object : Callback<Code<Launch>> {
                // Launch data is optional, so a failed request still lets startup go on without
                // surfacing the error.
                override fun onFailure(call: Call<Code<Launch>>, t: Throwable) {
                    listener.onStarted()
                }

                override fun onResponse(call: Call<Code<Launch>>, response: Response<Code<Launch>>) {
                    response.body()?.let {
                        when (it.code) {
                            1 -> it.data?.let { data -> listener.onLaunch(data) } ?: listener.onStarted()
                            else -> {
                                // Any code other than 1, or 1 without data, falls back to onStarted in the same way.
                                listener.onStarted()
                            }
                        }
                    }
                    if (response.body() == null) {
                        listener.onStarted()
                    }
                }
            })
    }

    /**
     * The version is sent with the request so the server can decide whether a newer build exists.
     */
    override fun updateApp(version: Long, listener: UpdateCallback) {
        ApiClient.api.checkUpdate(ApiUrls.updateUrl(), version)
            .enqueue(object : Callback<Code<UpdateAppBean>> {
                override fun onFailure(call: Call<Code<UpdateAppBean>>, e: Throwable) {
                    // If the throwable has no message, toString on the null yields the text
                    // "null".
                    listener.error(e.message.toString())
                }

                override fun onResponse(call: Call<Code<UpdateAppBean>>, response: Response<Code<UpdateAppBean>>) {
                    response.body()?.let {
                        when (it.code) {
                            1 -> {
                                it.data?.let { update -> listener.onUpdate(update) }
                                if (it.data == null) {
                                    listener.error("检查更新失败")
                                }
                            }
                            else -> listener.error(it.message)
                        }
                    }
                    if (response.body() == null) {
                        listener.error("检查更新失败")
                    }
                }
            })
    }
}
