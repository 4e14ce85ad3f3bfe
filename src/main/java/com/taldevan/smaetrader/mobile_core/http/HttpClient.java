package com.taldevan.smaetrader.mobile_core.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One shared asynchronous HTTP client; replies reach the handler on its thread's looper.
 */
public class HttpClient {

    private static HttpClient instance;

    private final AsyncHttpClient client = new AsyncHttpClient();

    protected HttpClient() {
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void get(String url, AsyncHttpResponseHandler handler) {
        client.get(url, handler);
    }

    /** Posts the entity as "application/json". */
    public void post(Context context, String url, HttpEntity entity, AsyncHttpResponseHandler handler) {
        client.post(context, url, entity, "application/json", handler);
    }

    /**
     * A blocking GET with 15 s timeouts: the body of a 200 answer as UTF-8 text; any other answer
     * throws StatusException with its status.
     */
    public static String getText(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new StatusException(status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** A GET answered with a status other than 200. */
    public static class StatusException extends IOException {
        public final int status;

        StatusException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }
}
