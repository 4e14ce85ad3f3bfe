/*
 * Shows one auction goods as text: the symbol is kept in the fragment's arguments, and showSymbol
 * looks up its quote in the application's state map whenever the view and a symbol both exist. The
 * quote is read once per call, so the text does not follow later price changes until updateSymbol
 * runs or a new view is made.
 */
package com.sellatro.tas.auction.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.BaseFragment;
import com.sellatro.tas.fragment.Trade.TradeFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.MarketData;

/**
 * Open page of the trade screen for an auction goods (argument "symbol"): shows the goods and
 * its quote.
 */
public class AuOpenFragment extends BaseFragment {
    private int type;
    private TradeFragment tradeFragment;
    private TextView goodsText;

    /**
     * Used when Android recreates the fragment; type stays 0 and tradeFragment null.
     */
    public AuOpenFragment() {
    }

    public AuOpenFragment(int type, TradeFragment tradeFragment) {
        this.type = type;
        this.tradeFragment = tradeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        goodsText = new TextView(inflater.getContext());
        goodsText.setPadding(24, 24, 24, 24);
        showSymbol();
        return goodsText;
    }

    /**
     * Shows another goods.
     */
    public void updateSymbol(String symbol) {
        // Changes the existing arguments in place; setArguments runs only when there are none, as
        // Android rejects it after the state is saved.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putString("symbol", symbol);
        if (getArguments() == null) {
            setArguments(bundle);
        }
        showSymbol();
    }

    private void showSymbol() {
        if (goodsText == null || getArguments() == null || getArguments().getString("symbol") == null) {
            return;
        }
        String symbol = getArguments().getString("symbol");
        // The key is the exchange code followed directly by the symbol, with no separator.
        MarketData market = GlobalApplication.getInstance().getStateMap()
                .get(GlobalApplication.getInstance().getExchangeCode() + symbol);
        // Without a quote the symbol stands in for the name and the default value fills both
        // prices; the sale price comes before the buy price in the format.
        goodsText.setText(market == null ? getString(R.string.tas_auction_open, symbol, getString(R.string.def_value),
                getString(R.string.def_value))
                : getString(R.string.tas_auction_open, market.getGoodsName(), market.getGoodsSalePrice(), market.getGoodsBuyPrice()));
    }
}
