/*
 * A lazily created shared instance. It forwards loading and tip dialogs to DialogHelper, builds
 * its own confirm dialog, and holds a remembered context plus a bank parameter handed from one
 * page to the next. showLoading stores the context, and showTipDialog falls back to it when passed
 * null.
 */
package com.sellatro.tas.fragment.sign.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.message.tas.glodAccess.data.DepositBankInforParamData;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.accessGlod.helper.DialogHelper;

/**
 * Dialogs of the sign screens, shown through the transfer screens' DialogHelper, and the bank
 * parameters that the sign record page hands to the account change page.
 */
public class SignDialogHelper {
    private static SignDialogHelper instance = null;

    private Context context;
    private String showField = "";
    private DepositBankInforParamData bankParam;

    private SignDialogHelper() {
    }

    public static SignDialogHelper getInstance() {
        // Created on the first call; every later call returns the same object, so state set here
        // is shared by all sign pages.
        if (instance == null) {
            instance = new SignDialogHelper();
        }
        return instance;
    }

    /**
     * Keeps the screen's context for dialogs opened later.
     */
    public void attach(Context context) {
        this.context = context;
    }

    public void showLoading(Context context) {
        attach(context);
        DialogHelper.getInstance().showLoading(context);
    }

    public void dismissLoading() {
        DialogHelper.getInstance().hideLoading();
    }

    public void showTipDialog(Context context, String message) {
        // A null context falls back to the one last given to attach or showLoading; if neither was
        // ever called, DialogHelper receives null.
        DialogHelper.getInstance().showTips(context != null ? context : this.context, message);
    }

    /**
     * Asks to confirm; OK runs the listener, cancel only closes the dialog.
     */
    public void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(R.string.tas_tips).setMessage(message)
                .setPositiveButton(R.string.OK, listener).setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    public void setShowField(String showField) {
        this.showField = showField;
    }

    /**
     * The value stays until it is replaced, so a reader sees whatever the last setter stored, or
     * null before any set.
     */
    public void setBankParam(DepositBankInforParamData bankParam) {
        this.bankParam = bankParam;
    }

    public DepositBankInforParamData getBankParam() {
        return bankParam;
    }
}
