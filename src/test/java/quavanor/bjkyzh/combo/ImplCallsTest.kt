/*
 * Calls the Impl request objects directly against BackendServer and checks which listener method
 * each call ends in, and with what argument. Rec implements every callback interface and records
 * each call as a name paired with its argument. answer runs one request with a new Rec, waits for
 * the first record, and requires that there is exactly one. arg and page then check the name and
 * unpack the argument. The tests cover normal answers, refusals from the server, and a stopped
 * server.
 */
package quavanor.bjkyzh.combo

import com.alibaba.fastjson.JSON
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.junit.Assert.assertEquals
import org.junit.Test
import quavanor.bjkyzh.combo.bean.CollectionBean
import quavanor.bjkyzh.combo.fragment.CollectFragment
import quavanor.bjkyzh.combo.kotlin.beans.*
import quavanor.bjkyzh.combo.kotlin.callbacks.*
import quavanor.bjkyzh.combo.kotlin.impls.AppImpl
import quavanor.bjkyzh.combo.kotlin.impls.GameImpl
import quavanor.bjkyzh.combo.kotlin.impls.HomeImpl
import quavanor.bjkyzh.combo.kotlin.impls.UserImpl
import quavanor.bjkyzh.combo.kotlin.impls.WealImpl
import quavanor.bjkyzh.combo.kotlin.settings.ApiConfig
import quavanor.bjkyzh.combo.util.JsonParser

/** Records each listener call as its name to its argument (a page as [items, p, max_p]). */
@Suppress("UNCHECKED_CAST")
class Rec : ListCallback<Any?>, AppConfigCallback, LaunchCallback, UpdateCallback, HomeCallback, SortCallback,
    GamePageCallback, GameCallback, GameDetailCallback, MeCallback, UserInfoCallback, StatusCallback,
    StringResultCallback, MessageCallback, TextCallback, GuestLoginCallback, AddressListCallback, WealCallback {
    /**
     * Kept in arrival order, so the first call decides what answer returns.
     */
    val calls = ArrayList<Pair<String, Any?>>()
    private fun add(name: String, arg: Any? = null) { calls += name to arg }
    /**
     * ListCallback's type argument is erased, so the same Rec serves any item type through this
     * cast.
     */
    fun <T> list() = this as ListCallback<T>
    override fun error(error: String) = add("error", error)
    override fun onStart() = add("onStart")
    override fun onStarted() = add("onStarted")
    override fun onRetry() = add("onRetry")
    override fun onFinish() = add("onFinish")
    override fun onItem(item: Any?) = add("onItem", item)
    /**
     * A page is stored as a list of the items, page and maxPage, so page() can read it by
     * position.
     */
    override fun onPage(items: ArrayList<Any?>, page: Int, maxPage: Int) = add("onPage", listOf(items, page, maxPage))
    override fun onGamePage(list: List<Game>, page: Int, maxPage: Int) = add("onGamePage", listOf(list, page, maxPage))
    override fun onConfig(bean: AppConfig) = add("onConfig", bean)
    override fun onLaunch(bean: Launch) = add("onLaunch", bean)
    override fun onUpdate(bean: UpdateAppBean) = add("onUpdate", bean)
    override fun onHome(bean: Home) = add("onHome", bean)
    override fun onSorts(list: List<Sort>) = add("onSorts", list)
    override fun onGame(bean: Game) = add("onGame", bean)
    override fun onDetail(bean: GameDetail) = add("onDetail", bean)
    override fun onMe(bean: MeBean) = add("onMe", bean)
    override fun onUserInfo(userInfo: UserInfo) = add("onUserInfo", userInfo)
    override fun success(status: String) = add("success", status)
    override fun onText(text: String) = add("onText", text)
    override fun onGuestLogin(bean: GuestLogin) = add("onGuestLogin", bean)
    override fun onAddresses(list: List<Address>) = add("onAddresses", list)
    override fun onWeals(list: List<Weal>) = add("onWeals", list)
}

