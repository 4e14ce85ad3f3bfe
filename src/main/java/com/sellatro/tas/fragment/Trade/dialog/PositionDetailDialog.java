/*
 * Fills one text view from the tas_position_detail format string with eight values of the holding,
 * and routes its three buttons to one shared listener. The holding and listener are fixed at
 * construction and read only in onCreate, so the text shows the holding as it was when the dialog
 * was created.
 */
package com.sellatro.tas.fragment.Trade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.trade.data.HolderDetailData;

/**
 * Details of one holding with its actions: close it, set its stop-loss/take-profit, or cancel.
 * The buttons go to the given listener, which tells them apart by id.
 */
public class PositionDetailDialog extends Dialog {
    private final HolderDetailData holder;
    private final View.OnClickListener listener;

    public PositionDetailDialog(Context context, HolderDetailData holder, View.OnClickListener listener) {
        super(context);
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.tas_goods_detail);
        setContentView(R.layout.position_detail_dialog);
        // Format arguments in order: getGoodsName, getEntrustId, the side text, getQuantity,
        // getHolderPrice1, getSlPrice, getSpPrice, getReckonPLRetain. Only a buy-or-sell of "0"
        // shows as buy; any other value, including null, shows as sale.
        Context context = getContext();
        ((TextView) findViewById(R.id.tas_detail_content)).setText(context.getString(R.string.tas_position_detail,
                holder.getGoodsName(), holder.getEntrustId(),
                context.getString("0".equals(holder.getBuyOrSell()) ? R.string.buy : R.string.sale),
                holder.getQuantity(), holder.getHolderPrice1(), holder.getSlPrice(), holder.getSpPrice(),
                holder.getReckonPLRetain()));
        // All three buttons share one listener, which has to tell them apart by view id. The
        // dialog never dismisses itself here, so closing it is up to that listener.
        findViewById(R.id.tas_detail_close).setOnClickListener(listener);
        findViewById(R.id.tas_detail_limit).setOnClickListener(listener);
        findViewById(R.id.tas_detail_cancel).setOnClickListener(listener);
    }
}
