/*
 * Stand-in for China Mobile's sign-in SDK auth page (com.cmic.sso.sdk.activity.LoginAuthActivity),
 * opened by AuthnHelper.loginAuth: the theme's content view, the masked number, the privacy check
 * box and the login button. Login with the box ticked answers with a token; unticked shows the
 * theme's tip; the back key answers "200020" (cancelled). Its window is translucent (manifest), so the
 * screen under it stays started and gets the sign-in answer it waits for; its content is drawn on white.
 */
package com.cmic.sso.sdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;

import org.json.JSONObject;

public class LoginAuthActivity extends Activity {
    private AuthnHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = AuthnHelper.getInstance(this);
        helper.setAuthActivity(this);
        AuthThemeConfig theme = helper.getAuthThemeConfig() != null ? helper.getAuthThemeConfig()
                : new AuthThemeConfig.Builder().build();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (theme.authContentView != null) {
            if (theme.authContentView.getParent() != null)
                ((ViewGroup) theme.authContentView.getParent()).removeView(theme.authContentView);
            root.addView(theme.authContentView, new LinearLayout.LayoutParams(-1, 0, 1f));
        }
        TextView number = new TextView(this);
        number.setText(helper.getSecurityPhone());
        number.setTextSize(theme.numberSize);
        number.setTextColor(theme.numberColor);
        root.addView(number);
        Button login = new Button(this);
        login.setText(theme.logBtnText);
        login.setTextColor(theme.logBtnTextColor);
        login.setTextSize(theme.logBtnTextSize);
        int background = drawable(theme.logBtnImgPath);
        if (background != 0) login.setBackgroundResource(background);
        root.addView(login);
        CheckBox privacy = new CheckBox(this);
        privacy.setText(theme.privacyText.replace("$$运营商条款$$", "《中国移动认证服务条款》"));
        privacy.setTextColor(theme.privacyTextColor);
        privacy.setChecked(theme.privacyState);
        int checked = drawable(theme.checkedImgPath), unchecked = drawable(theme.uncheckedImgPath);
        if (checked != 0 && unchecked != 0) {
            StateListDrawable box = new StateListDrawable();
            box.addState(new int[]{android.R.attr.state_checked}, getResources().getDrawable(checked, getTheme()));
            box.addState(new int[0], getResources().getDrawable(unchecked, getTheme()));
            privacy.setButtonDrawable(box);
        }
        root.addView(privacy);
        login.setOnClickListener(v -> {
            if (theme.loginClickListener != null) theme.loginClickListener.onLoginClickStart(this, new JSONObject());
            if (privacy.isChecked()) {
                helper.authResult(true);
            } else {
                Toast.makeText(this, theme.checkTipText, Toast.LENGTH_SHORT).show();
            }
            if (theme.loginClickListener != null) theme.loginClickListener.onLoginClickComplete(this, new JSONObject());
        });
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        helper.authResult(false);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        helper.setAuthActivity(null);
        super.onDestroy();
    }

    private int drawable(String name) {
        return name == null ? 0 : getResources().getIdentifier(name, "drawable", getPackageName());
    }
}
