/*
 * Stand-in for China Mobile's sign-in SDK (com.cmic.sso.sdk.auth.LoginClickListener): told when the
 * login button of the auth page is pressed and when the press has been handled.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONObject;

public interface LoginClickListener {
    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
