/*
 * Wraps each game-related endpoint of ApiClient.api in an asynchronous Retrofit call and turns the
 * outcome into calls on a listener supplied by the caller. Each method builds its request from an
 * ApiUrls path plus its arguments, some adding the token or user id from UserSession, and enqueues
 * it, so results arrive later through the anonymous Callback. In a response body, a code of 1
 * counts as success, and any other code is passed on with the server's message. Transport failures
 * go through onFailure. The gift and collect methods also sign the token together with a
 * timestamp.
 */
package quavanor.bjkyzh.combo.kotlin.impls

import com.gushenge.atools.util.TimeUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import quavanor.bjkyzh.combo.kotlin.beans.Code
import quavanor.bjkyzh.combo.kotlin.beans.Codes
import quavanor.bjkyzh.combo.kotlin.beans.Deal
import quavanor.bjkyzh.combo.kotlin.beans.Game
import quavanor.bjkyzh.combo.kotlin.beans.GameDetail
import quavanor.bjkyzh.combo.kotlin.beans.Server
import quavanor.bjkyzh.combo.kotlin.beans.Sort
import quavanor.bjkyzh.combo.kotlin.services.GameService
import quavanor.bjkyzh.combo.kotlin.callbacks.GameCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.GameDetailCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.GamePageCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.ListCallback
import quavanor.bjkyzh.combo.kotlin.callbacks.SortCallback
import quavanor.bjkyzh.combo.kotlin.settings.ApiClient
import quavanor.bjkyzh.combo.kotlin.settings.ApiConfig.UserSession
import quavanor.bjkyzh.combo.kotlin.settings.ApiUrls
import quavanor.bjkyzh.combo.kotlin.utils.sign

/**
 * Singleton with no fields of its own, so calls share no state here beyond what UserSession
 * returns.
 */
object GameImpl:GameService {

    override fun sort(listener: SortCallback) {
        ApiClient.api.sort(ApiUrls.sort()).enqueue(object :Callback<Codes<Sort>>{
            override fun onFailure(call: Call<Codes<Sort>>, t: Throwable) {
                // A Throwable whose message is null leads to no listener call at all in this
                // method.
                t.message?.let {
                    listener.error(it)
                }
            }

            override fun onResponse(call: Call<Codes<Sort>>, response: Response<Codes<Sort>>) {
                response.body()?.let {
                    // Only code 1 counts as success; any other value forwards the server's message
                    // to error.
                    if (it.code!=1){
                        listener.error(it.message)
                    }else{
                        listener.onSorts(it.data)
                    }
                }
            }

        })
    }

    override fun sortGame(sort: Int, page: Int, listener: GamePageCallback) {
        ApiClient.api.sortGame(ApiUrls.sortGame(),sort,page).enqueue(object :Callback<Codes<Game>>{
            override fun onFailure(call: Call<Codes<Game>>, t: Throwable) {
                t.message?.let {
                    listener.error(it)
                }
            }

            override fun onResponse(call: Call<Codes<Game>>, response: Response<Codes<Game>>) {
                response.body()?.let {
                    if (it.code!=1){
                        listener.error(it.message)
                    }else{
                        // The current page p and max_p are passed through unchanged alongside the
                        // list.
                        listener.onGamePage(it.data,it.p,it.max_p)
                    }
                }
                // This runs only when body() is null, for example when Retrofit leaves the body
                // empty on a non-2xx status, so that case still reaches error; a non-null body was
                // already handled above.
                response.body() ?: listener.error("查询失败")

            }


        })
    }

    override fun gameDetailTop(listener: GameCallback) {
        // The request carries both the token and the user id from UserSession, so it needs a
        // current session.
        ApiClient.api.detailTop(ApiUrls.detailTop(), UserSession.token(),UserSession.userId()).enqueue(object :Callback<Code<Game>>{
            override fun onFailure(call: Call<Code<Game>>, t: Throwable) {
                // t.toString() includes the exception class name, so a non-null text reaches error
                // even when the message is null.
                listener.error(t.toString())
            }
            override fun onResponse(call: Call<Code<Game>>, response: Response<Code<Game>>) {
                // A null body reports an error here, and the let below is then skipped, so only
                // one callback fires.
                if (response.body()==null){
                    listener.error("查询失败")
                }
                response.body()?.let {code->
                    if (code.code!=1){
                        listener.error(code.message)
                    }else{
                        // A success code with null data calls onRetry instead of error; when data
                        // is present, only onGame fires.
                        if (code.data==null){
                            listener.onRetry()
                        }
                        code.data?.let {
                            listener.onGame(it)
                        }
                    }
                }
            }

        })
    }

    override fun gameDetailTab(listener: GameDetailCallback) {
        ApiClient.api.detailTab(ApiUrls.detailTab(), UserSession.userId()).enqueue(object :Callback<Code<GameDetail>>{
            override fun onFailure(call: Call<Code<GameDetail>>, t: Throwable) {
                listener.error(t.toString())
            }
            override fun onResponse(call: Call<Code<GameDetail>>, response: Response<Code<GameDetail>>) {
                if (response.body()==null){
                    listener.error("查询失败")
                }
                response.body()?.let {code->
                    if (code.code!=1){
                        listener.error(code.message)
                    }else{
                        // Here a success code with null data goes to error with the server
                        // message, unlike gameDetailTop, which calls onRetry.
                        if (code.data==null){
                            listener.error(code.message)
                        }
                        code.data?.let {
                            listener.onDetail(it)
                        }
                    }
                }
            }

        })
    }

