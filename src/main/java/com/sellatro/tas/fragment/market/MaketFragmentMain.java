/*
 * Turns the exchanges held by GlobalApplication into market rows. refresh walks every exchange's
 * goods array, maps each MarketData to a MarketGoodsItemData for MarketGoodsAdapter, and keeps the
 * source MarketData in goods at the same index. onCreateView builds the list and runs the first
 * refresh, and matching events run later ones. A row click uses the parallel goods list to hand
 * the chosen goods to a new ChartFragment, shown through MainFragmentActivity.
 */
package com.sellatro.tas.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.BaseFragment;
import com.sellatro.tas.fragment.chart.ChartFragment;
import com.sellatro.tas.fragment.chart.data.ChartMarketGoodsDatas;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.trade.data.ExchangeData;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.MarketGoodsItemData;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.view.MainFragmentActivity;

import java.util.ArrayList;

/**
 * The market screen (bottom bar and home grid): every goods of every exchange of the exchange list
 * with its live prices, refreshed on each quote event (MessageEvent "10001002") and when the goods
 * arrive ("17105428"). A row opens the goods' chart.
 */
public class MaketFragmentMain extends BaseFragment implements MessageEventSubscriber,
        AdapterView.OnItemClickListener {
    private MarketGoodsAdapter adapter;
    /**
     * Parallel to the adapter's rows: index i here is the MarketData behind row i, so it must be
     * replaced together with the rows.
     */
    private ArrayList<MarketData> goods = new ArrayList<MarketData>();
    private View emptyView;

    public MaketFragmentMain() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_main, container, false);
        ListView list = (ListView) view.findViewById(R.id.market_goods_list);
        emptyView = view.findViewById(R.id.market_empty);
        adapter = new MarketGoodsAdapter(getActivity());
        list.setAdapter(adapter);
        // The empty view shows whenever refresh builds no rows.
        list.setEmptyView(emptyView);
        list.setOnItemClickListener(this);
        refresh();
        return view;
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        if ("10001002".equals(event.mEventId) || "17105428".equals(event.mEventId)) {
            refresh();
        }
    }

    /**
     * Rebuilds the rows from the goods of each exchange of GlobalApplication.getExchangeList().
     */
    @Override
    public void refresh() {
        // Events can arrive before onCreateView has made the adapter, or after the fragment has
        // left its activity. getResources below needs an attached fragment, so both cases return
        // early.
        if (adapter == null || getActivity() == null) {
            return;
        }
        int defaultColor = getResources().getColor(AppConfig.defaultTextColor);
        ArrayList<MarketData> shown = new ArrayList<MarketData>();
        ArrayList<MarketGoodsItemData> rows = new ArrayList<MarketGoodsItemData>();
        for (Object exchange : GlobalApplication.getInstance().getExchangeList()) {
            // The exchange list is untyped, so each element is cast. An exchange whose goods array
            // is null adds no rows.
            MarketData[] array = ((ExchangeData) exchange).getGoodsArray();
            if (array == null) {
                continue;
            }
            for (MarketData data : array) {
                // A colour of 0 counts as unset and falls back to the default text colour. The one
                // resulting colour paints both prices and the arrow.
                int color = data.getUpDownColor() == 0 ? defaultColor : data.getUpDownColor();
                MarketGoodsItemData row = new MarketGoodsItemData();
                row.setName(data.getGoodsName());
                row.setGoodsCode(data.getGoodsCode());
                row.setSort(data.getSort());
                row.setTime(data.getAtTime() == null ? "" : data.getAtTime());
                row.setSalePrice(data.getGoodsSalePrice());
                row.setBuyPrice(data.getGoodsBuyPrice());
                row.setMaxHightPrice(data.getHighest());
                row.setMinLowPrice(data.getLowest());
                row.setPriceColor(color);
                row.setColor(color);
                row.setUpOrDown(data.getUpOrDown());
                rows.add(row);
                shown.add(data);
            }
        }
        // Both new lists are built first and then swapped in together, so a click indexes a goods
        // list that matches the rows on screen.
        goods = shown;
        adapter.setItems(rows);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MarketData data = goods.get(position);
        ChartMarketGoodsDatas chartGoods = new ChartMarketGoodsDatas();
        chartGoods.setGoodsName(data.getGoodsName());
        chartGoods.setGoodsCode(data.getGoodsCode());
        chartGoods.setExchangeCode(data.getExchangeCode());
        chartGoods.setSort(data.getSort());
        // Only name, code, exchange code and sort are passed to the chart; no prices are carried
        // over.
        ChartFragment chart = ChartFragment.newInstance(1);
        chart.setMarketGoods(chartGoods);
        ((MainFragmentActivity) getActivity()).showFragment(chart, "other", 1);
    }
}
