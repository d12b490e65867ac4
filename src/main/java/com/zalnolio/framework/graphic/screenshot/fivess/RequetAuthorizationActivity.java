/*
 * A titleless activity that picks its job from the "request_type" extra. It either asks
 * ScreenShotController for screen-capture authorization or starts a batch permission request
 * through PermissionUtils. Any other or missing type, including TYPE_APP_SHOT, closes it at once.
 * For the capture job the system result arrives in onActivityResult and is forwarded to the
 * controller, so mCurrentType must still hold TYPE_SHOT at that point.
 */
package com.zalnolio.framework.graphic.screenshot.fivess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.zalnolio.framework.utils.LogUtil;
import com.zalnolio.framework.utils.app.PermissionUtils;

public class RequetAuthorizationActivity extends Activity {
    public static final String CLOSE_ACTION = "RequetAuthorizationActivity.close";
    public static final String EXTRA_REQUEST_TYPE = "request_type";
    public static final String TYPE_SHOT = "five_shot";
    public static final String TYPE_APP_SHOT = "app_shot";
    public static final String TYPE_PERMISSION = "request_permission";
    /**
     * Stays null until an intent with extras arrives, and onNewIntent overwrites it only when the
     * new intent carries extras.
     */
    private String mCurrentType = null;

    private void Logd(String msg) {
        LogUtil.D("[requestAuthorizationActivity]" + msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before any content is added, which the window feature API requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mCurrentType = bundle.getString(EXTRA_REQUEST_TYPE);
                Logd(" current type " + mCurrentType);
            }
        }
        Logd(" oncreate " + mCurrentType);
        if (!TextUtils.isEmpty(mCurrentType) && TYPE_SHOT.equals(mCurrentType)) {
            ScreenShotController.getInstance().requestAuthorization(this);
        } else if (!TextUtils.isEmpty(mCurrentType) && TYPE_PERMISSION.equals(mCurrentType)) {
            // With finishActivity true, PermissionUtils closes this activity right after issuing
            // the request or dialog. If a permission check throws, it returns early and the
            // activity stays open.
            PermissionUtils.requestMultiPermissions(this, null, true);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logd(" onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mCurrentType = bundle.getString(EXTRA_REQUEST_TYPE);
                Logd("onNewIntent current type " + mCurrentType);
            }
        }
        // When the new intent has no extras the previous type is reused, so a bare relaunch after
        // a capture request asks the controller again.
        if (!TextUtils.isEmpty(mCurrentType) && TYPE_SHOT.equals(mCurrentType)) {
            ScreenShotController.getInstance().requestAuthorization(this);
        } else if (!TextUtils.isEmpty(mCurrentType) && TYPE_PERMISSION.equals(mCurrentType)) {

        }
        Logd(" onNewIntent");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logd(" onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logd(" onStop");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logd(" onActivityResult  " + requestCode + "/ " + resultCode + "/" + mCurrentType);
        // Only capture results are forwarded; results for every other type are logged and dropped.
        if (!TextUtils.isEmpty(mCurrentType) && mCurrentType.equals(TYPE_SHOT)) {
            ScreenShotController.getInstance().onActivityResult(requestCode, resultCode, data);
        }

    }
}
