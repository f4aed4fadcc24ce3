/*
 * Holds the login check and the text encodings used for requests. Logged in means ApiConfig has a
 * non-empty stored user id. Examples: hash("abc") gives 900150983cd24fb0d6963f7d28e17f72, and
 * encode("ab") gives YWI=.
 */
package quavanor.bjkyzh.combo.kotlin.navigation

import android.content.Intent
import android.util.Base64
import androidx.fragment.app.Fragment
import java.security.MessageDigest
import quavanor.bjkyzh.combo.activity.X5_Activity
import quavanor.bjkyzh.combo.kotlin.activities.LoginActivity
import quavanor.bjkyzh.combo.kotlin.settings.ApiConfig

object LoginUtils {
    /**
     * Lower-case hex MD5 of the text, as the request sign.
     */
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02x", it.toInt() and 0xff) }

    /**
     * Base64 (no line breaks) of the text's UTF-8 bytes.
     */
    fun encode(text: String): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    fun isLogin(): Boolean = ApiConfig.uid().isNotEmpty()

    /**
     * JvmStatic lets Java call LoginUtils.isLoggedIn() directly instead of going through INSTANCE.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin()

    /**
     * Opens the game page for gid `id` when logged in, the login page otherwise.
     */
    fun openGame(fragment: Fragment, id: String) {
        // Each call reads the stored id again, so a login made in the meantime counts. The
        // fragment must be attached, because requireActivity throws otherwise.
        if (isLogin()) {
            fragment.startActivity(
                Intent(fragment.requireActivity(), X5_Activity::class.java).putExtra("gid", id)
            )
        } else {
            fragment.startActivity(Intent(fragment.requireActivity(), LoginActivity::class.java))
        }
    }
}
