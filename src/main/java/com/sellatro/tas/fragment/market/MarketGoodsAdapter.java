/*
 * Renders MarketGoodsItemData rows for the market list. setItems replaces the backing list and
 * notifies the view. getView inflates market_goods_list_item only for a fresh row and caches its
 * text views in a RowHolder stored as the view's tag, so recycled rows skip the lookups. It then
 * writes the prices, time and direction arrow.
 */
package com.sellatro.tas.fragment.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.trade.data.MarketGoodsItemData;

import java.util.ArrayList;

/**
 * Rows of the market screen (market_goods_list_item): name, code and time, the buy price (ask)
 * over the day's high, the sell price (bid) over the day's low, and an up/down arrow.
 */
public class MarketGoodsAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<MarketGoodsItemData> items = new ArrayList<MarketGoodsItemData>();

    public MarketGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list becomes the backing list without a copy, so a caller that changes it later
     * must call notifyDataSetChanged before the list is drawn again.
     */
    public void setItems(ArrayList<MarketGoodsItemData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MarketGoodsItemData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // A recycled view carries the RowHolder tagged when this adapter inflated it, so the cast
        // in the else branch holds for rows made here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.market_goods_list_item, parent, false);
            holder = new RowHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        MarketGoodsItemData item = items.get(position);
        holder.nameView.setText(item.getName());
        holder.codeView.setText(item.getGoodsCode());
        holder.timeView.setText(item.getTime());
        // The sale and buy price views share one colour, which MaketFragmentMain also uses for the
        // arrow.
        holder.salePriceView.setText(item.getSalePrice());
        holder.salePriceView.setTextColor(item.getPriceColor());
        holder.highPriceView.setText(item.getMaxHightPrice());
        holder.buyPriceView.setText(item.getBuyPrice());
        holder.buyPriceView.setTextColor(item.getPriceColor());
        holder.lowPriceView.setText(item.getMinLowPrice());
        // UpOrDown -1 hides the arrow, 1 shows the up arrow and any other value shows the down
        // arrow. Each branch sets visibility, so a row recycled from a hidden-arrow row still
        // shows its own arrow.
        if (item.getUpOrDown() == -1) {
            holder.statusView.setVisibility(View.INVISIBLE);
        } else {
            holder.statusView.setText(item.getUpOrDown() == 1 ? R.string.up_arrow : R.string.down_arrow);
            holder.statusView.setTextColor(item.getColor());
            holder.statusView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class RowHolder {
        final TextView nameView, codeView, timeView, salePriceView, highPriceView, buyPriceView, lowPriceView, statusView;

        RowHolder(View row) {
            nameView = (TextView) row.findViewById(R.id.tas_market_goods_name);
            codeView = (TextView) row.findViewById(R.id.tas_number);
            timeView = (TextView) row.findViewById(R.id.tas_market_time);
            salePriceView = (TextView) row.findViewById(R.id.tas_sale_price);
            highPriceView = (TextView) row.findViewById(R.id.tas_hight_price);
            buyPriceView = (TextView) row.findViewById(R.id.tas_buy_price);
            lowPriceView = (TextView) row.findViewById(R.id.tas_low_price);
            statusView = (TextView) row.findViewById(R.id.tas_show_status);
        }
    }
}