    override fun rank(kind: Int, page: Int, pageSize: Int, listener: ListCallback<Game>) {
        // kind, page and pageSize are sent as given; no range check happens here.
        ApiClient.api.rank(ApiUrls.rank(),kind,page,pageSize).enqueue(object :Callback<Codes<Game>>{
            override fun onFailure(call: Call<Codes<Game>>, t: Throwable) {
                listener.error(t.toString())
            }

            override fun onResponse(call: Call<Codes<Game>>, response: Response<Codes<Game>>) {
                if (response.body()==null){
                    listener.error("查询失败")
                }
                response.body()?.let {code->
                    if (code.code!=1){
                        listener.error(code.message)
                    }else{
                        listener.onPage(code.data,code.p,code.max_p)
                    }
                }
            }

        })
    }

    override fun gameDetailDeal(id: Int, listener: ListCallback<Deal>) {
        ApiClient.api.detailDeal(ApiUrls.detailDeal(),UserSession.userId(),id).enqueue(object :Callback<Codes<Deal>>{
            // In this method, a network failure, a null body and a non-success code all end in
            // onStart; only a code of 1 reaches onPage.
            override fun onFailure(call: Call<Codes<Deal>>, t: Throwable) {
                listener.onStart()
            }

            override fun onResponse(call: Call<Codes<Deal>>, response: Response<Codes<Deal>>) {
                if (response.body()==null){
                    listener.onStart()
                }
                response.body()?.let {code->
                    if (code.code!=1){
                        listener.onStart()
                    }else{
                        listener.onPage(code.data,code.p,code.max_p)
                    }
                }
            }

        })
    }

    override fun gameDetailServer(id: Int, listener: ListCallback<Server>) {
        // Same reporting scheme as gameDetailDeal: every non-success path calls onStart, and
        // success calls onPage.
        ApiClient.api.detailServer(ApiUrls.detailServer(),UserSession.userId(),id).enqueue(object :Callback<Codes<Server>>{
            override fun onFailure(call: Call<Codes<Server>>, t: Throwable) {
                listener.onStart()
            }

            override fun onResponse(call: Call<Codes<Server>>, response: Response<Codes<Server>>) {
                if (response.body()==null){
                    listener.onStart()
                }
                response.body()?.let {code->
                    if (code.code!=1){
                        listener.onStart()
                    }else{
                        listener.onPage(code.data,code.p,code.max_p)
                    }
                }
            }

        })
    }

    override fun getGift(id: String, listener: ListCallback<String>) {
        // The string fed to sign is the token, then t, then the fixed suffix, joined by string
        // concatenation. For example, token abc and t 1000 give abc1000 followed by the suffix.
        // The same t is also sent as a request parameter.
        val t= TimeUtils.currentSeconds()
        val sign= sign(UserSession.token()+t+"SIGN_SALT_PLACEHOLDER")
        ApiClient.api.gift(ApiUrls.gift(),UserSession.token(),id,t,sign).enqueue(object :Callback<Code<String>>{
            // Inside this callback, t is the Throwable and shadows the timestamp declared above.
            override fun onFailure(call: Call<Code<String>>, t: Throwable) {
                listener.error(t.toString())
            }
            override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
                if (response.body()==null){
                    listener.error("领取失败")
                }
                response.body()?.let { code ->
                    if (code.code!=1){
                        listener.error(code.message)
                    }else{
                        // Success with null data still goes to onItem, carrying a fixed fallback
                        // text instead of a gift code.
                        listener.onItem(code.data?:"未生成礼包码,请重新领取")
                    }
                }
            }

        })
    }

    override fun gameCollect(gid: String,listener: ListCallback<String>) {
        val t= TimeUtils.currentSeconds()
        // Signed the same way as getGift, from the token, the current seconds and the same suffix.
        val sign= sign(UserSession.token()+t+"SIGN_SALT_PLACEHOLDER")
        ApiClient.api.collectGame(ApiUrls.collect(), UserSession.token(),gid,t,sign).enqueue(object :Callback<Code<String>>{
            override fun onFailure(call: Call<Code<String>>, t: Throwable) {
                listener.error(t.toString())
            }

            override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
                if (response.body()==null){
                    listener.error("收藏失败")
                }
                response.body()?.let { code ->
                    if (code.code!=1){
                        listener.error(code.message)
                    }else{
                        // A successful collect carries no payload, so onFinish alone signals
                        // completion.
                        listener.onFinish()
                    }
                }
            }

        })
    }

    override fun gameCollectCancel(id: String, listener: ListCallback<String>) {
        val t= TimeUtils.currentSeconds()
        // Same signing steps as getGift and gameCollect, computed fresh for each call.
        val sign= sign(UserSession.token()+t+"SIGN_SALT_PLACEHOLDER")
        ApiClient.api.cancelCollect(ApiUrls.cancelCollect(),UserSession.token(),id,t,sign).enqueue(object :Callback<Code<String>>{
            override fun onFailure(call: Call<Code<String>>, t: Throwable) {
                listener.error(t.toString())
            }

            override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
                if (response.body()==null){
                    listener.error("取消失败")
                }
                response.body()?.let { code ->
                    if (code.code!=1){
                        listener.error(code.message)
                    }else{
                        listener.onFinish()
                    }

                }
            }

        })
    }

}
