/*
 * Feeds a list view of market goods rows, each showing time, name, code, the two prices with their
 * color, high and low prices, and an up or down arrow. The adapter keeps its own shallow copy of
 * the item list, which setItems replaces whole before asking the list to redraw. getView finds or
 * builds the row's view holder and stores it in the shared holder field, and bindItem then fills
 * that holder, so bindItem must only run right after getView has set it.
 */
package com.sellatro.tas.fragment.choices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.trade.data.MarketGoodsItemData;

import java.util.ArrayList;

/**
 * 自选列表Adapter
 */
public class ChoicesAdapter extends BaseAdapter {

    /**
     * Points at the holder of the row being bound in the current getView call; it is overwritten
     * for every row, not kept per position.
     */
    private ChoicesViewHolder holder;
    /**
     * Raw list whose entries are cast to MarketGoodsItemData on every read, so any other element
     * type fails with a ClassCastException.
     */
    private ArrayList items;
    final ChoicesFragment fragment;
    private AccountStore settings;
    private int sortMode = 0;

    public ChoicesAdapter(ChoicesFragment fragment, ArrayList items) {
        this.fragment = fragment;
        // Cloning means later edits to the caller's list don't reach this adapter until setItems
        // is called again; the item objects themselves are shared.
        this.items = (ArrayList) items.clone();
        settings = new AccountStore();
        sortMode = settings.getSortMode();
    }

    public String getItemName(int position) {
        return ((MarketGoodsItemData) items.get(position)).getName();
    }

    public void setItems(ArrayList items) {
        this.items = (ArrayList) items.clone();
        notifyDataSetChanged();
        System.gc();
    }

    public String getItemSort(int position) {
        return ((MarketGoodsItemData) items.get(position)).getSort();
    }

    private void bindItem(MarketGoodsItemData item) {
        holder.timeView.setText(item.getTime());
        holder.goodsNameView.setText(item.getName());
        holder.codeView.setText(item.getGoodsCode());
        holder.salePriceView.setText(item.getSalePrice());// 买入（卖价）
        holder.highPriceView.setText(item.getMaxHightPrice());// 最高价
        holder.salePriceView.setTextColor(item.getPriceColor());// 买入价格颜色

        holder.lowPriceView.setText(item.getMinLowPrice()); // 最低价
        holder.buyPriceView.setText(item.getBuyPrice());// 卖出（买价）
        holder.buyPriceView.setTextColor(item.getPriceColor());// 卖出价格颜色
        // The direction code picks the arrow text and takes its color from the item: 0 gives the
        // down arrow, 1 the up arrow.
        if (item.getUpOrDown() == 0) {
            holder.statusView.setText(R.string.down_arrow);
            holder.statusView.setTextColor(item.getColor());
        } else if (item.getUpOrDown() == 1) {
            holder.statusView.setText(R.string.up_arrow);
            holder.statusView.setTextColor(item.getColor());
        } else if (item.getUpOrDown() == -1) {
            holder.statusView.setVisibility(View.GONE);
        }

        // 是否显示状态图标
        if (item.getUpOrDown() == -1) {
            holder.statusView.setVisibility(View.INVISIBLE);
        } else {
            holder.statusView.setVisibility(View.VISIBLE);
        }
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
        // The position doubles as the id, so ids follow list order and change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is on offer, so the row is inflated and its
        // child views are looked up once and cached in the tag; recycled rows skip those lookups.
        if (convertView == null) {
            holder = new ChoicesViewHolder(this);
            convertView = LayoutInflater.from(fragment.getActivity())
                    .inflate(R.layout.market_goods_list_item, null);
            holder.unreadIcon = (ImageView) convertView.findViewById(R.id.tas_market_unread);
            holder.timeView = (TextView) convertView.findViewById(R.id.tas_market_time);
            holder.goodsNameView = (TextView) convertView.findViewById(R.id.tas_market_goods_name);
            holder.codeView = (TextView) convertView.findViewById(R.id.tas_number);// 商品代码

            holder.salePriceView = (TextView) convertView.findViewById(R.id.tas_sale_price);
            holder.highPriceView = (TextView) convertView.findViewById(R.id.tas_hight_price); // 最高价
            holder.lowPriceView = (TextView) convertView.findViewById(R.id.tas_low_price); // 最低价
            holder.buyPriceView = (TextView) convertView.findViewById(R.id.tas_buy_price);
            holder.statusView = (TextView) convertView.findViewById(R.id.tas_show_status); // 上下箭头
            convertView.setTag(holder);
        } else {
            // 复用已有的ViewHolder
            holder = (ChoicesViewHolder) convertView.getTag();
        }
        MarketGoodsItemData item = (MarketGoodsItemData) items.get(position);
        bindItem(item);
        return convertView;
    }

}
