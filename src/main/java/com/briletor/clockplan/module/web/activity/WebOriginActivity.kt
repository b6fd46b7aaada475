/*
 * Shows a web page in a WebView, loading the URL passed in under "extra_params_key". initParam
 * reads that URL and reports whether it is non-empty. initData then configures the WebView
 * settings. It also wires a chrome client for file picking, page title and the progress bar, and a
 * download listener that hands off to SystemDownloadManager. A view client and a long-click
 * handler both delegate to WebViewDelegate, and finally the URL is loaded. Back presses walk the
 * WebView history before leaving the activity.
 */
package com.briletor.clockplan.module.web.activity

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.briletor.clockplan.BaseSuperActivity
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.ActivityWebOriginBinding
import com.briletor.clockplan.module.web.viewmodel.WebOriginViewModel
import com.briletor.clockplan.utils.download.SystemDownloadManager
import com.briletor.clockplan.utils.webview.WebViewDelegate

class WebOriginActivity : BaseSuperActivity<WebOriginViewModel, ActivityWebOriginBinding>() {

    companion object {
        const val EXTRA_PAGE_TITLE = "extra_page_title"
    }

    private var url: String? = null
    private val webView: WebView get() = databinding.webView
    /**
     * Built on first use and shared by onStart, the file chooser, URL overriding and long clicks,
     * so every one of them acts on the same WebViewDelegate instance.
     */
    private val webViewWebViewCallBackBehavior: WebViewDelegate by lazy { WebViewDelegate(this) }

    override fun needTransView(): LinearLayout {
        return getDatabinding().titlell
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the hook is applied again each time the activity comes back to
        // the foreground.
        webViewWebViewCallBackBehavior.hook()
    }

    override fun getVariableId(): Int {
        return 2
    }

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        url = getStringParams(savedInstanceState, "extra_params_key")
        // TextUtils.isEmpty is true for both null and "", so a missing or blank URL makes this
        // return false.
        return !TextUtils.isEmpty(url)
    }

    override fun initData(bundle: Bundle?) {
        webView.settings.savePassword = false
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true//用于设定JS是否可以通过window.open()自动打开窗口
        webView.settings.allowFileAccess = true  //设置可以访问文件

        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webView.settings.setSupportZoom(false)
        webView.settings.builtInZoomControls = false
        webView.settings.useWideViewPort = true
        webView.settings.setSupportMultipleWindows(true) //多窗口
        webView.settings.loadWithOverviewMode = true
        webView.settings.domStorageEnabled = true
        webView.settings.pluginState = WebSettings.PluginState.ON_DEMAND

        // Ignores the cache and loads every page from the network.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>?>?, fileChooserParams: FileChooserParams?): Boolean {
                //web页面的js，点击<form></form>的按钮，触发input file控件弹出
               return webViewWebViewCallBackBehavior.openFileChooser(webView,filePathCallback,fileChooserParams)
            }

            override fun onReceivedTitle(webView: WebView, s: String) {
                super.onReceivedTitle(webView, s)
                getDatabinding().title.text=s
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // 0 and 100 fall outside 1..99, so the bar is hidden before loading starts and
                // once it is complete; 45 shows it.
                if (newProgress in 1..99) {
                    getDatabinding().webProgress.visibility = View.VISIBLE
                } else {
                    getDatabinding().webProgress.visibility = View.GONE

                }
                // Set in every case, so a hidden bar still holds the last value, for example 100.
                getDatabinding().webProgress.progress = newProgress
            }
        }

        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            SystemDownloadManager().download(this, url, mimetype)
        }

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // A true result stops the WebView from loading the URL itself, so the delegate
                    // decides which links stay in this page.
                    return webViewWebViewCallBackBehavior.shouldOverrideUrl(view, url)
            }
        }
        webView.setOnLongClickListener { v ->
            webViewWebViewCallBackBehavior.onLongClick(v)
        }

        // url is non-null only when initParam read a value; let skips loading otherwise.
        url?.let {
            webView.loadUrl(it)
        }
    }

    /**
     * 当webview可以返回的时候，点击返回退回到网页上一步
     */
    override fun onBackPressed() {
        // Goes back one page while history exists, for example A→B→C goes back to B; with no
        // history the default back behaviour runs.
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    inner class MyJavaInterface(val activity: AppCompatActivity, val webView: WebView, val viewModel: WebOriginViewModel) {

    }
}
