/*
 * Shows the "more" menu of five choices, all wired to one click listener, and drives the logout
 * flow. showProgress shows a modal spinner and arms a 30 second timeout through a Timer;
 * dismissProgress closes the dialog and cancels the timeout. Event -102, or message event 131296
 * turned into -102, posts a DelayedLogoutRunnable that runs 200 ms later. The logout confirmation
 * dialog passes this fragment to both of its button listeners.
 */
package com.sellatro.tas.fragment.Trade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.BaseFragment;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.control.MoreControl;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;

import java.util.Timer;
import java.util.TimerTask;

public final class MoreFragment extends BaseFragment implements MuchEventSubscriber, MessageEventSubscriber {
    /**
    * TAG
    */
    private final String tag = "MoreFragment";
    private TextView passwordView;
    private TextView settingsView;

    private TextView accessGoldView;
    private TextView signView;
    private TextView logoutView;
    private ProgressDialog progressDialog;
    /**
     * 交易代理.
     */
    MoreControl tradeAgent;
    /**
     * 请求超时timer
     */
    private Timer timer = null;
    /**
     * 请求超时timerTask
     */
    private TimerTask timerTask = null;

    public MoreFragment() {
    }

    /**
     * Written under the tag key when instance state is saved.
     */
    private String placeholderText = "???";

    /**
    * 变量在重建期间被保留
    *
    * @param savedInstanceState The saved instance state bundle
    */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(tag, placeholderText);
    }

    /**
     * View.OnClickListener.
     */
    private View.OnClickListener clickListener = new MoreClickListener(this);

    /**
     * Handler.
     */
    Handler handler = new MoreHandler(this, Looper.getMainLooper());

    /**
     * The MoreControl is created before the listeners are bound, so clicks can reach the trade
     * agent.
     */
    private void bindViews(View view) {
        // 交易代理类
        setTradeAgent(new MoreControl(this));
        // 绑定控件
        passwordView = (TextView) view.findViewById(R.id.Choice1);
        settingsView = (TextView) view.findViewById(R.id.Choice2);

        accessGoldView = (TextView)view.findViewById(R.id.Choice4);
        signView = (TextView)view.findViewById(R.id.Choice5);
        logoutView = (TextView)view.findViewById(R.id.Choice6);

        passwordView.setOnClickListener(clickListener);
        settingsView.setOnClickListener(clickListener);

        accessGoldView.setOnClickListener(clickListener);
        signView.setOnClickListener(clickListener);
        logoutView.setOnClickListener(clickListener);
    }

    /**
     * 超时时间设置.
     * 
     * @param delayMillis
     */
    private void scheduleTimeout(int delayMillis) {
        // The timer and task are created lazily. A cancelled TimerTask cannot be scheduled again,
        // so stopTimers nulls both and the next call builds fresh ones.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new ScheduleTimeoutTask(this);
        }
        timer.schedule(timerTask, delayMillis);
    }

    /**
     * Dismiss Dialog.
     */
    public void dismissProgress() {
        // The timers are cancelled only when a dialog was actually showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            stopTimers();
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_item, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 绑定交易处理类
     * 
     * @param agent
     */
    public void setTradeAgent(MoreControl agent) {
        this.tradeAgent = agent;
    }

    /**
     * Show Dialog.
     * 
     * @param msg message.
     */
    public void showProgress(String msg) {
        // Closes any earlier dialog first, so only one spinner is shown at a time.
        dismissProgress();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(msg);
        progressDialog.show();
        // Clears any leftover timer even if no dialog was showing, so the 30000 ms timeout starts
        // from new objects.
        stopTimers();
        this.scheduleTimeout(30000);// 设置超时
    }

    // Fragment接口
    @Override
    protected void onInit() {
    }


    /**
     * Cancelling the Timer ends its background thread. Both references are nulled so that
     * scheduleTimeout recreates them.
     */
    public void stopTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * logout.
     */
    public void showLogoutDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tas_tips)
                .setMessage(R.string.tas_sh_exit)
                .setPositiveButton(R.string.OK, new LogoutOkListener(this))
                .setNegativeButton(R.string.cancel, new LogoutCancelListener(this)).create().show();
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        switch (event.mEventId) {
        default:
            break;
        case -102:
            // new Handler() binds to the calling thread's looper, so the runnable runs on that
            // thread after 200 ms.
            new Handler().postDelayed(new DelayedLogoutRunnable(this), 200);
            break;
        }
    }

    /** The logout reply (131296) ends the logout as -102 does. */
    @Override
    public void onEventMainThread(MessageEvent event) {
        if ("131296".equals(event.mEventId)) {
            // The incoming bundle is passed along unchanged with the -102 event.
            onEventMainThread(new MuchEvent(-102, event.mBundle));
        }
    }
}
