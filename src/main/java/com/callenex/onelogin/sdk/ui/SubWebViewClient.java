/*
 * WebViewClient for AgreeMentActivity that leaves URL loading to the default behaviour and does
 * nothing on page start, finish or error. Any load that hits an SSL error is cancelled, so a
 * certificate problem shows no page instead of prompting the user.
 */
package com.callenex.onelogin.sdk.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SubWebViewClient extends WebViewClient {
    public AgreeMentActivity activity;
    public SubWebViewClient(AgreeMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // cancel stops the load, and proceed is never called, whatever the error type.
        handler.cancel();
    }
}
