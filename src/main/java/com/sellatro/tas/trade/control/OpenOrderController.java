/*
 * Ties the goods choice to the open screen. selectGoods stores the chosen goods as a Cell in the
 * tag of fragment.goodsView, and refresh reads that tag, looks the quote up in the state map and
 * updates the quote texts and panels. The refreshed flag decides whether a refresh also reloads
 * the goods name and the panels' limits, or only moves the market panel's entrust price.
 */
package com.sellatro.tas.trade.control;

import com.sellatro.tas.fragment.Trade.OpenFragment;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.Cell;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.MarketData;

/**
 * Keeps the open screen's goods and its two quote texts: buyValueText shows the price the user
 * buys at (the ask), saleValueText the price the user sells at (the bid).
 */
public class OpenOrderController implements GoodsSelectListener {
    private final OpenFragment fragment;
    /**
     * False after the goods changed: the next refresh also loads its name and volume limits.
     */
    private boolean refreshed = true;

    public OpenOrderController(OpenFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Makes the goods the screen's goods. A null code keeps the goods already on the screen; a
     * code that carries the exchange prefix (a state map key) loses it.
     */
    @Override
    public void selectGoods(String goodsCode) {
        String exchangeId = GlobalApplication.getInstance().getExchangeCode();
        if (goodsCode == null) {
            Cell current = (Cell) fragment.goodsView.getTag();
            if (current == null) {
                return;
            }
            goodsCode = current.getGoodsCode();
        } else if (exchangeId != null && goodsCode.startsWith(exchangeId)
                && GlobalApplication.getInstance().getStateMap().containsKey(goodsCode)) {
            goodsCode = goodsCode.substring(exchangeId.length());
        }
        // A new Cell is made on each call, so the previous tag is replaced rather than edited.
        Cell cell = new Cell();
        cell.setExChangeId(exchangeId);
        cell.setGoodsCode(goodsCode);
        fragment.goodsView.setTag(cell);
        // refresh(false) clears the flag, so this refresh loads the new goods' name and limits.
        refresh(false);
    }

    public void setRefresh(boolean refreshed) {
        this.refreshed = refreshed;
    }

    public void refresh(boolean refreshed) {
        setRefresh(refreshed);
        refresh();
    }

    /**
     * Shows the goods' live quote; after a change of goods also its name and the panels' limits.
     */
    public void refresh() {
        Cell cell = (Cell) fragment.goodsView.getTag();
        if (cell == null) {
            return;
        }
        MarketData market = GlobalApplication.getInstance().getStateMap().get(cell.toString());
        if (market != null) {
            int color = market.getUpDownColor();
            if (color == 0) {
                color = fragment.getResources().getColor(AppConfig.defaultTextColor);
            }
            fragment.buyValueText.setText(market.getGoodsSalePrice());
            fragment.saleValueText.setText(market.getGoodsBuyPrice());
            fragment.buyValueText.setTextColor(color);
            fragment.saleValueText.setTextColor(color);
        }
        // The flag starts true, so before any change of goods a plain refresh only updates prices
        // and the market panel's entrust price.
        if (!refreshed) {
            refreshed = true;
            // Without a quote, the goods code stands in for the name.
            fragment.goodsView.setText(market != null ? market.getGoodsName() : cell.getGoodsCode());
            if (fragment.getMarketPanel() != null) {
                fragment.getMarketPanel().refreshLimits();
            }
            if (fragment.getLimitPanel() != null) {
                fragment.getLimitPanel().initParams();
            }
        } else if (fragment.getMarketPanel() != null) {
            fragment.getMarketPanel().updateEntrustPrice();
        }
    }
}
