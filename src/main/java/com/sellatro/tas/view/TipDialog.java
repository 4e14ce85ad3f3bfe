/*
 * Builds and shows a fresh AlertDialog on each show call, titled tas_tips with one OK button; the
 * int form resolves the string resource through the activity first.
 */
package com.sellatro.tas.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.sellatro.tas.R;

/**
 * A short notice with a single OK button.
 */
public class TipDialog {
    private final Activity activity;

    public TipDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(int messageId) {
        show(activity.getString(messageId));
    }

    public void show(String message) {
        // The OK button has no listener, so a tap only closes the dialog.
        new AlertDialog.Builder(activity).setTitle(R.string.tas_tips).setMessage(message)
                .setPositiveButton(R.string.OK, null).create().show();
    }
}
