/*
 * Runs on the looper it is given. A message other than 0, or a 0 that arrives after the screen has
 * left its activity, is dropped without closing the progress.
 */
package com.sellatro.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sellatro.tas.R;

/**
 * what 0: the request timed out; the progress closes with a connection notice.
 */
class MoreHandler extends Handler {
    final MoreFragment fragment;

    MoreHandler(MoreFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The toast needs the activity as its context, and the screen may be detached by the time
        // a delayed message arrives.
        if (msg.what == 0 && fragment.getActivity() != null) {
            fragment.dismissProgress();
            Toast.makeText(fragment.getActivity(), R.string.link_err, Toast.LENGTH_SHORT).show();
        }
    }
}
