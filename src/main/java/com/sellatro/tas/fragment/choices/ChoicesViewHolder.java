/*
 * Caches the child views of one list row so a recycled row is rebound without looking them up
 * again; the adapter fills these fields once when the row is inflated.
 */
package com.sellatro.tas.fragment.choices;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 自选列表ViewHolder
 */
class ChoicesViewHolder {

    final ChoicesAdapter adapter;
    ImageView unreadIcon;
    TextView timeView;
    TextView goodsNameView;
    TextView codeView;

    TextView salePriceView;// 买入价
    TextView highPriceView;// 最高价
    TextView lowPriceView;// 最低价
    TextView buyPriceView;// 卖出价
    TextView statusView;

    ChoicesViewHolder(ChoicesAdapter adapter) {
        this.adapter = adapter;
    }

}
