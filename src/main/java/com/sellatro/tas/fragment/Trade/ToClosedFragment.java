/*
 * Hosts a ClosedFragment as a child in its own trade_container layout. It passes the child, as
 * arguments, the goods code with the exchange code in front and the buy/sell side that were given
 * at construction.
 */
package com.sellatro.tas.fragment.Trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.BaseFragment;
import com.sellatro.tas.global.GlobalApplication;

/**
 * Close page opened from the chart: a ClosedFragment for the holdings of one goods and side.
 */
public class ToClosedFragment extends BaseFragment {
    /**
     * Set only by the four-argument constructor, so both fields stay null after the no-argument
     * one, which the framework uses when it recreates the fragment.
     */
    private String goodsCode;
    private String buyOrSell;

    public ToClosedFragment() {
    }

    /**
     * @param type      where it was opened from ("1" the chart)
     * @param unused    not used
     * @param goodsCode the goods code
     * @param buyOrSell the side of the holdings to close, "0" buy or "1" sell
     */
    public ToClosedFragment(String type, Object unused, String goodsCode, String buyOrSell) {
        this.goodsCode = goodsCode;
        this.buyOrSell = buyOrSell;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.trade_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds the child only on first creation. After a restore, the child fragment manager
        // already brings back "closedFragment", and adding again would stack a second copy. This
        // also keeps a recreated instance's null fields out of the arguments.
        if (savedInstanceState == null) {
            ClosedFragment closedFragment = new ClosedFragment();
            Bundle bundle = new Bundle();
            // The value joins the exchange code and this goods code with no separator between
            // them.
            bundle.putString("ChioceGoodsCode", GlobalApplication.getInstance().getExchangeCode() + goodsCode);
            bundle.putString("BUYORSELL", buyOrSell);
            closedFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.tas_trade_container, closedFragment, "closedFragment").commit();
        }
    }
}
