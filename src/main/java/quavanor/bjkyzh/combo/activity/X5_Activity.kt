/*
 * Hosts a game page in the SDK's WebView and keeps the player inside it. onCreate reads the stored
 * user id, makes the window translucent and hardware accelerated, and passes TBS loader flags. It
 * then builds the login address from the "gid" intent extra and the user id and hands it to
 * loadWebPage. loadWebPage configures the settings, starts the load, turns on cookies and installs
 * a client. The client sends payment, mail and phone schemes to outside apps and reloads every
 * other link with a Referer header. Back presses first walk the WebView history, and only an empty
 * history reaches the two-press exit timer.
 */
package quavanor.bjkyzh.combo.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gushenge.atools.util.StatusBarUtils
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.android.synthetic.main.activity_x5.*
import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.config.PrefKeys

class X5_Activity : AppCompatActivity() {
    /**
     * The query string ends open so that gid, uid and type=1 can be appended in onCreate.
     */
    private val loginUrl = "http://www.quavanor.com/?ct=h5login&gid="
    /**
     * Set in onCreate before the first load, and falls back to "1" when no id is stored.
     */
    var userId = ""
    /**
     * Sent as the Referer header on every navigation that the client re-issues.
     */
    val payUrl = "http://pay.94php.com"

    /**
     * Starts at zero, so the first press always shows the toast, because the current time is far
     * more than 1500 ms past zero.
     */
    private var lastBackPressTime: Long = 0
    private fun handleBackPress() {
        val currentTime = System.currentTimeMillis()

        // Example: a press at t=10000 records the time, and a press at t=11200 gives 1200 < 1500,
        // which finishes the activity; a press at t=11600 would only reset the window.
        if (currentTime - lastBackPressTime < 1500) {
            // 1.5秒内再次按下返回键，退出游戏
            finish()
        } else {
            // 记录当前时间
            lastBackPressTime = currentTime

            // 提示用户再次按下以退出游戏
            Toast.makeText(this, "再按一次退出游戏", Toast.LENGTH_SHORT).show()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadWebPage(urlString: String) {
        val webView: WebView = findViewById(R.id.webview)
        val webSettings = webView.settings
        webSettings.allowFileAccess = true
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.setGeolocationEnabled(true)
        webSettings.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        // The app cache, the database and the geolocation stores each get their own private app
        // directory.
        val appCachePath = this.getDir("appcache", MODE_PRIVATE).path
        webSettings.setAppCachePath(appCachePath)
        webSettings.databasePath = this.getDir("databases", MODE_PRIVATE).path
        // 设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).path)
        webSettings.pluginState = WebSettings.PluginState.ON_DEMAND
        // Pages are always fetched from the network rather than from the HTTP cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // 支持通过JS打开新窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        webView.loadUrl(urlString)
        // Cookie acceptance, including third-party cookies for this view, is switched on right
        // after the load is issued.
        CookieSyncManager.createInstance(this@X5_Activity)
        CookieManager.getInstance().setAcceptCookie(true)
        CookieSyncManager.getInstance().sync()
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        webView.webViewClient = object : WebViewClient( ) {
            // Returns true on every path except when startActivity throws, for example when no app
            // handles the scheme; then false hands the URL back to the WebView.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val address: String = request.getUrl().toString()
                try {
                    // Only these four scheme prefixes leave the WebView.
                    if (address.startsWith("weixin://") || address.startsWith("alipays://")
                        || address.startsWith("mailto:") || address.startsWith("tel:")
                    ) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(address))
                        startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    return false
                }
                // Every other address is loaded again by hand so that the Referer header can be
                // attached, and returning true cancels the default load.
                val header: MutableMap<String, String> =
                    HashMap()
                header["Referer"] = payUrl
                view.loadUrl(address, header)

                return true
            }

            // This older string callback follows the same routing, but a null address does nothing
            // and still returns true, which cancels that navigation.
            override fun shouldOverrideUrlLoading(view: WebView?, address: String?): Boolean {
                if(address!=null) {
                    try {
                        if(address.startsWith("weixin://") || address.startsWith("alipays://") || address.startsWith("mailto:") || address.startsWith("tel:")) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(address))
                            startActivity(intent)
                            return true
                        }
                    }catch (e: Exception){
                        return false
                    }
                    val header: MutableMap<String?, String?> = HashMap()
                    header["Referer"] = payUrl
                    view!!.loadUrl(address, header)
                }

                return true
            }
        }
    }

    override fun onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            handleBackPress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x5)
        StatusBarUtils.setTransparentStatusBar(this@X5_Activity)
        val sharedPrefs =
            PreferenceManager.getDefaultSharedPreferences(this)
        // toString turns a null result into the text "null".
        userId = sharedPrefs.getString(PrefKeys.USER_ID, "1").toString()

        val window = this.window
        window.setFormat(PixelFormat.TRANSLUCENT)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        // These flags go to QbSdk.initTbsSettings before any page is loaded.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        // A missing extra becomes "null" in the URL. Example: gid "7" with userId "42" appends
        // "7&uid=42&type=1".
        val gid = intent.getStringExtra("gid")
        loadWebPage(loginUrl + gid + "&uid=" + userId + "&type=1")
    }

    override fun onDestroy() {
        // The view is destroyed before super.onDestroy, while the activity still holds it.
        if (webview != null) {
            webview.destroy()
        }
        super.onDestroy()
    }
}
