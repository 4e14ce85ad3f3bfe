/*
 * The page is drawn only from the application's stored fill list, never from a reply directly.
 * Each TradeDetailData becomes a two-line row for a SimpleAdapter. onShow sends a ClosedListMode
 * request and returns at once. onCreateView draws whatever is already stored, and a later bus
 * message rebuilds every row from the stored list again.
 */
package com.sellatro.tas.fragment.Trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.TradeDetailData;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.order.ClosedListMode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Deal page of the trade screen: the account's deals, newest first (ClosedListMode, 17104959).
 * Asked for whenever the page is shown; redrawn when the list arrives.
 */
public class DealFragment extends EvenBusFragment {
    private ListView listView;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deal_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.tas_deal_list);
        emptyView = (TextView) view.findViewById(R.id.tas_deal_empty);
        onRefresh();
        return view;
    }

    @Override
    public void onShow() {
        super.onShow();
        ClosedListMode closedListMode = new ClosedListMode();
        closedListMode.send(closedListMode.buildRequest());
    }

    /**
     * Shows the stored deals: goods, side, open/close, quantity and price, then time, charge and
     * closed profit.
     */
    @Override
    public void onRefresh() {
        // Nothing can be drawn before onCreateView has found the list, so an early call returns
        // here.
        if (listView == null) {
            return;
        }
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        // The list is raw and each item is cast to TradeDetailData, so an element of any other
        // type throws ClassCastException.
        ArrayList deals = GlobalApplication.getInstance().getFillList();
        for (int i = 0; i < deals.size(); i++) {
            TradeDetailData deal = (TradeDetailData) deals.get(i);
            HashMap<String, String> row = new HashMap<String, String>();
            // A buy-or-sell value of "0" shows the buy label and any other value shows sale. An
            // open-close value of "1" shows the close label and any other value shows the
            // accumulate string.
            row.put("title", getString(R.string.tas_deal_title, deal.getGoodsName(),
                    getString("0".equals(deal.getBuyOrSell()) ? R.string.buy : R.string.sale),
                    getString("1".equals(deal.getOpenClose()) ? R.string.tas_trade_close : R.string.accumulate),
                    deal.getTradeQuantity(), deal.getTradePrice()));
            row.put("detail", getString(R.string.tas_deal_detail, deal.getTradeTime(), deal.getTradeCharge(),
                    deal.getClosePL()));
            rows.add(row);
        }
        // A new adapter replaces the old one on every refresh, so the list always shows a full
        // snapshot of the stored deals.
        listView.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2}));
        // The empty text is visible only when the stored list had no deals at all.
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Only event id 17104960 triggers a redraw. The getView check stops a late event, arriving
        // after the view is gone, from drawing into the still-referenced old list.
        if (event != null && "17104960".equals(event.mEventId) && getView() != null) {
            onRefresh();
        }
    }
}
