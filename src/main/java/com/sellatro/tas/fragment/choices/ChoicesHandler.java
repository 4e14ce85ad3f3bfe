/*
 * Dispatches messages to a list refresh on the handler's thread: what 0 rebuilds the holdings
 * list, 1 the optional list, and any other code only reaches the base handler.
 */
package com.sellatro.tas.fragment.choices;

import android.os.Handler;
import android.os.Message;

/**
 * 自选列表Handler
 */
class ChoicesHandler extends Handler {

    final ChoicesFragment fragment;

    ChoicesHandler(ChoicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:// 持仓
                fragment.refreshHoldings();
                break;
            case 1:// 自选
                fragment.refreshOptional();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