/** Runs one call with a fresh recorder and gives the one listener call it ends in. */
fun BackendTest.answer(start: (Rec) -> Unit): Pair<String, Any?> {
    val rec = Rec()
    start(rec)
    waitUntil("an answer") { rec.calls.isNotEmpty() }
    // Requires exactly one record, so a call that reports both error and onFinish fails here.
    assertEquals("${rec.calls}", 1, rec.calls.size)
    return rec.calls[0]
}

/** The argument of a call that must be [name]. */
@Suppress("UNCHECKED_CAST")
fun <B> Pair<String, Any?>.arg(name: String): B {
    // A wrong name fails with the whole pair in the message. The cast below shows a wrong type
    // only where the value is used.
    assertEquals("$this", name, first)
    return second as B
}

/** The names of a page's items and its p and max_p. */
@Suppress("UNCHECKED_CAST")
fun Pair<String, Any?>.page(name: String, label: (Any) -> String) =
    arg<List<Any>>(name).let { listOf((it[0] as List<Any>).map(label), it[1], it[2]) }

class ImplCallsTest : BackendTest() {
    /**
     * Labels a Game by its name for page().
     */
    private val gameName: (Any) -> String = { (it as Game).name }

    @Test
    fun appCalls() {
        val config: AppConfig = answer { AppImpl.config(it) }.arg("onConfig")
        // Each tab pairs a name with its status. The H5 tab's status is false.
        assertEquals(listOf("推荐" to true, "网游" to true, "单机" to true, "H5" to false), config.tabs.map { it.name to it.status })
        assertEquals("http://img.example/launch.png", answer { AppImpl.launch(it) }.arg<Launch>("onLaunch").image)
        assertEquals(2, answer { AppImpl.updateApp(1, it) }.arg<UpdateAppBean>("onUpdate").version)
        // a launch answer without data starts as a failed one does
        data().remove("launch")
        // A launch answer with no data ends in onStarted with no argument.
        assertEquals("onStarted" to null, answer { AppImpl.launch(it) })
    }

    @Test
    fun homeCalls() {
        val page: Home = answer { HomeImpl().home(0, 2, 2, it) }.arg("onHome")
        // The answer's p of 3 can exceed its max_p of 2, so the two are compared as sent.
        assertEquals(listOf(listOf("仙侠奇缘", "三国战纪"), 3, 2), listOf(page.data.map { it.name }, page.p, page.max_p))
        val first: Home = answer { HomeImpl().home(1, it) }.arg("onHome")
        assertEquals(listOf(listOf("龙城霸业", "三国战纪"), 2, 2), listOf(first.data.map { it.name }, first.p, first.max_p))
        // every answer reaches onHome, a refusal too
        val refused: Home = answer { HomeImpl().home(9, it) }.arg("onHome")
        // A refusal still arrives as a Home, with code 0 and the server's message.
        assertEquals(0 to "分类不存在", refused.code to refused.message)
    }

