package com.callenex.onelogin.sdk.client;

/**
 * SDK 各接口的结果回调
 */
public interface SubCallback {
    /**
     * @param succeeded 是否成功
     * @param message   成功时为返回的数据（JSON），失败时为原因
     */
    void onResult(boolean succeeded, String message);
}
