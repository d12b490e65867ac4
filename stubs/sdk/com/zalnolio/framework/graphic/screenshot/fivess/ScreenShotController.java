/*
 * Stand-in for the remote-desktop SDK's screen-capture authorisation
 * (com.zalnolio.framework.graphic.screenshot.fivess.ScreenShotController): asks the system for a MediaProjection
 * from RequetAuthorizationActivity and closes that activity on the answer. The stand-in SDK captures nothing.
 */
package com.zalnolio.framework.graphic.screenshot.fivess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

public class ScreenShotController {
    private static final int REQUEST_CODE = 10130;
    private static final ScreenShotController INSTANCE = new ScreenShotController();
    private Activity requester;

    public static ScreenShotController getInstance() {
        return INSTANCE;
    }

    public void requestAuthorization(Activity activity) {
        requester = activity;
        MediaProjectionManager m = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(m.createScreenCaptureIntent(), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) return;
        if (requester != null) requester.finish();
        requester = null;
    }
}
