package com.taldevan.smaetrader.mobile_core.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.HttpEntity;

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
}
