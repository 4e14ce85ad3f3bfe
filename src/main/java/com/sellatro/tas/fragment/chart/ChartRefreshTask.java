package com.sellatro.tas.fragment.chart;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread, not the UI thread.
 */
class ChartRefreshTask extends TimerTask {
  final ChartFragment chartFragment;

  ChartRefreshTask(final ChartFragment paramChartFragment) {
    this.chartFragment = paramChartFragment;
  }

  @Override
  public void run() {
    // Passes 1 as the last argument, unlike the refresh button's 0.
    this.chartFragment.requestOrSettle(this.chartFragment.goodsCode, this.chartFragment.getCurrentCycle(), 1);
  }
}
