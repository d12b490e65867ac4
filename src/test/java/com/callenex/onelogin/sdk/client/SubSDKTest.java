package com.callenex.onelogin.sdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.callenex.onelogin.sdk.ui.AgreeMentActivity;
import com.callenex.onelogin.sdk.ui.LoginPageConfig;
import com.callenex.onelogin.sdk.ui.OneLoginPageActivity;
import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.google.gson.Gson;
import com.mellalia.TestEnv;
import com.mellalia.family.R;
import com.mellalia.family.ext.OneLoginEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import backend.Backend;

/** SubSDK -> carrier SDK (stand-in) -> aggregator (replacement backend) -> SubCallback. */
@RunWith(RobolectricTestRunner.class)
public class SubSDKTest {
    private static final String APP_ID = "family-test-app", APP_KEY = "family-test-key", AUTH_CODE = "YOUR_AUTH_CODE";
    private static final String PHONE = "13912345678";
    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = TestEnv.INSTANCE.getBackend();
        System.setProperty("onelogin.baseUrl", backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty("onelogin.baseUrl");
        System.clearProperty("carrier.operatorType");
        System.clearProperty("carrier.phone");
    }

    @Test
    public void unicomSimSignsInOnTheXmlPage() {
        sim(2, PHONE);
        backend.setOneLoginApp(APP_ID, APP_KEY, AUTH_CODE, "1");
        assertAnswer(true, call(cb -> SubSDK.init(app, APP_ID, APP_KEY, cb)));
        Result code = assertAnswer(true, call(cb -> SubSDK.getLoginAccessCode(app, cb)));
        assertEquals("139****5678", JSON.parseObject(code.msg).getString("phone"));

        Result token = new Result();
        SubSDK.getLoginToken(screen(), xmlPage(R.layout.activity_login_lt_dx), token);
        OneLoginPageActivity page = open(OneLoginPageActivity.class);
        assertEquals("139****5678", text(page, R.id.login_number));
        assertEquals("手机认证服务由小沃提供", text(page, R.id.login_provider));
        page.findViewById(R.id.login_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请勾选隐私协议", ShadowToast.getTextOfLatestToast());
        assertNull(token.ok);
        ((CheckBox) page.findViewById(R.id.login_checkbox)).setChecked(true);
        page.findViewById(R.id.login_submit).performClick();
        OneLoginEntry entry = new Gson().fromJson(assertAnswer(true, token).msg, OneLoginEntry.class);
        assertEquals(2, entry.getOperator());
        assertFalse(entry.getToken().isEmpty());
    }

    @Test
    public void allNetChannelSignsInATelecomSim() {
        sim(3, PHONE);
        backend.setOneLoginApp(APP_ID, APP_KEY, AUTH_CODE, "0");
        assertAnswer(true, call(cb -> SubSDK.init(app, APP_ID, APP_KEY, cb)));
        assertAnswer(true, call(cb -> SubSDK.getLoginAccessCode(app, cb)));

        Result token = new Result();
        SubSDK.getLoginToken(screen(), xmlPage(R.layout.activity_login_lt_dx), token);
        OneLoginPageActivity page = open(OneLoginPageActivity.class);
        assertEquals("139****5678", text(page, R.id.login_number));
        // the carrier's terms open on the agreement page
        page.findViewById(R.id.login_agreement).performClick();
        AgreeMentActivity terms = open(AgreeMentActivity.class);
        WebView web = terms.findViewById(R.id.callenex_login_webview);
        assertEquals("https://e.189.cn/sdk/agreement/detail.do?hidetop=true", shadowOf(web).getLastLoadedUrl());
        terms.findViewById(R.id.callenex_login_web_nav_iv).performClick();
        assertTrue(terms.isFinishing());

        ((CheckBox) page.findViewById(R.id.login_checkbox)).setChecked(true);
        page.findViewById(R.id.login_submit).performClick();
        OneLoginEntry entry = new Gson().fromJson(assertAnswer(true, token).msg, OneLoginEntry.class);
        assertEquals(3, entry.getOperator());
        // OneLoginManager sends the gateway's key as the auth of the sign-in
        assertFalse(entry.getOthers().getGwAuth().isEmpty());
    }

    @Test
    public void carrierFailuresReachTheCallback() {
        // China Unicom SIM whose number the carrier can't tell (no mobile data)
        sim(2, null);
        backend.setOneLoginApp(APP_ID, APP_KEY, AUTH_CODE, "1");
        assertAnswer(true, call(cb -> SubSDK.init(app, APP_ID, APP_KEY, cb)));
        Result code = assertAnswer(false, call(cb -> SubSDK.getLoginAccessCode(app, cb)));
        assertFalse("0".equals(JSON.parseObject(code.msg).getString("resultCode")));

        // China Mobile: the user leaves the auth page; OneLoginManager tells this cancel by its resultCode
        sim(1, PHONE);
        assertAnswer(true, call(cb -> SubSDK.init(app, APP_ID, APP_KEY, cb)));
        Result token = new Result();
        SubSDK.getLoginToken(app, new AuthThemeConfig.Builder().build(), token);
        open(LoginAuthActivity.class).onBackPressed();
        assertTrue(assertAnswer(false, token).msg.contains("\"resultCode\":\"200020\""));

        // an app the aggregator doesn't know
        assertAnswer(false, call(cb -> SubSDK.init(app, "unknown-app", APP_KEY, cb)));

        // an aggregator address that isn't a URL
        System.setProperty("onelogin.baseUrl", "aggregator");
        assertAnswer(false, call(cb -> SubSDK.init(app, APP_ID, APP_KEY, cb)));
    }

    @Test
    public void channelsNoBranchTakesFailAtOnce() {
        // China Telecom SIM on the per-carrier channel
        sim(3, PHONE);
        backend.setOneLoginApp(APP_ID, APP_KEY, AUTH_CODE, "1");
        assertAnswer(false, call(cb -> SubSDK.init(app, APP_ID, APP_KEY, cb)));

        // China Mobile SIM asked for the XML page of the per-carrier channel
        sim(1, PHONE);
        assertAnswer(true, call(cb -> SubSDK.init(app, APP_ID, APP_KEY, cb)));
        assertAnswer(false, call(cb -> SubSDK.getLoginToken(app, xmlPage(R.layout.activity_login_lt_dx), cb)));

        // a channel model the SDK doesn't have
        backend.setOneLoginApp(APP_ID, APP_KEY, AUTH_CODE, "2");
        assertAnswer(false, call(cb -> SubSDK.init(app, APP_ID, APP_KEY, cb)));
        assertAnswer(false, call(cb -> SubSDK.getLoginAccessCode(app, cb)));
        assertAnswer(false, call(cb -> SubSDK.getLoginToken(app, new AuthThemeConfig.Builder().build(), cb)));
        assertAnswer(false, call(cb -> SubSDK.getLoginToken(app, xmlPage(R.layout.activity_login_lt_dx), cb)));
    }

    @Test
    public void unicomPageThatCannotOpenFailsTheCallback() {
        sim(2, PHONE);
        backend.setOneLoginApp(APP_ID, APP_KEY, AUTH_CODE, "1");
        assertAnswer(true, call(cb -> SubSDK.init(app, APP_ID, APP_KEY, cb)));
        assertAnswer(true, call(cb -> SubSDK.getLoginAccessCode(app, cb)));
        Result token = new Result();
        // a layout without the page's views
        SubSDK.getLoginToken(screen(), xmlPage(R.layout.callenex_activity_agreement), token);
        open(OneLoginPageActivity.class);
        assertEquals("授权页拉起失败", assertAnswer(false, token).msg);
    }

    /** The page config OneLoginViewConfig builds, on the given layout. */
    private static LoginPageConfig xmlPage(int layout) {
        return new LoginPageConfig.Builder()
                .setAuthActivityLayoutId(layout)
                .setStatusBar(R.color.callenex_bg, true, false)
                .setprivacyRemindText("请勾选服务协议框")
                .setAuthActivityViewIds(R.id.login_nav_back, R.id.login_number, R.id.login_provider, R.id.login_submit,
                        R.id.login_submit_loading, R.id.login_switch_tv, R.id.login_checkbox, R.id.login_agreement)
                .setWebviewActivityLayoutId(R.layout.callenex_activity_agreement)
                .setWebviewActivityViewIds(R.id.callenex_login_web_nav_iv, R.id.callenex_login_webview)
                .build();
    }

    /** The app asks for the XML page from its splash or login screen. */
    private static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void sim(int operatorType, String phone) {
        System.setProperty("carrier.operatorType", String.valueOf(operatorType));
        if (phone == null) System.clearProperty("carrier.phone");
        else System.setProperty("carrier.phone", phone);
    }

    private <T extends Activity> T open(Class<T> page) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no page opened", intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static Result call(Consumer<SubCallback> request) {
        Result r = new Result();
        request.accept(r);
        return r;
    }

    /** Waits (up to the callers' 10 s) for the answer and checks its outcome. */
    private static Result assertAnswer(boolean succeeded, Result r) {
        long end = System.currentTimeMillis() + 10_000;
        while (r.ok == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer", r.ok);
        assertEquals(r.msg, succeeded, r.ok);
        return r;
    }

    private static final class Result implements SubCallback {
        volatile Boolean ok;
        volatile String msg;

        @Override
        public void onResult(boolean succeeded, String message) {
            msg = message;
            ok = succeeded;
        }
    }
}
