/*
 * Hosts a ChartFragment as a child under a back button. It creates the chart for the stored chart
 * type, passes it the stored goods code and code, and places it in the tas_maket_container view
 * with the tag "chart".
 */
package com.sellatro.tas.fragment.chart;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;

public class ToChartFragment extends EvenBusFragment {

    private View rootView;
    private TextView backButton;

    private String goodsCode;
    private String code;
    private int chartType;// 0 持仓图 1 外盘图

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.to_chart_fragment, container, false);

        backButton = (TextView) rootView.findViewById(R.id.tas_back_settings);
        // The back button's behaviour comes from ToChartBackListener, which receives this
        // fragment.
        backButton.setOnClickListener(new ToChartBackListener(this));

        ChartFragment chartFragment = ChartFragment.newInstance(chartType);
        // Both branches make the same setGoodsInfo call, so chartType affects only the fragment
        // that newInstance creates.
        chartFragment.setGoodsName(goodsCode);
        if (chartType == 1) {
            chartFragment.setGoodsInfo(code, goodsCode);
        } else {
            chartFragment.setGoodsInfo(code, goodsCode);
        }
        // The child fragment manager ties the chart to this fragment, and replace swaps out any
        // fragment already in the container.
        FragmentTransaction t = getChildFragmentManager().beginTransaction();
        t.replace(R.id.tas_maket_container, chartFragment, "chart");
        t.commit();
        return rootView;
    }

}
