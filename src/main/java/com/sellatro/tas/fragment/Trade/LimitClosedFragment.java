/*
 * The page shows the holding with the live quote and two price editors. Submit checks the input
 * and opens a confirmation dialog; sending happens in onLimitCloseConfirmed, which builds the
 * packet and records its serial. Replies arrive as MuchEvents on the main thread. Only a result
 * whose serial matches, or a timeout whose FUNCODE is 196833, ends the wait. On success the holder
 * and the sent packet are handed back to the position page before the page pops itself.
 */
package com.sellatro.tas.fragment.Trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.message.tas.Packet;
import com.taldevan.smaetrader.mobile_core.ctrl.TaldeVanEditText;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.RangeType;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.LimitCloseConfirmDialogFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.HolderDetailData;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.trade.order.OrderRequestBuilder;

/**
 * Stop-loss and take-profit of the holding chosen on the position page: a holding without them
 * gets a limit close order (OrderType "103"), one with them a change (123). Once the server
 * accepts, the page closes and the position page reports the result with the reloaded holdings.
 */
public class LimitClosedFragment extends EvenBusFragment implements View.OnClickListener {
    /**
     * Set only by the one-argument constructor. With the no-argument one, this and holder stay
     * null: the page then draws no holding and submit does nothing, though back still works.
     */
    private PositionFragment positionFragment;
    /**
     * Taken from the position page's holderDetail when this page is made, so a later change of
     * that field does not change which holding this page acts on.
     */
    private HolderDetailData holder;
    private TaldeVanEditText stopLossEdit;
    private TaldeVanEditText takeProfitEdit;
    /**
     * The packet last built, kept so it can be handed to the position page on success.
     */
    private Packet pendingOrder;
    /**
     * Serial of the order sent, -1 while none is pending; read at sending, since the packet's
     * slot is reused once the reply has come.
     */
    private int pendingSerial = -1;

    public LimitClosedFragment() {
    }

    public LimitClosedFragment(PositionFragment positionFragment) {
        this.positionFragment = positionFragment;
        this.holder = positionFragment.holderDetail;
    }

    /**
     * True when either stored stop price parses above zero. For example, stop-loss "0" and
     * take-profit "12.5" give true. This choice picks a change request over a new limit close
     * request.
     */
    private boolean hasStops() {
        return DateUtils.toDouble(holder.getSlPrice()) > 0 || DateUtils.toDouble(holder.getSpPrice()) > 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.limit_closed_fragment, container, false);
        view.findViewById(R.id.tas_limit_back).setOnClickListener(this);
        view.findViewById(R.id.tas_limit_submit).setOnClickListener(this);
        stopLossEdit = (TaldeVanEditText) view.findViewById(R.id.tas_limit_stop_loss);
        takeProfitEdit = (TaldeVanEditText) view.findViewById(R.id.tas_limit_take_profit);
        if (holder != null) {
            MarketData market = GlobalApplication.getInstance().getStateMap()
                    .get(GlobalApplication.getInstance().getExchangeCode() + holder.getGoodsCode());
            // The decimal figures come from the market entry keyed by exchange code plus goods
            // code. When there is no such entry, 2 is used.
            int figures = market == null ? 2 : (int) DateUtils.toDouble(market.getHqExchFigures());
            // With no market entry the holding's close price is shown. Otherwise a holding whose
            // side is "0" shows the market's buy price, and any other side shows the sale price.
            String now = market == null ? holder.getClosePrice()
                    : "0".equals(holder.getBuyOrSell()) ? market.getGoodsBuyPrice() : market.getGoodsSalePrice();
            ((TextView) view.findViewById(R.id.tas_limit_content)).setText(getString(R.string.tas_limit_close_content,
                    holder.getGoodsName(), getString("0".equals(holder.getBuyOrSell()) ? R.string.buy : R.string.sale),
                    holder.getQuantity(), holder.getHolderPrice1(), now));
            // The step is one unit of the last figure. Figures of 2 give 10^-2 = 0.01, 3 give
            // 0.001, and 0 give 1.
            double tick = Math.pow(10, -figures);
            stopLossEdit.setup(DateUtils.formatDecimal(holder.getSlPrice(), figures), 0, Double.MAX_VALUE, tick, figures, RangeType.INCLUDE);
            takeProfitEdit.setup(DateUtils.formatDecimal(holder.getSpPrice(), figures), 0, Double.MAX_VALUE, tick, figures, RangeType.INCLUDE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tas_limit_back) {
            getFragmentManager().popBackStack();
        } else if (holder != null) {
            // Refuses only when both entries are zero or less and the holding has no stop yet. A
            // holding that already has stops still reaches the confirmation with two zero entries.
            if (DateUtils.toDouble(stopLossEdit.getText().toString()) <= 0
                    && DateUtils.toDouble(takeProfitEdit.getText().toString()) <= 0 && !hasStops()) {
                showPromptDialog(getActivity(), R.string.prompt_str, R.string.tas_limit_input);
                return;
            }
            // Nothing is sent at this point. The dialog gets this page and the untrimmed texts,
            // and sending waits for onLimitCloseConfirmed.
            new LimitCloseConfirmDialogFragment(getString(R.string.tas_limit_close_message,
                    stopLossEdit.getText().toString(), takeProfitEdit.getText().toString()), this)
                    .show(getFragmentManager(), "limitClose");
        }
    }

