/*
 * Shows an agreement web page in a WebView. It uses the layout and view ids from the
 * LoginPageConfig of the manager that matches the current model and operator, and loads the URL
 * passed in the "web_intent" extra. Setup runs in the order layout, views, page load, and the back
 * view simply finishes the activity.
 */
package com.callenex.onelogin.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.callenex.onelogin.sdk.utils.Logger;

import app.core.api.SubLoginConfig;
import app.login.sdk.LoginManager;
import app.login.sdk.UniLoginManager;

public class AgreeMentActivity extends Activity {
    private WebView mWebView;
    private View mGoback;
    private Context mContext;
    private LoginPageConfig mLoginPageConfig;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SubLoginConfig config = SubLoginConfig.getInstance();
        String model = config.getModel();
        int operator = config.getOperator();
        // With model "1" and an operator other than 2, or with any other model, mLoginPageConfig
        // stays null. setContentView then throws, the catch only prints it, and the activity stays
        // open with no layout.
        if (model.equals("0")) {
            mLoginPageConfig = LoginManager.getInstance().getPageConfig();
        } else if (model.equals("1")) {
            if (operator == 2){
                mLoginPageConfig = UniLoginManager.getInstance().getPageConfig();
            }
        }
        // On API 21 and later the status and navigation bars are made translucent, so the layout
        // draws behind them.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        try {
            setContentView(mLoginPageConfig.getPrivacyLayoutId());
            initView();
            loadWebView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            // If an id does not match a view in the privacy layout, findViewById returns null and
            // setOnClickListener throws. The catch logs it, mWebView may be left null, and
            // loadWebView's own catch then absorbs the failure.
            mGoback = findViewById(mLoginPageConfig.getPrivacyBackId());
            mWebView = (WebView) findViewById(mLoginPageConfig.getPrivacyWebViewId());
            mGoback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stop();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            Logger.d("隐私协议初始化失败",e.toString());
        }
    }
    private void loadWebView(){
        try {
            WebSettings webSettings = mWebView.getSettings();
            // JavaScript, DOM storage and the database are enabled for the page; file access is
            // off while content access stays on.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowContentAccess(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setUseWideViewPort(true);
            mWebView.setWebChromeClient(new WebChromeClient());
            // SubWebViewClient keeps link loads inside this WebView and cancels any load that hits
            // an SSL error.
            mWebView.setWebViewClient(new SubWebViewClient(this));
            // PrivacyClickListener puts the URL under this same key; if the extra is missing, url
            // is null.
            String url = getIntent().getStringExtra("web_intent");
            mWebView.loadUrl(url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called by the back view's click listener.
     */
    public void stop() {
        finish();
    }
}
