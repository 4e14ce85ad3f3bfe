package com.taldevan.smaetrader.mobile_core.funUpData;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.taldevan.smaetrader.mobile_core.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks for a newer version: GETs the update address off the main thread, reads the offered
 * "VersionCode" (and "VersionName") of the JSON reply, compares it with the version code the
 * starter passed, reports to the listener on the main thread and stops. Nothing is downloaded.
 */
public class FunUpDataService extends Service {
    public static final String EXTRA_VERSION_CODE = "versionCode";
    public static final String EXTRA_PACKAGE_NAME = "packageName";
    public static final String EXTRA_ICON = "icon";
    public static final String EXTRA_UPDATE_URL = "updateUrl";
    private static final String TAG = "FunUpDataService";

    private static FunUpDataListener listener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void setListener(FunUpDataListener updateListener) {
        listener = updateListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null || intent.getStringExtra(EXTRA_UPDATE_URL) == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String updateUrl = intent.getStringExtra(EXTRA_UPDATE_URL);
        final String versionCode = intent.getStringExtra(EXTRA_VERSION_CODE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String offered = null;
                boolean checked = false;
                try {
                    JSONObject info = new JSONObject(get(updateUrl));
                    if (info.getInt("VersionCode") > Integer.parseInt(versionCode)) {
                        offered = info.optString("VersionName");
                    }
                    checked = true;
                } catch (IOException e) {
                    Logger.error(TAG, "update check failed: " + e);
                } catch (JSONException e) {
                    Logger.error(TAG, "update check failed: " + e);
                } catch (NumberFormatException e) {
                    Logger.error(TAG, "update check failed: " + e);
                }
                mainHandler.post(new Report(checked, offered, startId));
            }
        }).start();
        return START_NOT_STICKY;
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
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

    /**
     * Tells the listener the outcome, then stops the service.
     */
    private class Report implements Runnable {
        private final boolean checked;
        private final String offered;
        private final int startId;

        Report(boolean checked, String offered, int startId) {
            this.checked = checked;
            this.offered = offered;
            this.startId = startId;
        }

        @Override
        public void run() {
            FunUpDataListener current = listener;
            if (current != null) {
                if (offered != null) {
                    current.onUpdateMessage(offered);
                } else if (checked) {
                    current.onUpdateReady();
                }
                current.onUpdateFinished();
            }
            stopSelf(startId);
        }
    }
}
