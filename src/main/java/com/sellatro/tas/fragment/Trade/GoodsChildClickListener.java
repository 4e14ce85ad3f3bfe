/*
 * Reads the MarketData at the tapped group and child from the picker's own adapter. If a listener
 * is set, it passes that goods code to it. The picker is dismissed either way.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;
import android.widget.ExpandableListView;

import com.sellatro.tas.trade.data.MarketData;

/**
 * A goods tapped in the goods picker: hands its code to the picker's listener and closes.
 */
class GoodsChildClickListener implements ExpandableListView.OnChildClickListener {
    final OpenFragmentGoodsDialog dialog;

    GoodsChildClickListener(OpenFragmentGoodsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        MarketData goods = (MarketData) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        if (dialog.listener != null) {
            dialog.listener.selectGoods(goods.getGoodsCode());
        }
        dialog.dismiss();
        // Returning true marks the click as handled, so the list does not apply its own default
        // child-click handling.
        return true;
    }
}
