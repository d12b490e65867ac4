/*
 * Click listener that opens AgreeMentActivity for a fixed URL, passing it under the "web_intent"
 * extra that AgreeMentActivity reads.
 */
package com.callenex.onelogin.sdk.ui;

import android.content.Intent;
import android.view.View;

public class PrivacyClickListener implements View.OnClickListener {
    private String url;
    private OneLoginPageActivity activity;
    public PrivacyClickListener(OneLoginPageActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(activity, AgreeMentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("web_intent", url);
            activity.startActivity(intent);
        }catch (Exception e){
            // Launch errors, such as an unregistered activity, are only printed, and the click
            // then does nothing.
            e.printStackTrace();
        }
    }
}
