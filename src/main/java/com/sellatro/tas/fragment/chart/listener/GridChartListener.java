package com.sellatro.tas.fragment.chart.listener;

import com.sellatro.tas.fragment.chart.view.GridChart;

public interface GridChartListener {

    /**
     * Called with a gravity value and the chart that was just updated.
     */
    void onGridChartUpdate(int gravity, GridChart chart);

}
