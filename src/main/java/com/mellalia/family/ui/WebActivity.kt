/*
 * Shows a web page inside the activity. basicInit reads a URL and title from the launching
 * intent's "key_bundle" extra, sets the toolbar title when one is given, and passes the URL to
 * initWebView. initWebView installs a client that reports certificate errors to the user, starts
 * the load, then enables script, zoom and image settings on the view. onDestroy detaches and tears
 * down that same WebView before the base class finishes destruction.
 */
package com.mellalia.family.ui

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.family.databinding.ActivityWebBinding

class WebActivity : BasicActivity<ActivityWebBinding>() {

    /**
     * Both default to empty, so a missing bundle or key leaves them empty rather than null; an
     * empty URL makes initWebView return without loading anything.
     */
    private var mUrl: String = ""
    private var mTitle: String = ""

    override fun openToolBarTitleView(): Boolean = true

    override fun bindingView(): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)

    override fun basicInit(savedInstanceState: Bundle?) {
        val bundle = intent?.getBundleExtra("key_bundle")
        mUrl = bundle?.getString("KEY_BASE_ID").orEmpty()
        mTitle = bundle?.getString("KEY_BASE_TITLE").orEmpty()
        if (!TextUtils.isEmpty(mTitle)) {
            setToolBarLeftTitle(mTitle)
        }
        initWebView(mUrl, binding.web)

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url: String, web: WebView) {
        if (TextUtils.isEmpty(url)) return
        web.webViewClient = object : WebViewClient() {
            override fun onReceivedError(webView: WebView, i: Int, s: String, s1: String) {
                super.onReceivedError(webView, i, s, s1)
            }

            override fun onReceivedHttpAuthRequest(
                webView: WebView,
                httpAuthHandler: HttpAuthHandler,
                s: String,
                s1: String
            ) {
                super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1)
            }

            // Both dialog buttons call cancel, so whichever the user picks, the request with the
            // bad certificate is dropped.
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Inform the user that the certificate is invalid; the page load is not continued
                val builder = AlertDialog.Builder(this@WebActivity)
                builder.setMessage("SSL证书无效")
                builder.setPositiveButton(
                    android.R.string.ok
                ) { _, _ -> handler.cancel() }
                builder.setNegativeButton(
                    android.R.string.cancel
                ) { _, _ -> handler.cancel() }
                val dialog = builder.create()
                dialog.show()
            }
        }
        // Loads mUrl, which basicInit passed in as url, so both hold the same value here; the
        // settings below are applied after the load has already been started.
        web.loadUrl(mUrl)

        val ws = web.settings
        val currentapiVersion: Int = Build.VERSION.SDK_INT
        ws.javaScriptEnabled = true
        ws.useWideViewPort = true // 将图片调整到适合webview的大小
        ws.loadWithOverviewMode = true // 缩放至屏幕的大小
        ws.builtInZoomControls = true // support zoom
        ws.displayZoomControls = false // hide zoom
        ws.supportMultipleWindows()
        ws.loadsImagesAutomatically = true
        web.requestFocusFromTouch()
    }

    override fun onDestroy() {
        // The view is removed from its parent first so the hierarchy no longer holds it; the cast
        // needs the WebView to still sit in a ViewGroup, and a null parent would make it throw.
        if (binding.web != null) {
            (binding.web.parent as ViewGroup).removeView(binding.web)
            binding.web.stopLoading()
            binding.web.settings.javaScriptEnabled = false
            binding.web.clearHistory()
            binding.web.clearView()
            binding.web.removeAllViews()
            // destroy comes last, after loading is stopped and content cleared, because the
            // WebView cannot be used once destroyed; super.onDestroy runs only afterwards.
            binding.web.destroy()
        }
        super.onDestroy()
    }
}
