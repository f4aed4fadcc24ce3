/*
 * Calls UserImpl and WealImpl directly against the local backend server and compares what answer
 * yields, a callback name paired with its argument, with the server's replies. The steps in each
 * test depend on one another because the server keeps every change in memory. A registered user
 * can log in, edited names and addresses read back changed, and a new password replaces the old
 * one.
 */
package quavanor.bjkyzh.combo

import org.junit.Assert.assertEquals
import org.junit.Test
import quavanor.bjkyzh.combo.kotlin.beans.*
import quavanor.bjkyzh.combo.kotlin.impls.UserImpl
import quavanor.bjkyzh.combo.kotlin.impls.WealImpl
import quavanor.bjkyzh.combo.kotlin.settings.ApiConfig

class UserCallsTest : BackendTest() {
    @Test
    fun accountCalls() {
        // A wrong password leaves ApiConfig.uid() empty; the right one ends in onFinish and stores
        // 1001.
        assertEquals("error" to "密码错误", answer { UserImpl.login("player1", "wrong", it.list()) })
        assertEquals("", ApiConfig.uid())
        assertEquals("onFinish" to null, answer { UserImpl.login("player1", "secret1", it.list()) })
        assertEquals("1001", ApiConfig.uid())
        // the install keeps its guest id, so the second guest login is the same guest
        assertEquals("1002", answer { UserImpl.guestLogin(it) }.arg<GuestLogin>("onGuestLogin").data)
        assertEquals("1002", answer { UserImpl.guestLogin(it) }.arg<GuestLogin>("onGuestLogin").data)

        // The code session id ties the code to this phone. 000000 is refused, while 135790, the
        // code the server issued, registers user 1003.
        val codeSession: String = answer { UserImpl.getRegCode("13900000009", it) }.arg("onText")
        assertEquals("error" to "验证码错误", answer { UserImpl.register("13900000009", "pw9", codeSession, "000000", "", it) })
        assertEquals("success" to "1003", answer { UserImpl.register("13900000009", "pw9", codeSession, "135790", "", it) })
        // The next uid, 1004, goes to the new account. The same name again is refused, and the new
        // account can log in.
        assertEquals("success" to "1004", answer { UserImpl.accountRegister("newbie", "pw8", "", it) })
        assertEquals("error" to "用户已存在", answer { UserImpl.accountRegister("newbie", "pw8", "", it) })
        assertEquals("onFinish" to null, answer { UserImpl.login("newbie", "pw8", it.list()) })
        assertEquals("1004", ApiConfig.uid())
        // a success that carries no uid is a failed login
        data().getAsJsonArray("users").last().asJsonObject.remove("uid")
        assertEquals("error" to "登录失败,请稍后重试", answer { UserImpl.login("newbie", "pw8", it.list()) })
    }

    @Test
    fun profileCalls() {
        logIn()
        // refreshUserInfo and userInfo read the same user record, so the name change shows in
        // both.
        assertEquals("玩家一", answer { UserImpl.refreshUserInfo(it) }.arg<MeBean>("onMe").user.pet_name)
        assertEquals("玩家一", answer { UserImpl.userInfo(it) }.arg<UserInfo>("onUserInfo").pet_name)
        assertEquals("success" to "修改成功", answer { UserImpl.changeUserInfo("""{"pet_name":"新名字"}""", it) })
        assertEquals("新名字", answer { UserImpl.userInfo(it) }.arg<UserInfo>("onUserInfo").pet_name)
        assertEquals("新名字", answer { UserImpl.refreshUserInfo(it) }.arg<MeBean>("onMe").user.pet_name)
        assertEquals("success" to "88.50", answer { UserImpl.balance(it) })

        // Saving 9999 as the login leaves a uid that no user has, so each profile call fails with
        // the server's log-in message.
        ApiConfig.UserSession.saveLogin("9999")
        assertEquals("error" to "请先登录", answer { UserImpl.refreshUserInfo(it) })
        assertEquals("error" to "请先登录", answer { UserImpl.userInfo(it) })
        assertEquals("error" to "请先登录", answer { UserImpl.changeUserInfo("""{"pet_name":"x"}""", it) })
    }

