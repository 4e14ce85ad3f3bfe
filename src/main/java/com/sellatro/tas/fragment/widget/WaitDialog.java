/*
 * Configures a platform ProgressDialog in its constructor as a spinner that neither the back key
 * nor a touch outside can cancel.
 */
package com.sellatro.tas.fragment.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner shown while a request is under way; only dismiss or the owner closes it.
 */
public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
