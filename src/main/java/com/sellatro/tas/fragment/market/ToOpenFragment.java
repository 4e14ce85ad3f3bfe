/*
 * Hosts an OpenFragment for one goods inside trade_container. The goods code and exchange id come
 * through the constructor, and on the first creation of the view the child is added with a
 * ChioceGoodsCode argument that joins them, exchange id first with no separator.
 */
package com.sellatro.tas.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.BaseFragment;
import com.sellatro.tas.fragment.Trade.OpenFragment;

/**
 * Open page opened from the chart: an OpenFragment for one goods.
 */
public class ToOpenFragment extends BaseFragment {
    private String goodsCode;
    private String exchangeId;

    public ToOpenFragment() {
    }

    public ToOpenFragment(String goodsCode, String exchangeId) {
        this.goodsCode = goodsCode;
        this.exchangeId = exchangeId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.trade_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped when restoring from saved state, because the child fragment manager brings back
        // the earlier OpenFragment; adding again would stack a second one.
        if (savedInstanceState == null) {
            OpenFragment openFragment = new OpenFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ChioceGoodsCode", exchangeId + goodsCode);
            openFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.tas_trade_container, openFragment, "openFragment").commit();
        }
    }
}
