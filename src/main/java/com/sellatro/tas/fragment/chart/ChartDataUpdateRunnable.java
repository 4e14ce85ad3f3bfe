/*
 * Runs on a pool thread and holds the fragment's monitor while it works. A chart named like
 * tickTab is merged as tick data, and any other name is parsed as chart JSON. It then sends
 * messageType with chartName to uiHandler, so ChartMessageHandler redraws on that handler's
 * thread.
 */
package com.sellatro.tas.fragment.chart;

import com.taldevan.smaetrader.mobile_core.utils.Logger;

class ChartDataUpdateRunnable implements Runnable {
  final String data;
  final ChartDataResponseListener listener;

  ChartDataUpdateRunnable(final ChartDataResponseListener listener, final String data) {
    this.listener = listener;
    this.data = data;
  }

  public void run() {
    Logger.error("ChartFragment-----------图表fragment-----------", "mChartName" + this.listener.chartName);
    synchronized (this.listener.chartFragment) {
      if (this.listener.chartName.equals(this.listener.chartFragment.tickTab)) {
        this.listener.chartFragment.updateTickData(this.data);
      } else {
        this.listener.chartFragment.parseChartJson(this.data, this.listener.chartName);
      }
    }
    this.listener.chartFragment.uiHandler.obtainMessage(this.listener.messageType, this.listener.chartName).sendToTarget();
  }
}
