/*
 * Sends url-encoded form POSTs asynchronously through one OkHttpClient kept in a static field.
 * getInstance creates the helper and the client together. post2 builds the request body from a
 * parameter map and hands the call's result to an HttpCallback.
 */
package sdk.http.new_;

import app.core.api.SubLoginConfig;

import com.callenex.onelogin.sdk.utils.Logger;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpHelper {

    public static final String TAG= "HttpHelper";

    public static HttpHelper instance;

    public static OkHttpClient client;

    private static final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    public static HttpHelper getInstance(){
        // Recreates both objects when either one is null; the second check under the lock stops
        // two threads from both doing so.
        if(instance==null||client==null){
            synchronized (HttpHelper.class){
                if(instance==null||client==null){
                    instance = new HttpHelper();
                    client = new OkHttpClient();
                }
            }
        }
        return instance;
    }


    /**
     * Sends params as a url-encoded form POST without blocking. Exceptions raised while building
     * the request are logged and passed to the callback's onFailure, with no call.
     */
    public void post2(String url, HashMap<String,String> params, HttpCallback callback){
        try {
            // Derives a client with the configured connect timeout, read as milliseconds, and
            // stores it back into the shared field, so later calls start from it too.
            client = client.newBuilder().connectTimeout(SubLoginConfig.getInstance().timeout, TimeUnit.MILLISECONDS).build();
            StringBuilder builder = new StringBuilder();
            int i = 0;
            for (String key : params.keySet()) {
                if (i > 0) {
                    builder.append("&");
                }
                // Only the values are URL-encoded, not the keys, and pairs follow HashMap order;
                // e.g. {q: "a b"} gives q=a+b. A null value throws here, and the call ends in
                // onFailure with a null Call.
                builder.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                i++;
            }
            String str = builder.toString();

            RequestBody formBody = RequestBody.create(FORM_TYPE, str);

            Request request = new Request.Builder().url(url).post(formBody).build();

            client.newCall(request).enqueue(callback);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            e.printStackTrace();
            callback.onFailure(null, new IOException(e));
        }
    }
}
