package com.zalnolio.framework.utils.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 打开 http 连接
 */
public class HttpConnector {
    public static HttpURLConnection openConnection(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
