/*
 * Wraps one shared AsyncHttpClient behind a lazily made singleton and adds a blocking GET. The
 * asynchronous get and post wrap the caller's handler in a HeldHandler. It forwards every callback
 * unchanged and keeps the handler in pending from the request's start until its finish has gone
 * through the caller's looper. getText does not use the shared client and blocks until the reply
 * is read or a 15 s timeout passes, so it belongs on a worker thread.
 */
package com.taldevan.smaetrader.mobile_core.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * One shared asynchronous HTTP client; replies reach the handler on its thread's looper.
 */
public class HttpClient {

    private static HttpClient instance;

    private final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * The handlers of the requests under way. The client keeps a handler only weakly once its
     * request's thread has ended, so a reply still waiting in the looper's queue would be lost if
     * the handler were collected; each is held here until its finish has been handled.
     */
    private final Set<AsyncHttpResponseHandler> pending =
            Collections.synchronizedSet(new HashSet<AsyncHttpResponseHandler>());

    protected HttpClient() {
    }

    /**
     * synchronized, so two threads asking at once cannot each build an instance.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void get(String url, AsyncHttpResponseHandler handler) {
        // The wrapper is made here, on the calling thread, so it records that thread's looper.
        client.get(url, new HeldHandler(handler));
    }

    /** Posts the entity as "application/json". */
    public void post(Context context, String url, HttpEntity entity, AsyncHttpResponseHandler handler) {
        client.post(context, url, entity, "application/json", new HeldHandler(handler));
    }

    /** Passes everything on to the handler, and lets it go once its finish has been handled. */
    private class HeldHandler implements ResponseHandlerInterface {
        private final AsyncHttpResponseHandler handler;
        /** The looper the handler answers on, as the handler was made on the caller's thread. */
        private final Looper looper = Looper.myLooper();

        HeldHandler(AsyncHttpResponseHandler handler) {
            this.handler = handler;
            // pending is a Set, so a handler reused for two requests at once is held only once,
            // and the first of those requests to finish lets it go.
            pending.add(handler);
        }

        @Override
        public void sendFinishMessage() {
            // The finish is forwarded before the release is queued, so on the caller's looper the
            // release comes after anything the handler has already posted there.
            handler.sendFinishMessage();
            Runnable release = new Runnable() {
                @Override
                public void run() {
                    pending.remove(handler);
                }
            };
            // A calling thread without a looper has none to post to, so the handler is let go at
            // once.
            if (looper == null) {
                release.run();
            } else {
                // A new Handler on the recorded looper is enough to queue the removal there; it
                // runs when that thread's queue reaches it, not at once.
                new Handler(looper).post(release);
            }
        }

        /**
         * Every other callback is forwarded unchanged; only the finish adds work.
         */
        @Override
        public void sendResponseMessage(HttpResponse response) throws IOException {
            handler.sendResponseMessage(response);
        }

        @Override
        public void sendStartMessage() {
            handler.sendStartMessage();
        }

        @Override
        public void sendProgressMessage(int bytesWritten, int bytesTotal) {
            handler.sendProgressMessage(bytesWritten, bytesTotal);
        }

        @Override
        public void sendSuccessMessage(int statusCode, Header[] headers, byte[] body) {
            handler.sendSuccessMessage(statusCode, headers, body);
        }

        @Override
        public void sendFailureMessage(int statusCode, Header[] headers, byte[] body, Throwable error) {
            handler.sendFailureMessage(statusCode, headers, body, error);
        }

        @Override
        public void sendRetryMessage() {
            handler.sendRetryMessage();
        }

        @Override
        public URI getRequestURI() {
            return handler.getRequestURI();
        }

        @Override
        public Header[] getRequestHeaders() {
            return handler.getRequestHeaders();
        }

        @Override
        public void setRequestURI(URI requestURI) {
            handler.setRequestURI(requestURI);
        }

        @Override
        public void setRequestHeaders(Header[] requestHeaders) {
            handler.setRequestHeaders(requestHeaders);
        }

        @Override
        public void setUseSynchronousMode(boolean useSynchronousMode) {
            handler.setUseSynchronousMode(useSynchronousMode);
        }
    }

    /**
     * A blocking GET with 15 s timeouts: the body of a 200 answer as UTF-8 text; any other answer
     * throws StatusException with its status.
     */
    public static String getText(String url) throws IOException {
        // openConnection does not connect yet; the timeouts set below apply when getResponseCode
        // makes the request.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 throws, including 204 and redirects the connection did not
            // follow, so callers get text only from a plain 200.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new StatusException(status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8, whatever charset the answer declares.
            return body.toString("UTF-8");
        } finally {
            // disconnect runs on every path, including the StatusException and read failures.
            connection.disconnect();
        }
    }

    /** A GET answered with a status other than 200. */
    public static class StatusException extends IOException {
        public final int status;

        StatusException(int status) {
            // Being an IOException, a bad status is caught by callers that catch IOException, as
            // FunUpDataService does, just like a network failure. status keeps the code, e.g. 404
            // with the message "HTTP 404".
            super("HTTP " + status);
            this.status = status;
        }
    }
}
