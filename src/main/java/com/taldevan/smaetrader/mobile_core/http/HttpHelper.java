package com.taldevan.smaetrader.mobile_core.http;

/**
 * The news code's name for HttpClient; HttpHelper.getInstance() is the shared HttpClient.
 */
public class HttpHelper extends HttpClient {

    private HttpHelper() {
    }
}
