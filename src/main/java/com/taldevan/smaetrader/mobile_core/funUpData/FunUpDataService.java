/*
 * Runs one version check per start. onStartCommand takes the address, the passed version code and
 * the icon from the intent. A worker thread fetches and parses the reply and fills only checked,
 * offered and downloadUrl. A Report posted to the main looper then shows the notification, calls
 * the listener and stops that start. The listener is static, so it is shared by every start and
 * stays set until replaced.
 */
package com.taldevan.smaetrader.mobile_core.funUpData;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.sellatro.tas.R;
import com.taldevan.smaetrader.mobile_core.http.HttpClient;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks for a newer version: GETs the update address off the main thread, reads the offered
 * "VersionCode" (and "VersionName", "Url") of the JSON reply, compares it with the version code
 * the starter passed, offers a newer version in a notification (the starter's icon; a tap opens
 * the download address), reports to the listener on the main thread and stops. Nothing is
 * downloaded here.
 */
public class FunUpDataService extends Service {
    /**
     * Extra keys a starter must use. The version code is read with getStringExtra, so it must be
     * put as a String: an int extra reads as null, and the parse then fails the check.
     */
    public static final String EXTRA_VERSION_CODE = "versionCode";
    public static final String EXTRA_PACKAGE_NAME = "packageName";
    public static final String EXTRA_ICON = "icon";
    public static final String EXTRA_UPDATE_URL = "updateUrl";
    private static final String TAG = "FunUpDataService";
    private static final int NOTIFICATION_ID = 1;

    private static FunUpDataListener listener;

    /**
     * Bound to the main looper, so each Report, and with it every listener call, runs on the UI
     * thread.
     */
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
        // Without an intent or an update address there is nothing to check: this start is stopped
        // at once and no listener is told.
        if (intent == null || intent.getStringExtra(EXTRA_UPDATE_URL) == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String updateUrl = intent.getStringExtra(EXTRA_UPDATE_URL);
        final String versionCode = intent.getStringExtra(EXTRA_VERSION_CODE);
        // The platform download icon is used when the starter gave none.
        final int icon = intent.getIntExtra(EXTRA_ICON, android.R.drawable.stat_sys_download);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String offered = null;
                String downloadUrl = null;
                // checked becomes true only once a reply was fetched and parsed and its code
                // compared; offered is non-null only when the offered code is higher. A reply code
                // of 12 against a passed "10" sets offered to the reply's VersionName, while 10
                // against "10" leaves offered null with checked true.
                boolean checked = false;
                try {
                    JSONObject info = new JSONObject(HttpClient.getText(updateUrl));
                    // getInt throws JSONException when VersionCode is absent or not a number, and
                    // parseInt throws NumberFormatException for a null or non-numeric passed code;
                    // both land in the catches below.
                    if (info.getInt("VersionCode") > Integer.parseInt(versionCode)) {
                        // optString yields "" rather than null for an absent key, so a newer code
                        // is offered even when the reply names no version or address.
                        offered = info.optString("VersionName");
                        downloadUrl = info.optString("Url");
                    }
                    checked = true;
                } catch (IOException e) {
                    // A non-200 answer arrives here as HttpClient.StatusException. On any failure
                    // checked stays false, and the listener hears only onUpdateFinished.
                    Logger.error(TAG, "update check failed: " + e);
                } catch (JSONException e) {
                    Logger.error(TAG, "update check failed: " + e);
                } catch (NumberFormatException e) {
                    Logger.error(TAG, "update check failed: " + e);
                }
                // Posted whatever happened, so every start that reaches the worker ends in a
                // Report and a stopSelf.
                mainHandler.post(new Report(checked, offered, downloadUrl, icon, startId));
            }
        }).start();
        // With START_NOT_STICKY, the service is not restarted if the process is killed mid-check,
        // and that check is lost.
        return START_NOT_STICKY;
    }

    /**
     * Tells the listener the outcome, then stops the service.
     */
    private class Report implements Runnable {
        private final boolean checked;
        private final String offered;
        private final String downloadUrl;
        private final int icon;
        private final int startId;

        Report(boolean checked, String offered, String downloadUrl, int icon, int startId) {
            this.checked = checked;
            this.offered = offered;
            this.downloadUrl = downloadUrl;
            this.icon = icon;
            this.startId = startId;
        }

        @Override
        public void run() {
            if (offered != null) {
                offer();
            }
            // Read once into a local so that the outcome call and onUpdateFinished go to the same
            // listener, even if one of them replaces it.
            FunUpDataListener current = listener;
            if (current != null) {
                // There are three outcomes. A newer version gives onUpdateMessage, a completed
                // check with nothing newer gives onUpdateReady, and a failure gives neither;
                // onUpdateFinished follows in every case.
                if (offered != null) {
                    current.onUpdateMessage(offered);
                } else if (checked) {
                    current.onUpdateReady();
                }
                current.onUpdateFinished();
            }
            // stopSelf with this start's id stops the service only if no later start has arrived,
            // so a newer check still running is not cut short.
            stopSelf(startId);
        }

        private void offer() {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // From Android O a notification needs a channel; creating one whose id already exists
            // does nothing, so repeating this on each offer changes nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(TAG,
                        getString(R.string.lib_updata_title), NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(FunUpDataService.this, TAG);
            } else {
                builder = new Notification.Builder(FunUpDataService.this);
            }
            // setAutoCancel removes the notification once it is tapped, and the content text fills
            // the version name into lib_updata_content.
            builder.setSmallIcon(icon).setAutoCancel(true)
                    .setContentTitle(getString(R.string.lib_updata_title))
                    .setContentText(getString(R.string.lib_updata_content, offered));
            // An empty address, which optString gives when Url is absent, leaves the notification
            // without a tap action.
            if (downloadUrl != null && downloadUrl.length() > 0) {
                builder.setContentIntent(PendingIntent.getActivity(FunUpDataService.this, 0,
                        new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)), PendingIntent.FLAG_IMMUTABLE));
            }
            // The fixed id means a later offer replaces an earlier notification instead of adding
            // a second one.
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }
}
