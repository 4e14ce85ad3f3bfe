/*
 * Treats every message the same, whatever its what value. It first closes the open screen's
 * progress, then shows the query error toast only if the screen still has an activity, since the
 * toast needs it.
 */
package com.sellatro.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sellatro.tas.R;

/**
 * Ends the open screen's wait for quotes and says that they did not come.
 */
class OpenFragmentHandler extends Handler {
    final OpenFragment fragment;

    OpenFragmentHandler(OpenFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.dismissProgress();
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.query_err, Toast.LENGTH_SHORT).show();
        }
    }
}
