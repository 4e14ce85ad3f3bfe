/*
 * The base of the screens. On create it registers itself with the EventBus if it implements either
 * subscriber interface, and on destroy it always unregisters. The remaining hooks are empty, and
 * there are helpers for toasts and prompt dialogs.
 */
package com.sellatro.tas.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.sellatro.tas.R;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;

/**
 * Base of the app's screens. The hooks are empty here; screens override the ones they need.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * A screen that implements a subscriber interface gets the bus's events while it exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens that implement neither interface never enter the subscriber list.
        if (this instanceof MuchEventSubscriber || this instanceof MessageEventSubscriber) {
            EventBus.getInstance().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering is unconditional; removing an object that was never registered leaves the
        // list unchanged.
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    protected void onInit() {
    }

    protected void onInitData() {
    }

    protected void onBindData() {
    }

    protected void onLazyLoad() {
    }

    public void onStartLoad() {
    }

    public void onShow() {
    }

    public void onRefresh() {
    }

    /**
     * Called by the activity to bring a shown screen up to date.
     */
    public void refresh() {
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showPromptDialog(Context context, int titleId, String message) {
        // A null button listener means OK just closes the dialog.
        new AlertDialog.Builder(context).setTitle(titleId).setMessage(message)
                .setPositiveButton(R.string.OK, null).create().show();
    }

    public void showPromptDialog(Activity activity, int titleId, int messageId) {
        // The message id is resolved with the activity's resources before the text overload is
        // called.
        showPromptDialog(activity, titleId, activity.getString(messageId));
    }

    /**
     * True while no dialog can be shown over this screen: detached or its activity closing.
     */
    public boolean isDialogBlocked() {
        // Evaluated left to right, so getActivity is tested for null before isFinishing is called
        // on it.
        return !isAdded() || getActivity() == null || getActivity().isFinishing();
    }
}
