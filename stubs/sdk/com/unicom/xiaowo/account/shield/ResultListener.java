/*
 * Stand-in for China Unicom's sign-in SDK callback (com.unicom.xiaowo.account.shield.ResultListener):
 * the SDK's JSON answer {"resultCode","resultMsg","resultData"}.
 */
package com.unicom.xiaowo.account.shield;

public interface ResultListener {
    void onResult(String result);
}
