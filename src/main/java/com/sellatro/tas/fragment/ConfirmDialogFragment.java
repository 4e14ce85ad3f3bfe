/*
 * Builds an order confirmation dialog from the title, listener and content given to its
 * constructor. onCreateDialog stacks two text views: a content line, and a price line that stays
 * empty until updatePrice fills it. The OK and Cancel buttons get listeners built with this
 * fragment. close dismisses the dialog even after the state has been saved.
 */
package com.sellatro.tas.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.ConfirmContentData;
import com.sellatro.tas.trade.data.MarketData;

/**
 * Asks the user to confirm an order: goods, side, quantity, deviation and the live price. OK
 * calls the listener's onConfirm, Cancel its onCancel.
 */
public class ConfirmDialogFragment extends DialogFragment {
    EvenBusFragment listener;
    private String title;
    private ConfirmContentData content;
    private TextView priceText;

    /**
     * The no-argument constructor is the one the framework uses to recreate the fragment; after
     * that, title, listener and content are null, so the dialog has no title and no content line.
     */
    public ConfirmDialogFragment() {
    }

    public ConfirmDialogFragment(String title, EvenBusFragment listener, ConfirmContentData content) {
        this.title = title;
        this.listener = listener;
        this.content = content;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 16, 32, 16);
        TextView contentText = new TextView(getActivity());
        if (content != null) {
            // The state map key is the exchange code joined to the goods code, for example "X" and
            // "G1" give "XG1". If the map has no entry, the raw goods code is shown instead.
            MarketData market = GlobalApplication.getInstance().getStateMap()
                    .get(GlobalApplication.getInstance().getExchangeCode() + content.getGoodsCode());
            contentText.setText(getString(R.string.tas_confirm_content,
                    market != null ? market.getGoodsName() : content.getGoodsCode(),
                    content.getBuy_or_sale(), content.getTrade_num(), content.getPianlidiancha()));
        }
        // Created empty; it shows nothing until updatePrice is called.
        priceText = new TextView(getActivity());
        layout.addView(contentText);
        layout.addView(priceText);
        return new AlertDialog.Builder(getActivity()).setTitle(title).setView(layout)
                .setPositiveButton(R.string.OK, new ConfirmPositiveListener(this))
                .setNegativeButton(R.string.cancel, new ConfirmNegativeListener(this)).create();
    }

    /**
     * Shows the goods' current price in its up/down colour.
     */
    public void updatePrice(String price, int color) {
        // Before onCreateDialog runs, priceText is null and the update is dropped.
        if (priceText != null) {
            priceText.setText(priceText.getContext().getString(R.string.tas_confirm_price, price));
            // The colour is applied exactly as passed; no up/down colour is chosen here.
            priceText.setTextColor(color);
        }
    }

    /**
     * Closes the dialog if it is showing.
     */
    public void close() {
        if (getDialog() != null && getDialog().isShowing()) {
            // Allowing state loss means the dismiss still works after the activity has saved its
            // state.
            dismissAllowingStateLoss();
        }
    }
}
