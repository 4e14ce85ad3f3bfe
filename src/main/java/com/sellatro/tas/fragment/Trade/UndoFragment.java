/*
 * Order-cancellation screen: a list of orders from TradeRequester with account figures above it,
 * filled by PositionPresenter. onRefresh passes the items list to the requester, then updates the
 * account views, the empty-state text and the UndoTradeAdapter. Refreshes come from the handler on
 * start load, from a DelayedFragmentTimer plus a query each time the fragment is unhidden, and
 * from EventBus events. Events are acted on only when there is no parent TradeFragment or its
 * current page is 2. Cancelling goes through showConfirmDialog, and result events close dialogs or
 * show prompts.
 */
package com.sellatro.tas.fragment.Trade;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.fragment.widget.WaitDialog;
import com.sellatro.tas.global.DelayedFragmentTimer;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.control.PositionPresenter;
import com.sellatro.tas.trade.control.TradeRequester;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.view.undo.UndoTradeAdapter;

import java.util.ArrayList;

/**
 * 撤单界面
 *
 * @description: 撤单界面
 */
public final class UndoFragment extends EvenBusFragment implements MuchEventSubscriber, MessageEventSubscriber {

    /**
     * 撤单信息列表视图*
     */
    ListView listView;
    /**
     * 提示空视图*
     */
    TextView emptyView;
    /**
     * 头视图*
     */
    View headView;
    /**
     * 点击事件监听器*
     */
    View.OnClickListener clickListener = new UndoClickListener(this);
    /**
     * 刷新界面消息的handler*
     */
    Handler refreshHandler = new UndoHandler(this, Looper.getMainLooper());
    /**
     * 等待对话框*
     */
    WaitDialog waitDialog;
    /**
     * 撤单信息集合*
     */
    ArrayList items;
    /**
     * 交易功能上一层fragment，用于设置当前界面刷新条件*
     */
    private TradeFragment tradeFragment;
    /**
     * 限价委托单界面实例*
     */
    LimitClosedFragment limitClosedFragment;
    /**
     * 请求实例*
     */
    TradeRequester requester;
    /**
     * 提示对话框*
     */
    private AlertDialog alertDialog;
    /**
     * Created each time the fragment is unhidden. It is cancelled when the fragment is hidden, or
     * by onRefresh when found scheduled, and is then set to null.
     */
    private DelayedFragmentTimer refreshTimer;
    public TextView netValueText, availableText, marginText;
    public ColorTextView floatText, riskText;
    String entrustId;
    String goodsCode;
    String openClose;
    int pendingCount = 0;

    /**
     * Created in onCreateView; only its quotation colour value is read here.
     */
    private AccountStore accountStore;
    /**
     * 提示框*
     */
    Toast toast;

    /**
     * Keeps the parent so event handlers can check its current page; with the no-argument
     * constructor it stays null and events are always handled.
     */
    public UndoFragment(TradeFragment tradeFragment) {
        super();
        setTradeFragment(tradeFragment);
    }

    public UndoFragment() {
        super();
    }

