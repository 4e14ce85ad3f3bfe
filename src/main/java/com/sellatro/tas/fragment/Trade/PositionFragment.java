/*
 * Shows the account's open positions in a list, with header totals above it and a tip text for the
 * empty case. A PositionPresenter fills the one positions list in place; refreshPositionList and
 * onRefresh then push it into the PositionListAdapter and toggle header, tip and list visibility.
 * onCreate sends an order-list request, bus events trigger result prompts and refreshes, and
 * showing the fragment starts a DelayedFragmentTimer and asks the presenter for data, while hiding
 * it cancels the timer.
 */
package com.sellatro.tas.fragment.Trade;

import android.annotation.SuppressLint;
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

import com.message.tas.Packet;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;
import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.fragment.Trade.dialog.PositionDetailDialog;
import com.sellatro.tas.global.DelayedFragmentTimer;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.control.PositionPresenter;
import com.sellatro.tas.trade.data.AccountCostData;
import com.sellatro.tas.trade.data.HolderDetailData;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.trade.order.OrderRequestBuilder;
import com.sellatro.tas.view.undo.PositionListAdapter;

import java.util.ArrayList;

/**
 * 持仓
 */
public final class PositionFragment extends EvenBusFragment implements MuchEventSubscriber,
        MessageEventSubscriber {
    public TextView netValueText;
    public TextView availableText;
    public TextView marginText;
    /**
     * Both color texts use colorTag, the quotation colour setting read in onCreateView.
     */
    public ColorTextView floatText;
    public ColorTextView riskText;
    TextView tipText;
    String symbol;
    LimitClosedFragment limitClosedFragment;
    String contractTitle;
    String goodsCode;
    View headerView;
    PositionDetailDialog detailDialog;
    /** 列表 **/
    private ListView positionList;
    /**
     * Created in onCreateView and handed to the adapter, so the presenter's in-place fills reach
     * the list; methods that read it need the view to exist.
     */
    private ArrayList positions;
    private AccountStore tradeSettings;
    private int colorTag = 0;
    TradeFragment tradeFragment;
    /**
     * Set when the fragment is shown and cancelled when it is hidden or when onRefresh finds it
     * still scheduled.
     */
    DelayedFragmentTimer refreshTask;
    int selectedIndex = -1;
    /**
     * Both must be non-null for event 17104948 to show a result prompt; that handler then clears
     * both.
     */
    HolderDetailData holderDetail = null;
    Packet pendingOrder = null;
    private String filter;
    Toast toast;
    private String placeholderText = "???";
    private PositionPresenter positionPresenter;

    public PositionFragment() {}

    public PositionFragment(TradeFragment tradeFragment) {
        this.setTradeFragment(tradeFragment);
    }

    /**
     * 刷新入口，重新更新数据委托和列表
     */
    private void refreshPositionList() {
        // The presenter fills the list first. An empty list only changes the tip while the tip is
        // showing and the list is gone; a non-empty list hides the tip and shows the list; empty
        // with any other visibility changes nothing.
        positionPresenter.fillPositions(this.positions);
        if (this.positions.isEmpty() && this.tipText.getVisibility() == View.VISIBLE
                && positionList.getVisibility() == View.GONE) {
            hideHeader();
            this.tipText.setText(R.string.tas_no_position_tick);
        } else if (!this.positions.isEmpty()) {
            this.tipText.setVisibility(View.GONE);
            positionList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求数据
     */
    final void requestData() {
        OrderRequestBuilder builder = new OrderRequestBuilder();
        // Builds the order-list request and sends it through the same builder.
        builder.send(builder.buildOrderListRequest());
    }

    /**
     * 隐藏head
     */
    final void hideHeader() {
        this.headerView.setVisibility(View.GONE);
    }

    /**
     * 初始化视图
     */
    private void bindViews(View view) {
        // Needs positionPresenter, which onCreate sets before onCreateView runs, and the positions
        // list created just before this call.
        headerView = view.findViewById(R.id.tas_lis_head_view);
        tipText = (TextView) view
                .findViewById(R.id.tas_position_area);
        positionList = (ListView) view.findViewById(R.id.tas_position_list);

        marginText = (TextView) view.findViewById(R.id.zybzj_text);
        netValueText = (TextView) view.findViewById(R.id.jz_text);
        floatText = (ColorTextView) view
                .findViewById(R.id.fd_text);
        // colorTag must already be read from the store, which happens in onCreateView before bindViews.
        floatText.setChangeTag(colorTag);

        availableText = (TextView) view.findViewById(R.id.ky_text);
        riskText = (ColorTextView) view
                .findViewById(R.id.fx_text);
        riskText.setChangeTag(colorTag);

        // 刷新入口
        refreshPositionList();
        // The adapter gets the same list refreshPositionList just filled.
        positionList.setAdapter(new PositionListAdapter(positions));
        positionList.setOnItemClickListener(new PositionItemClickListener(this));
    }

    View.OnClickListener itemClickListener = new PositionClickListener(this);

    public String getSymbol() {
        return symbol;
    }

    public TradeFragment getTradeFragment() {
        return tradeFragment;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // positions and colorTag must exist before bindViews, which reads both.
        View view = inflater.inflate(
                R.layout.position_item, container, false);
        this.positions = new ArrayList();
        this.tradeSettings = new AccountStore();
        this.colorTag = this.tradeSettings.getQuotationColor();
        bindViews(view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, ahead of onCreateView, because bindViews and onRefresh call the presenter
        // without a null check.
        setPositionPresenter(new PositionPresenter(this));
        // Same key that onSaveInstanceState writes, so the placeholder text survives re-creation.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("TestFragment:Content")) {
            this.placeholderText = savedInstanceState
                    .getString("TestFragment:Content");
        }
        // Any exception while building or sending the request is dropped so creation goes on.
        try {
            this.requestData();
        } catch (Exception e) {
        }
    }

    /**
     * @param tradeFragment
     *            the tradeFragment to set
     */
    public void setTradeFragment(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    /**
     * @param positionPresenter
     *            the positionPresenter to set
     */
    public void setPositionPresenter(PositionPresenter positionPresenter) {
        this.positionPresenter = positionPresenter;
    }

    /**
     * @param filter
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
        // An empty message goes to uiHandler, so PositionFragmentHandler handles it on the main
        // thread.
        Message message = Message.obtain();
        this.uiHandler.sendMessage(message);
    }

    Handler uiHandler = new PositionFragmentHandler(this,
            Looper.getMainLooper());

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onShow() {
        super.onShow();
        // The header is made visible on each show; the tip is blanked only when there are no
        // positions.
        this.headerView
                .setVisibility(View.VISIBLE);
        if (this.positions.isEmpty()) {
            this.tipText.setText("");
        }
    }

    /**
     * @return the filter
     */
    public String getFilter() {
        return filter;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void onHiddenChanged(boolean isVisible) {
        super.onHiddenChanged(isVisible);
        // The parameter is the hidden flag: false means the fragment is now shown, which schedules
        // the timer with zero delay and requests data; true cancels any pending timer.
        if (!isVisible) {
            this.refreshTask = new DelayedFragmentTimer(this);
            this.refreshTask.schedule(0L);
            this.positionPresenter.requestData();
        } else {
            if ((this.refreshTask != null)) {
                this.refreshTask.cancel();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TestFragment:Content", placeholderText);
    }

    @Override
    public void onRefresh() {
        this.positionPresenter.refreshData();

        // A timer still scheduled when a refresh arrives is cancelled and dropped, and the tip
        // text cleared.
        if (this.refreshTask != null && this.refreshTask.isScheduled()) {
            this.refreshTask.cancel();
            this.refreshTask = null;
            this.tipText.setText("");
        }

        // 刷新入口
        refreshPositionList();

        // Non-empty data updates the existing adapter or sets a new one and blanks the tip; empty
        // data hides the header, shows the no-position tip and still passes the empty list so old
        // rows go away.
        if (!this.positions.isEmpty()) {
            if (this.positionList.getAdapter() != null) {
                ((PositionListAdapter) this.positionList.getAdapter())
                        .setData(this.positions);
            } else if (this.positionList.getAdapter() == null) {
                this.positionList.setAdapter(new PositionListAdapter(
                        positions));
            }
            this.tipText.setText("");
        } else {
            hideHeader();
            this.tipText.setText(R.string.tas_no_position_tick);
            ((PositionListAdapter) this.positionList.getAdapter())
                    .setData(this.positions);
        }
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void onEventMainThread(final MessageEvent response) {
        if (!isVisible())
            return;

        if (response == null)
            return;

        if ("17104948".equals(response.mEventId)) {

            // A prompt is shown only when both a pending order and a holding detail are set;
            // hiding the header and refreshing happen either way.
            if (pendingOrder != null && holderDetail != null) {
                dismissLoading();
                if (isDialogBlocked())
                    return;
                if (response.mBundle.getInt("RETCODE") == 0) {
                    showPromptDialog(this.getActivity(),
                            R.string.prompt_str,
                            this.getActivity().getString(
                                    R.string.tas_operate_success));
                } else {
                    String errorMsg = GlobalApplication.getErrorMessage(response.mBundle
                            .getInt("RETCODE"));
                    showPromptDialog(
                            this.getActivity(),
                            R.string.prompt_str,
                            errorMsg);
                }

                holderDetail = null;
                pendingOrder = null;
            }

            hideHeader();
            onRefresh();
        } else if ("10001002".equals(response.mEventId)
                || "17104930".equals(response.mEventId)) {

            // Events 10001002 and 17104930 only refresh.
            onRefresh();

        } else if ("196855".equals(response.mEventId)) {

            // Event 196855 only shows the header.
            headerView
                    .setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void onEventMainThread(final MuchEvent response) {
        // Same gate as the open screen: all events are ignored while the trade fragment's
        // getPageIndex() is non-zero.
        if (this.tradeFragment != null
                && this.tradeFragment.getPageIndex() != 0)
            return;

        // 201 is ignored, 500 closes the detail dialog, and 1002 with FUNCODE 17104947 hides the
        // header and toasts a query error; other ids do nothing.
        if (response.mEventId == 201) {
            return;
        } else if (response.mEventId == 500) { // 关闭dialog
            if (null != detailDialog) {
                detailDialog.dismiss();
            }
        } else if (response.mEventId == 1002) {
            if (response.mBundle != null
                    && "17104947".equals(response.mBundle
                    .getString("FUNCODE"))) {
                hideHeader();
                Toast.makeText(
                        getActivity(),
                        getActivity().getString(R.string.tas_goods_detail)
                                + getActivity().getString(R.string.query_err),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Errors from refreshData or calcAmount are dropped, so resuming does not fail on them.
        try {
            this.positionPresenter.refreshData();

            // Only the first entry of the account cost list gets calcAmount().
            if (!GlobalApplication.getInstance().getAccountCostList()
                    .isEmpty()) {
                AccountCostData accountCost = (AccountCostData) GlobalApplication
                        .getInstance().getAccountCostList().get(0);
                accountCost.calcAmount();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A showing detail dialog is closed and released with the view, so it does not outlive it.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
            detailDialog = null;
        }
    }

}