    @Test
    fun gameCalls() {
        // Before logIn, the detail call ends in an error that asks the user to log in.
        assertEquals("error" to "请先登录", answer { GameImpl.gameDetailTop(it) })
        logIn()
        assertEquals(listOf("精选", "角色扮演", "策略", "休闲"), answer { GameImpl.sort(it) }.arg<List<Sort>>("onSorts").map { it.name })
        assertEquals(listOf(listOf("赛车狂飙"), 3, 2), answer { GameImpl.sortGame(2, 2, it) }.page("onGamePage", gameName))
        // An unknown sort id ends in error, where the rank call and home both behave differently
        // on a refusal.
        assertEquals("error" to "分类不存在", answer { GameImpl.sortGame(9, 1, it) })
        assertEquals("星辰传说", answer { GameImpl.gameDetailTop(it) }.arg<Game>("onGame").name)
        assertEquals("星辰传说是一款星际冒险角色扮演游戏。", answer { GameImpl.gameDetailTab(it) }.arg<GameDetail>("onDetail").content)
        assertEquals(listOf(listOf("星辰传说 满级账号", "星辰传说 稀有坐骑号"), 2, 1),
            answer { GameImpl.gameDetailDeal(1, it.list()) }.page("onPage") { (it as Deal).title })
        assertEquals(listOf(listOf("双线1服", "双线2服"), 2, 1),
            answer { GameImpl.gameDetailServer(1, it.list()) }.page("onPage") { (it as Server).name })
        assertEquals(listOf(listOf("龙城霸业", "萌宠消消乐"), 2, 2), answer { GameImpl.rank(1, 1, 2, it.list()) }.page("onPage", gameName))
        assertEquals("error" to "分类不存在", answer { GameImpl.rank(9, 1, 2, it.list()) })

        val code: String = answer { GameImpl.getGift("31", it.list()) }.arg("onItem")
        // Claiming the same gift again gives back the same code.
        assertEquals("onItem" to code, answer { GameImpl.getGift("31", it.list()) })
        assertEquals("error" to "礼包不存在", answer { GameImpl.getGift("99", it.list()) })

        // Collecting ends in onFinish and appends 101 after the 102 and 103 already held.
        // Collecting it twice is refused.
        assertEquals("onFinish" to null, answer { GameImpl.gameCollect("101", it.list()) })
        assertEquals(listOf("102", "103", "101"), collection())
        assertEquals("error" to "已收藏", answer { GameImpl.gameCollect("101", it.list()) })
        assertEquals("onFinish" to null, answer { GameImpl.gameCollectCancel("101", it.list()) })
        assertEquals(listOf("102", "103"), collection())
        // Cancelling a game that is not collected is refused with its own message.
        assertEquals("error" to "未收藏", answer { GameImpl.gameCollectCancel("101", it.list()) })
    }

    /** The gids of the logged-in user's collection, read as CollectFragment reads them. */
    private fun collection(): List<String> {
        // Stays null until either callback runs. An error is stored as text too, so the wait ends
        // and the parse below fails.
        var text: String? = null
        // Posts uid 1001 directly, the same user that logIn stores.
        OkHttpUtils.post().url(CollectFragment.URL).addParams("uid", "1001").build().execute(object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) { text = "$e" }
            override fun onResponse(response: String, id: Int) { text = response }
        })
        waitUntil("the collection") { text != null }
        // parseMap keeps "list" as JSON text, which fastjson then reads as CollectionBean items.
        return JSON.parseArray(JsonParser.parseMap(text!!)["list"], CollectionBean::class.java).map { it.gid }
    }

    /** Where the comments say a refusal is no error: the detail lists and the balance start over instead. */
    @Test
    fun refusalsThatStartOver() {
        // Without logIn both detail lists are refused and end in onStart, not in error.
        assertEquals("onStart" to null, answer { GameImpl.gameDetailDeal(1, it.list()) })
        assertEquals("onStart" to null, answer { GameImpl.gameDetailServer(1, it.list()) })
        // uid 9999 is unknown to the server, so the balance request is refused.
        ApiConfig.UserSession.saveLogin("9999")
        assertEquals("onStart" to null, answer { UserImpl.balance(it) })
    }

    /** With the server gone each call still ends in its one listener call. */
    @Test
    fun serverDown() {
        logIn()
        // Stopped after logIn, so every request below fails at the connection.
        server.stop()
        assertEquals("error" to "APP配置文件加载失败,请连接网络后重新进入APP", answer { AppImpl.config(it) })
        // A failed launch ends in onStarted, the same as a launch answer with no data.
        assertEquals("onStarted" to null, answer { AppImpl.launch(it) })
        assertEquals("error", answer { AppImpl.updateApp(1, it) }.first)
        assertEquals("error", answer { HomeImpl().home(0, 1, 2, it) }.first)
        assertEquals("error", answer { GameImpl.sort(it) }.first)
        // The detail list and the balance end in onStart when the connection fails, as they do on
        // a refusal.
        assertEquals("onStart" to null, answer { GameImpl.gameDetailDeal(1, it.list()) })
        assertEquals("onStart" to null, answer { UserImpl.balance(it) })
        assertEquals("error", answer { UserImpl.login("player1", "secret1", it.list()) }.first)
        assertEquals("error", answer { WealImpl.getWealFunction(it) }.first)
    }
}
