/*
 * Reads straight from the exchange list it is given, with no copy. Groups are ExchangeData entries
 * titled by their trade code; children are each exchange's goods array, shown as name and code.
 * Every count and child lookup goes through goodsOf, so a changed list shows once the view asks
 * again.
 */
package com.sellatro.tas.view.undo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sellatro.tas.trade.data.ExchangeData;
import com.sellatro.tas.trade.data.MarketData;

import java.util.ArrayList;

/**
 * The goods picker's list: one group per exchange, its goods as children (MarketData).
 */
public class GoodsExpandableAdapter extends BaseExpandableListAdapter {
    private final ArrayList exchanges;
    private final Activity activity;

    public GoodsExpandableAdapter(ArrayList exchanges, Activity activity) {
        this.exchanges = exchanges;
        this.activity = activity;
    }

    private MarketData[] goodsOf(int groupPosition) {
        MarketData[] goods = ((ExchangeData) exchanges.get(groupPosition)).getGoodsArray();
        // An exchange without a goods array counts as having no goods instead of failing on null.
        return goods == null ? new MarketData[0] : goods;
    }

    @Override
    public int getGroupCount() {
        return exchanges.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return goodsOf(groupPosition).length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return exchanges.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The array is fetched anew on each call; a child index past its end throws
        // ArrayIndexOutOfBoundsException.
        return goodsOf(groupPosition)[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds is false: child ids repeat in every
        // group and shift when the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform row's root is a TextView, which the cast below relies on.
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(((ExchangeData) exchanges.get(groupPosition)).getTradeCode());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        MarketData goods = goodsOf(groupPosition)[childPosition];
        ((TextView) convertView).setText(goods.getGoodsName() + "  " + goods.getGoodsCode());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be picked.
        return true;
    }
}
