/*
 * Base for trade screens that take bus events. It registers with the shared EventBus in onCreate
 * and again in every onResume, and unregisters only in onDestroy, so a screen keeps receiving
 * events while stopped or hidden. The event, timeout, confirm, cancel and refresh hooks are empty
 * defaults that subclasses override. It also owns one wait dialog used around order submission:
 * onOrderSubmit opens it and dismissLoading ends it.
 */
package com.sellatro.tas.fragment.Trade;

import android.os.Bundle;

import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.fragment.BaseFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.LoadingDialogHelper;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.R;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;

/**
 * A screen that receives the bus's events while it exists.
 */
public abstract class EvenBusFragment extends BaseFragment implements MuchEventSubscriber, MessageEventSubscriber {
    /**
     * Created on the first onOrderSubmit and reused afterwards, so one dialog serves every order
     * this screen sends.
     */
    private LoadingDialogHelper orderLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
    }

    /**
     * Called on the timer's thread when a DelayedFragmentTimer runs out.
     */
    public void onTimeout() {
    }

    /**
     * An order has been sent: shows the wait dialog until its result arrives.
     */
    public void onOrderSubmit() {
        if (orderLoading == null) {
            orderLoading = new LoadingDialogHelper(getActivity());
        }
        orderLoading.showById(R.string.tas_waiting, false);
    }

    /**
     * The order's result has arrived: hides the wait dialog and lets the order button work again.
     */
    public void dismissLoading() {
        // Also works when onOrderSubmit never ran: the dialog step is skipped, but the click
        // button state is still reset to 0. For that reason every result path should call this.
        if (orderLoading != null) {
            orderLoading.dismiss();
        }
        GlobalApplication.getInstance().getClickButtonState().setState(0);
    }

    public void onConfirm() {
    }

    public void onCancel() {
    }

    public void refreshData() {
    }

    public void am() {
    }
}
