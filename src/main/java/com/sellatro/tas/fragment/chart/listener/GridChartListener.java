package com.sellatro.tas.fragment.chart.listener;

import com.sellatro.tas.fragment.chart.view.GridChart;

public interface GridChartListener {

    /**
     * Called with the touch action (2 while down or moving, 3 on release) and the chart touched.
     */
    void onGridChartUpdate(int action, GridChart chart);

}