    /**
     * Shows the empty text or the list, depending on whether items is empty.
     */
    final void updateEmptyState() {
        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else if (!items.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }


    private void bindViews(View view) {
        // 绑定撤单信息列表
        listView = (ListView) view.findViewById(R.id.undo_info_list);
        // 绑定头视图
        headView = view.findViewById(R.id.tas_lis_head_view);
        // 绑定提示区域
        emptyView = (TextView) view.findViewById(R.id.tas_show_area);
        availableText = (TextView) view.findViewById(R.id.ky_text);
        netValueText = (TextView) view.findViewById(R.id.jz_text);
        floatText = (ColorTextView) view.findViewById(R.id.fd_text);
        floatText.setChangeTag(changeTag);
        marginText = (TextView) view.findViewById(R.id.zybzj_text);
        riskText = (ColorTextView) view.findViewById(R.id.fx_text);
        riskText.setChangeTag(changeTag);
        // Posts RefreshRunnable to a handler on the calling thread's looper, so it runs after the
        // current call finishes rather than inside bindViews.
        postRefresh();
        listView.setOnItemClickListener(new UndoItemClickListener(this));

    }

    private synchronized void postRefresh() {
        new Handler().post(new RefreshRunnable(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 持有当前布局
        View currentView = inflater.inflate(R.layout.undo_item, container, false);
        items = new ArrayList();
        this.accountStore = new AccountStore();
        // changeTag must be read before bindViews, which passes it to floatText and riskText.
        changeTag = this.accountStore.getQuotationColor();
        // 将控件和代码进行绑定
        bindViews(currentView);
        return currentView;
    }
    /**
     * OK passes entrustId to ConfirmClickListener and Cancel goes to CancelClickListener; the
     * dialog is kept in alertDialog so event 500 can dismiss it.
     */
    public void showConfirmDialog(Activity activity, String entrustId) {
        alertDialog = new AlertDialog.Builder(activity).setTitle(R.string.prompt_str).setMessage(R.string.tas_un_tips).setPositiveButton(R.string.OK, new ConfirmClickListener(this, entrustId)).setNegativeButton(R.string.cancel, new CancelClickListener(this)).create();
        alertDialog.show();
    }

    /**
     * Round-trips through saved state under the key "TestFragment:Content": it is restored in
     * onCreate and written in onSaveInstanceState.
     */
    private String savedContent = "???";

    /**
     * Quotation colour setting passed to floatText and riskText; 0 until onCreateView reads it
     * from AccountStore.
     */
    private int changeTag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before the view exists, so onHiddenChanged and onRefresh always have a
        // requester to use.
        setRequester(new TradeRequester(this));
        if (savedInstanceState != null && savedInstanceState.containsKey("TestFragment:Content")) {
            savedContent = savedInstanceState.getString("TestFragment:Content");
        }
    }

    /**
     * 设置交易父界面
     */
    public void setTradeFragment(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    /**
     * 设置请求实例
     *
     * @param requester
     */
    public void setRequester(TradeRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
        // Message.obtain() yields what 0 with no data; UndoHandler decides how to handle it.
        Message message = Message.obtain();
        refreshHandler.sendMessage(message);
    }


    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onShow() {
        super.onShow();
        headView.setVisibility(View.VISIBLE);
        // With no items the empty text is cleared here, and onRefresh later sets the no-data text.
        if (items.isEmpty()) {
            emptyView.setText("");
        }
    }

    public TradeFragment getTradeFragment() {
        return tradeFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, a timer is scheduled with zero delay and a query is sent; on
        // becoming hidden, the timer is cancelled if present.
        if (!hidden) {
            refreshTimer = new DelayedFragmentTimer(this);
            refreshTimer.schedule(0L);
            requester.sendQuery();
        } else {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TestFragment:Content", savedContent);
    }

    @Override
    public void onRefresh() {
        // Account views are updated first; then items is handed to the requester, and everything
        // after reads that same list.
        PositionPresenter.updateAccountViews(netValueText, marginText, floatText, riskText, availableText, getActivity());
        // 通过请求实例刷新撤单列表数据
        requester.loadUndoOrders(items);
        //停止计时器
        if (refreshTimer != null && refreshTimer.isScheduled()) {
            // Stops a still-scheduled timer and clears the empty text before the checks below set
            // it again.
            refreshTimer.cancel();
            refreshTimer = null;
            emptyView.setText("");
        }
        // When empty, hides the header, sets the no-data text and gives the adapter the empty list
        // so old rows disappear. Otherwise visibility is toggled, and the adapter is updated, or
        // created on first use.
        if (items.isEmpty()) {
            hideHeadView();
            emptyView.setText(R.string.tas_no_undo_data);
            if (listView.getAdapter() != null) {
                ((UndoTradeAdapter) listView.getAdapter()).updateItems(items);
            } else {
                listView.setAdapter(new UndoTradeAdapter(items));
            }
        } else {
            updateEmptyState();
            if (!items.isEmpty()) {
                if (listView.getAdapter() != null) {
                    ((UndoTradeAdapter) listView.getAdapter()).updateItems(items);
                } else {
                    listView.setAdapter(new UndoTradeAdapter(items));
                }
            }
        }

    }

    /**
     * The cancel's wait dialog goes with the order loading.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    final void hideHeadView()
    {
        headView.setVisibility(View.GONE);
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Ignored unless there is no parent or the parent's static current page is 2. The first id
        // hides the header and then refreshes, and the other two only refresh.
        if (tradeFragment == null || tradeFragment.getCurrentPage() == 2) {
            if (event != null) {
                if ("17104946".equals(event.mEventId)) {
                    Logger.log("UndoFragment", "收到刷新消息");
                    hideHeadView();

                    onRefresh();
                } else if ("10001002".equals(event.mEventId) || "17104930".equals(event.mEventId)) {

                    onRefresh();
                }
            }

        }
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        if (tradeFragment == null || tradeFragment.getCurrentPage() == 2) {
            // Event 101 is matched to this requester by the bundle's SERIAL. For example, SERIAL 7
            // with a requester serial of 7 is handled, and SERIAL 5 is ignored. A missing bundle
            // or requester always matches, and a missing SERIAL reads as 0.
            if (event.mEventId == 101) {

                if (event.mBundle == null || requester == null
                        || event.mBundle.getInt("SERIAL", 0) == requester.getSerial()) {
                    dismissLoading();
                    // Loading is dismissed either way, but no prompt appears while
                    // isDialogBlocked() is true or there is no bundle. RETCODE 0 shows success;
                    // any other code shows GlobalApplication's error text for it.
                    if (!isDialogBlocked() && event.mBundle != null) // 展示撤单结果
                    {
                        if (event.mBundle.getInt("RETCODE") == 0) {
                            showPromptDialog(getActivity(), R.string.prompt_str, getActivity().getString(R.string.tas_operate_success));
                        } else {
                            String content = GlobalApplication.getErrorMessage(event
                                    .mBundle.getInt("RETCODE"));
                            showPromptDialog(getActivity(), R.string.prompt_str, content);
                        }
                    }

                }
            } else if (event.mEventId == 500) {
                // Event 500 dismisses the confirm dialog and the wait dialog if either was
                // created.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
            } else if (event.mEventId == 1002) {
                // Event 1002 with either of two FUNCODE values hides the header and toasts a query
                // error naming the undo list or the entrust list.
                if (event.mBundle != null) {
                    String funcode = event.mBundle.getString("FUNCODE");
                    if ("196834".equals(funcode)) {
                        hideHeadView();
                        Toast.makeText(getActivity(), getActivity().getString(R.string.tas_trade_undo) + getActivity().getString(R.string.query_err), Toast.LENGTH_SHORT).show();
                    }
                    if ("17104945".equals(funcode)) {
                        hideHeadView();
                        Toast.makeText(getActivity(), getActivity().getString(R.string.tas_entrust_list) + getActivity().getString(R.string.query_err), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from updating the account views is caught and dropped, so resume carries
        // on regardless.
        try {
            PositionPresenter.updateAccountViews(netValueText, marginText, floatText, riskText, availableText, getActivity());
        } catch (Exception e) {

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the wait dialog reference only when it was showing, after dismissing it.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }


}
