/*
 * Sets the title text and loads the page in a WebView, both taken from the starting intent's
 * extras, once in onCreate.
 */
package quavanor.bjkyzh.combo.kotlin.activities

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.kotlin.settings.IntentKeys

/**
 * Shows the url of the intent in a WebView under the intent's title.
 */
class BrowserActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        findViewById<TextView>(R.id.title).text = intent.getStringExtra(IntentKeys.titleKey())
        // A missing url extra is replaced with a non-null string, since loadUrl takes a String
        // rather than a nullable one.
        findViewById<WebView>(R.id.browser_webview).loadUrl(intent.getStringExtra(IntentKeys.urlKey()) ?: "")
    }
}
