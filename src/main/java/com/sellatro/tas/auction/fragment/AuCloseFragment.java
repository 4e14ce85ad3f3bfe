/*
 * Shows one holding as text: the holding lives in the fragment's arguments, onCreateView builds
 * the TextView, and showCloseData fills it whenever both the view and the arguments exist, so data
 * given before the view is made appears once it is.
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
import com.sellatro.tas.trade.data.CloseData;

/**
 * Close page of the trade screen for a holding of an auction goods (argument "CloseData"): shows
 * the holding to close.
 */
public class AuCloseFragment extends BaseFragment {
    private TradeFragment tradeFragment;
    private TextView holdingText;

    /**
     * Android recreates fragments through this public no-argument constructor, which leaves
     * tradeFragment null.
     */
    public AuCloseFragment() {
    }

    public AuCloseFragment(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        holdingText = new TextView(inflater.getContext());
        holdingText.setPadding(24, 24, 24, 24);
        showCloseData();
        return holdingText;
    }

    /**
     * Shows another holding.
     */
    public void updateCloseData(CloseData data) {
        // The existing arguments bundle is changed in place and setArguments runs only when there
        // is none, as Android rejects setArguments once the fragment's state is saved.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putParcelable("CloseData", data);
        if (getArguments() == null) {
            setArguments(bundle);
        }
        showCloseData();
    }

    private void showCloseData() {
        if (holdingText == null || getArguments() == null) {
            return;
        }
        CloseData data = getArguments().getParcelable("CloseData");
        if (data != null) {
            // A buyOrSell of "0" shows the buy label; any other value, null included, shows sale.
            holdingText.setText(getString(R.string.tas_auction_close, data.getGoodsCode(),
                    getString("0".equals(data.getBuyOrSell()) ? R.string.buy : R.string.sale), data.getRelationTicket()));
        }
    }
}
