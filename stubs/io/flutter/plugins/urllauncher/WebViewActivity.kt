// Stand-in for the host plug-in's in-app web view activity (the plug-in is not served by any
// registry this build reaches): shows a WebView that loads `url` with the given headers and settings,
// and finishes on the close broadcast.
package io.flutter.plugins.urllauncher

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.webkit.WebView

class WebViewActivity : Activity() {

    private val closer = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = intent.getBooleanExtra("enableJavaScript", false)
        webView.settings.domStorageEnabled = intent.getBooleanExtra("enableDomStorage", false)
        val bundle = intent.getBundleExtra("com.android.browser.headers") ?: Bundle()
        val headers = bundle.keySet().associateWith { bundle.getString(it) ?: "" }
        webView.loadUrl(intent.getStringExtra("url") ?: "", headers)
        registerReceiver(closer, IntentFilter(y), Context.RECEIVER_EXPORTED)
    }

    override fun onDestroy() {
        unregisterReceiver(closer)
        super.onDestroy()
    }

    companion object {
        const val y = "close action"
    }
}
