/*
 * Shows a private copy of the position list. The constructor and setData clone the given list, so
 * later changes to the caller's list appear only after the next setData. Each row is inflated once
 * and then reused, with every field set again on each bind.
 */
package com.sellatro.tas.view.undo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.trade.data.PositionItemData;

import java.util.ArrayList;

/**
 * Rows of the position page, one PositionItemData each.
 */
public class PositionListAdapter extends BaseAdapter {
    private ArrayList items;

    public PositionListAdapter(ArrayList items) {
        // clone copies the list, not the items: a PositionItemData changed in place still shows at
        // its next bind.
        this.items = (ArrayList) items.clone();
    }

    /**
     * Shows a copy of the list.
     */
    public void setData(ArrayList items) {
        this.items = (ArrayList) items.clone();
        // The list is swapped before the change is announced, so rows rebuilt after the
        // notification read the new data.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.position_list_item, parent, false);
        }
        // Every item must be a PositionItemData, or this cast throws ClassCastException.
        PositionItemData item = (PositionItemData) items.get(position);
        // The name view is kept in a variable because its text colour is the fallback for the
        // profit.
        TextView nameView = (TextView) convertView.findViewById(R.id.tas_posi_name);
        nameView.setText(item.getPosi_name());
        ((TextView) convertView.findViewById(R.id.tas_posi_number)).setText(item.getPosi_entrust_id());
        ((TextView) convertView.findViewById(R.id.tas_posi_direction)).setText(item.getPosi_direction());
        ((TextView) convertView.findViewById(R.id.tas_posi_open)).setText(item.getPosi_open());
        ((TextView) convertView.findViewById(R.id.tas_posi_open_price)).setText(item.getPosi_open_price());
        ((TextView) convertView.findViewById(R.id.tas_posi_now)).setText(item.getPosi_now());
        // The profit colour is set on every bind, so a reused row never keeps the previous item's
        // colour.
        TextView profitView = (TextView) convertView.findViewById(R.id.tas_posi_profit);
        profitView.setText(item.getPosi_profit());
        // An unset colour is the default colour's resource id: the row's normal text colour then.
        int color = item.getColor();
        profitView.setTextColor(color == AppConfig.defaultTextColor ? nameView.getCurrentTextColor() : color);
        ((TextView) convertView.findViewById(R.id.tas_posi_down)).setText(item.getPosi_down());
        ((TextView) convertView.findViewById(R.id.tas_posi_up)).setText(item.getPosi_up());
        return convertView;
    }
}
