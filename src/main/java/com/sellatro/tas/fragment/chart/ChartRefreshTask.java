package com.sellatro.tas.fragment.chart;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread and hands the request to the UI thread, which owns the views.
 */
class ChartRefreshTask extends TimerTask {
  final ChartFragment chartFragment;

  ChartRefreshTask(final ChartFragment chartFragment) {
    this.chartFragment = chartFragment;
  }

  @Override
  public void run() {
    // Passes 1 as the last argument, unlike the refresh button's 0.
    this.chartFragment.uiHandler.post(new Runnable() {
      public void run() {
        chartFragment.requestOrSettle(chartFragment.goodsCode, chartFragment.getCurrentCycle(), 1);
      }
    });
  }
}
