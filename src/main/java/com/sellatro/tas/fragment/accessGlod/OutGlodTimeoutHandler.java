/*
 * Handles any message by showing the timeout tip and clearing the fragment's inputs. The message's
 * contents are ignored, so its arrival is the whole signal.
 */
package com.sellatro.tas.fragment.accessGlod;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.accessGlod.helper.DialogHelper;
import com.sellatro.tas.global.GlobalApplication;

class OutGlodTimeoutHandler extends Handler {
    final OutGlodFragment fragment;

    OutGlodTimeoutHandler(OutGlodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // getActivity is null once the fragment is detached; showTips then shows nothing, but
        // clearInputs still runs.
        Context ctx = this.fragment.getActivity();
        String text = GlobalApplication.getInstance().getString(R.string.tas_time_out);
        DialogHelper.getInstance().showTips(ctx, text);
        fragment.clearInputs();
    }
}
