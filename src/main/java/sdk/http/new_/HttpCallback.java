/*
 * Restates okhttp's two Callback methods so request code can take this narrower type.
 */
package sdk.http.new_;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public interface HttpCallback extends Callback {
    @Override
    void onFailure(Call call, IOException e);

    @Override
    void onResponse(Call call, Response response);
}
