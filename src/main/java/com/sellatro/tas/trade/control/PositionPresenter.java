/*
 * Builds the position rows and account figures from shared GlobalApplication state. fillPositions
 * turns each held record into a PositionItemData, using the live quote when one exists, and
 * requestData asks for fresh holdings. updateAccountViews recomputes and displays the first fund
 * entry, and refreshData only feeds the fragment's views into it.
 */
package com.sellatro.tas.trade.control;

import android.app.Activity;
import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.PositionFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.AccountCostData;
import com.sellatro.tas.trade.data.HolderDetailData;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.PositionItemData;
import com.sellatro.tas.trade.order.PositionMode;

import java.util.ArrayList;

/**
 * Fills the position page: its rows from the holdings and live quotes, and the account figures.
 */
public class PositionPresenter {
    private final PositionFragment fragment;

    public PositionPresenter(PositionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Refills the list with one row per holding, in the holdings' order. A holding is valued at
     * the price it closes at: a buy at the bid, a sell at the ask.
     */
    public void fillPositions(ArrayList positions) {
        // The caller's list is emptied and refilled in place, so anything holding that list sees
        // the new rows.
        positions.clear();
        ArrayList holdings = GlobalApplication.getInstance().getOrderRecordList();
        for (int i = 0; i < holdings.size(); i++) {
            HolderDetailData holder = (HolderDetailData) holdings.get(i);
            MarketData market = GlobalApplication.getInstance().getStateMap()
                    .get(GlobalApplication.getInstance().getExchangeCode() + holder.getGoodsCode());
            // BuyOrSell "0" is a buy; any other value is shown and valued as a sell.
            boolean buy = "0".equals(holder.getBuyOrSell());
            double profit = DateUtils.toDouble(holder.getReckonPLRetain());
            PositionItemData item = new PositionItemData();
            item.setPosi_entrust_id(holder.getEntrustId());
            item.setPosi_time(holder.getOpenTime());
            item.setPosi_name(market != null ? market.getGoodsName() : holder.getGoodsName());
            item.setGoodsCode(holder.getGoodsCode());
            item.setPosi_open_price(holder.getHolderPrice1());
            item.setPosi_open(holder.getQuantity());
            // With no quote, the holding's ClosePrice is shown instead.
            item.setPosi_now(market == null ? holder.getClosePrice()
                    : buy ? market.getGoodsBuyPrice() : market.getGoodsSalePrice());
            item.setPosi_down(holder.getSlPrice());
            item.setPosi_up(holder.getSpPrice());
            item.setPosi_direction(GlobalApplication.getInstance().getString(buy ? R.string.buy : R.string.sale));
            item.setPosi_profit(holder.getReckonPLRetain());
            // UpOrDown is 1 for a profit, 0 for a loss and -1 for zero; e.g. a profit of -3.5
            // gives 0.
            item.setUpOrDown(profit > 0 ? 1 : profit < 0 ? 0 : -1);
            if (profit != 0) {
                // With quotationColor 0, a profit takes the first color and a loss the second; any
                // other setting swaps them. A zero profit sets no color.
                boolean red = (profit > 0) == (GlobalApplication.quotationColor == 0);
                item.setColor(red ? 0xFFE51519 : 0xFF009900);
            }
            positions.add(item);
        }
    }

    /**
     * Asks the server for the holdings (17104947).
     */
    public void requestData() {
        PositionMode positionMode = new PositionMode();
        positionMode.send(positionMode.buildRequest());
    }

    /**
     * Recomputes the account figures from the live quotes and shows them on the page.
     */
    public void refreshData() {
        updateAccountViews(fragment.netValueText, fragment.marginText, fragment.floatText,
                fragment.riskText, fragment.availableText, fragment.getActivity());
    }

    /**
     * Recomputes the first fund entry (floating profit, net worth, available margin, risk) and
     * writes net worth, used margin, floating profit, risk and available margin into the views.
     * Does nothing before the fund has arrived or while the page is detached.
     */
    public static void updateAccountViews(TextView netValue, TextView usedMargin, ColorTextView floatProfit,
                                          ColorTextView risk, TextView available, Activity activity) {
        if (activity == null || netValue == null
                || GlobalApplication.getInstance().getAccountCostList().isEmpty()) {
            return;
        }
        AccountCostData data = (AccountCostData) GlobalApplication.getInstance().getAccountCostList().get(0);
        // calcAmount must run before the getters, so they return figures recomputed from the
        // current quotes.
        data.calcAmount();
        netValue.setText(data.getNetWorth());
        usedMargin.setText(DateUtils.formatAmount(data.getUsedMargin()));
        available.setText(DateUtils.formatAmount(data.getAvailMargin()));
        floatProfit.setTextWithPlusMinus(data.getGainDeficit());
        // The risk ratio is shown with a percent sign appended to its text.
        risk.setTextPerString(data.getRiskRatio() + "%");
    }
}
