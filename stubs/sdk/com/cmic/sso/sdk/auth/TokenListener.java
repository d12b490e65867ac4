/*
 * Stand-in for China Mobile's sign-in SDK callback (com.cmic.sso.sdk.auth.TokenListener): request
 * number and the JSON answer; "resultCode" "103000" is success, "200020" the user closing the page.
 */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject jsonObject);
}