    @Test
    fun safetyCalls() {
        logIn()
        // Verify and both binds change the user the server keeps, and the last safety read returns
        // all four new values.
        assertEquals("13800000001", answer { UserImpl.safety(it.list()) }.arg<Safety>("onItem").phone)
        assertEquals("onFinish" to null, answer { UserImpl.verify("李四", "110101199001011234", it.list()) })
        val phoneSession: String = answer { UserImpl.bindPhoneCode("13900000002", it.list()) }.arg("onItem")
        // A bind code must match both the target and the code session it was issued for; 111111
        // does not.
        assertEquals("error" to "验证码错误", answer { UserImpl.bindPhone("13900000002", 111111, phoneSession, it.list()) })
        assertEquals("onItem" to "13900000002", answer { UserImpl.bindPhone("13900000002", 135790, phoneSession, it.list()) })
        val mailSession: String = answer { UserImpl.bindEmailCode("new@mail.example", it.list()) }.arg("onItem")
        assertEquals("onItem" to "new@mail.example", answer { UserImpl.bindEmail("new@mail.example", 135790, mailSession, it.list()) })
        val safety: Safety = answer { UserImpl.safety(it.list()) }.arg("onItem")
        assertEquals(listOf("13900000002", "new@mail.example", "李四", "110101199001011234"),
            listOf(safety.phone, safety.email, safety.name, safety.card))

        // A wrong old password is refused; after the change, the new password logs in.
        assertEquals("error" to "原密码错误", answer { UserImpl.changePassword("bad", "n1", "n1", it.list()) })
        assertEquals("onItem" to "修改成功", answer { UserImpl.changePassword("secret1", "n1", "n1", it.list()) })
        assertEquals("onFinish" to null, answer { UserImpl.login("player1", "n1", it.list()) })
        ApiConfig.UserSession.saveLogin("9999")
        assertEquals("error" to "请先登录", answer { UserImpl.safety(it.list()) })
    }

    @Test
    fun addressCallsAndWeal() {
        logIn()
        // Renders each address as one line so that whole lists can be compared.
        fun addresses() = answer { UserImpl.selectAddress(it) }.arg<List<Address>>("onAddresses")
            .map { "${it.id} ${it.name} ${it.phone} ${it.address}" }
        val first = "1 张三 13800000001 北京市朝阳区建国路1号"
        assertEquals(listOf(first), addresses())
        // A new address takes the largest existing id plus one, here 2. An empty object fails the
        // field check, and the unknown id 7 is refused.
        assertEquals("success" to "添加成功", answer { UserImpl.addAddress("""{"name":"李四","phone":"139","address":"上海1号"}""", it) })
        assertEquals(listOf(first, "2 李四 139 上海1号"), addresses())
        assertEquals("success" to "修改成功", answer { UserImpl.changeAddress("""{"name":"王五","phone":"137","address":"广州2号"}""", "2", it) })
        assertEquals(listOf(first, "2 王五 137 广州2号"), addresses())
        assertEquals("success" to "删除成功", answer { UserImpl.deleteAddress("1", it) })
        assertEquals(listOf("2 王五 137 广州2号"), addresses())
        assertEquals("error" to "参数错误", answer { UserImpl.addAddress("{}", it) })
        assertEquals("error" to "地址不存在", answer { UserImpl.changeAddress("""{"name":"a","phone":"1","address":"b"}""", "7", it) })
        assertEquals("error" to "地址不存在", answer { UserImpl.deleteAddress("7", it) })

        // The weal list comes back whole in the server's order, with the sixth entry carrying the
        // url the Weal screen opens.
        val weals = answer { WealImpl.getWealFunction(it) }.arg<List<Weal>>("onWeals")
        assertEquals(listOf("新手福利", "排行榜", "H5游戏", "客服中心", "开服表", "活动中心"), weals.map { it.name })
        assertEquals("http://www.gamemall.example/?ct=azweal&ac=activity", weals[5].url)
    }
}
