/*
 * Drives LoginActivity through its name and password form against the local backend server and
 * checks both outcomes. The right password must leave the same uid in every place the app reads a
 * session from. A wrong one must show the server's message and keep the user logged out.
 */
package quavanor.bjkyzh.combo

import android.preference.PreferenceManager
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import quavanor.bjkyzh.combo.config.PrefKeys
import quavanor.bjkyzh.combo.kotlin.activities.LoginActivity
import quavanor.bjkyzh.combo.kotlin.navigation.LoginUtils
import quavanor.bjkyzh.combo.kotlin.settings.ApiConfig

/** LoginActivity logs in through UserImpl.login and every reader sees the one session. */
class LoginTest : BackendTest() {
    /**
     * Each call builds a fresh activity. The reply arrives later, so callers wait before
     * asserting.
     */
    private fun logInWith(password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_name).setText("player1")
        login.findViewById<EditText>(R.id.login_password).setText(password)
        login.findViewById<TextView>(R.id.login_button).performClick()
        return login
    }

    @Test
    fun loginStoresTheUidForEveryReader() {
        val login = logInWith("secret1")
        waitUntil("the login") { login.isFinishing }
        val session = ApiConfig.UserSession
        // Session id, token, user id, ApiConfig.uid() and preference key 5 all hold 1001, the uid
        // the server returns for player1, so every reader shares the one login.
        assertEquals(List(5) { "1001" }, listOf(session.sessionId(), session.token(), session.userId(), ApiConfig.uid(),
            login.getSharedPreferences("quavanor", 0).getString("5", "")))
        assertEquals("1001", PreferenceManager.getDefaultSharedPreferences(login).getString(PrefKeys.USER_ID, ""))
        assertTrue(LoginUtils.isLogin() && LoginUtils.isLoggedIn())
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        val login = logInWith("wrong")
        val error = login.findViewById<TextView>(R.id.login_error)
        waitUntil("the answer") { error.text.isNotEmpty() }
        assertEquals("密码错误", error.text.toString())
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing || LoginUtils.isLogin())
    }
}
