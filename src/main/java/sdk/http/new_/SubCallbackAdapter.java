/*
 * Turns OkHttp call results into SubCallback results through CallbackUtil. A transport failure
 * reports false with a fixed network-error message. A response reports its success flag together
 * with the raw body text.
 */
package sdk.http.new_;

import app.core.util.StringBuilderHelper;

import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.utils.CallbackUtil;
import com.callenex.onelogin.sdk.utils.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class SubCallbackAdapter implements HttpCallback {

    public SubCallback callback;

    public SubCallbackAdapter(SubCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            Logger.force("PlatformManager", StringBuilderHelper.newStringBuilder("error :").append(e.getMessage()).toString());
            CallbackUtil.doCallback(callback, false, "网络异常");

        } catch (Exception exception) {
            Logger.force("PlatformManager", StringBuilderHelper.newStringBuilder("error :").append(e.getMessage()).toString());
            CallbackUtil.doCallback(callback, false, "网络异常");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String str = response.body().string();
            // A non-2xx response still passes its body text, but with false.
            CallbackUtil.doCallback(callback, response.isSuccessful(), str);
        } catch (Exception e) {
            // Reached when the body is missing or cannot be read; the callback then gets false
            // with a fixed message instead of the body.
            Logger.e("PlatformManager", StringBuilderHelper.newStringBuilder("error:").append(e.getMessage()).toString());
            CallbackUtil.doCallback(callback, false, "SUBMAIL返回值异常");
        }
    }
}
