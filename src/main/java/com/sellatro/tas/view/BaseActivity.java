/*
 * Gives every activity shared helpers: a wait dialog made on first use, event bus registration,
 * keyboard hiding, prompts, service dispatch and Volley requests. onCreate runs initData right
 * after the framework's onCreate. Nothing here calls registerEvents or unregisterEvents, so a
 * subclass that wants events calls them itself, in pairs.
 */
package com.sellatro.tas.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.sellatro.tas.R;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.global.BusinessTasService;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.LoadingDialogHelper;
import com.sellatro.tas.global.TasService;

/**
 * Base of the app's activity: event subscription, service actions, the wait dialog and prompts.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Created on the first showWaitDialog and reused after that, so hideWaitDialog before any show
     * does nothing.
     */
    private LoadingDialogHelper waitDialog;

    /**
     * The default does nothing. onCreate calls it after super.onCreate, so a subclass can fill its
     * data there.
     */
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Hook for the actions a receiver would deliver.
     */
    protected void onReceive(Context context, Intent intent) {
    }

    /**
     * The default does nothing; subclasses override it.
     */
    public void refreshFragments() {
    }

    /**
     * Subscribes this activity to the event bus.
     */
    protected void registerEvents() {
        EventBus.getInstance().register(this);
    }

    protected void unregisterEvents() {
        EventBus.getInstance().unregister(this);
    }

    public void hideSoftInput() {
        // With no focused view there is no window token, so nothing is hidden.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Starts the service that handles the action: the business (quote push) actions go to
     * BusinessTasService, the trade actions to TasService.
     */
    public void sendAction(Bundle bundle, String action) {
        // The choice rests only on a case-sensitive check for "Business" in the action; for
        // example, an action containing "business" goes to TasService.
        Class service = action.contains("Business") ? BusinessTasService.class : TasService.class;
        Intent intent = new Intent(this, service);
        intent.setAction(action);
        // A null bundle sends the intent with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startService(intent);
    }

    public void showPromptDialog(int titleId, String message) {
        // The OK button has a null listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(this).setTitle(titleId).setMessage(message)
                .setPositiveButton(R.string.OK, null).create().show();
    }

    public void showWaitDialog(String message) {
        if (waitDialog == null) {
            waitDialog = new LoadingDialogHelper(this);
        }
        waitDialog.show(message, false);
    }

    public void hideWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * Loads a URL over Volley; the answer arrives on the main thread.
     */
    public void sendRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // No method is given to StringRequest, so Volley sends a GET.
        GlobalApplication.getInstance().getRequestQueue().add(new StringRequest(url, listener, errorListener));
    }
}
