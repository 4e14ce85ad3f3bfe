/*
 * A PopupWindow listing the names AccountStore holds under listKey, with one inflated row per
 * name. Tapping a row's name passes it to the static listener and closes the popup. The row's
 * delete button removes the name from the store, tells the listener, drops the row, and closes the
 * popup once no rows remain.
 */
package com.sellatro.tas.fragment.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.global.GlobalApplication;

/**
 * Drop-down of the accounts remembered under one key (TAS_A_1 real, TAS_B_1 virtual), newest
 * first. Picking a row hands the name to the registered listener; its delete button forgets the
 * name.
 */
public class LoadingDialog extends PopupWindow {
    /**
     * Static, so one listener is shared by every instance and stays set until register is called
     * again. Rows read it at click time, not when they are built.
     */
    private static AccountListener accountListener;

    private final String listKey;
    private final AccountStore accountStore = new AccountStore();
    private final LinearLayout listView;

    public LoadingDialog(String listKey) {
        this.listKey = listKey;
        LayoutInflater inflater = LayoutInflater.from(GlobalApplication.getInstance());
        View contentView = inflater.inflate(R.layout.account_popup, null);
        listView = (LinearLayout) contentView.findViewById(R.id.account_list);
        String[] accounts = accountStore.loadAccounts(listKey);
        // A null result from the store leaves the popup with no rows.
        if (accounts != null) {
            for (String account : accounts) {
                addRow(inflater, account);
            }
        }
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /** The screen told of picks and deletions. */
    public static void register(AccountListener listener) {
        accountListener = listener;
    }

    /**
     * The name is final so each row's click handlers keep their own name.
     */
    private void addRow(LayoutInflater inflater, final String account) {
        final View row = inflater.inflate(R.layout.account_popup_item, listView, false);
        ((TextView) row.findViewById(R.id.account_name)).setText(account);
        row.findViewById(R.id.account_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountListener != null) {
                    accountListener.setAccountName(account);
                }
                dismiss();
            }
        });
        row.findViewById(R.id.account_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name leaves the store before the listener hears of it, so the listener
                // already sees the store without that name.
                accountStore.removeAccount(listKey, account);
                if (accountListener != null) {
                    accountListener.clearAccountName(account);
                }
                listView.removeView(row);
                // An empty popup closes itself, e.g. with two names the popup stays open after the
                // first delete and closes after the second.
                if (listView.getChildCount() == 0) {
                    dismiss();
                }
            }
        });
        listView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