    /**
     * OK on the confirmation: sends the order.
     */
    public void onLimitCloseConfirmed() {
        OrderRequestBuilder builder = new OrderRequestBuilder();
        // The texts are trimmed here for the request, while the confirmation message above used
        // them untrimmed.
        String stopLoss = stopLossEdit.getText().toString().trim();
        String takeProfit = takeProfitEdit.getText().toString().trim();
        // The same hasStops test chooses the request: a change when the holding has a stop,
        // otherwise a new limit close.
        pendingOrder = hasStops()
                ? builder.buildModifyStopRequest(holder, holder.getGoodsCode(), stopLoss, takeProfit, 1)
                : builder.buildLimitCloseRequest(holder, stopLoss, takeProfit, "1");
        pendingSerial = pendingOrder.getSlot().getId();
        onOrderSubmit();
        builder.send(pendingOrder);
    }

    /**
     * Cancel on the confirmation: nothing is sent.
     */
    public void onLimitCloseCancelled() {
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        // Every event is ignored while no order is pending. This also drops any duplicate reply
        // that arrives after a result or timeout has been handled.
        if (event == null || pendingSerial == -1 || event.mBundle == null) {
            return;
        }
        // A result is event 101 carrying this order's serial under SERIAL. A timeout is event 1002
        // with FUNCODE 196833 and has no serial check, so any such timeout ends this page's wait.
        boolean result = event.mEventId == 101 && event.mBundle.getInt("SERIAL", 0) == pendingSerial;
        boolean timeout = event.mEventId == 1002 && "196833".equals(event.mBundle.getString("FUNCODE"));
        if (!result && !timeout) {
            return;
        }
        // Cleared before anything else so a repeat reply is ignored. dismissLoading then hides the
        // dialog and resets the order button state.
        pendingSerial = -1;
        dismissLoading();
        // When isDialogBlocked returns true, the wait still ends, but the page stays and no prompt
        // is shown.
        if (isDialogBlocked()) {
            return;
        }
        // RETCODE 0 means success. Any other code in a result is turned into text by
        // GlobalApplication.getErrorMessage. A timeout shows the limit close label followed by the
        // query error text.
        if (result && event.mBundle.getInt("RETCODE") == 0) {
            // Both hand-offs are set before popping, so the position page already holds them when
            // this page leaves the back stack.
            positionFragment.holderDetail = holder;
            positionFragment.pendingOrder = pendingOrder;
            getFragmentManager().popBackStack();
        } else if (result) {
            showPromptDialog(getActivity(), R.string.prompt_str,
                    GlobalApplication.getErrorMessage(event.mBundle.getInt("RETCODE")));
        } else {
            showPromptDialog(getActivity(), R.string.prompt_str, getString(R.string.tas_limit_close) + getString(R.string.query_err));
        }
    }
}
