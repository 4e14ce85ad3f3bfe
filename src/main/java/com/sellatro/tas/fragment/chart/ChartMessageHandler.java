/*
 * Receives chart-ready messages, where obj is the chart name and what is the refresh kind. Only a
 * chart matching the current cycle hides the progress bar and redraws. Results for another cycle,
 * or messages that arrive while the fragment is being removed, are ignored.
 */
package com.sellatro.tas.fragment.chart;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.taldevan.smaetrader.mobile_core.utils.Logger;

class ChartMessageHandler extends Handler {
  final ChartFragment chartFragment;

  ChartMessageHandler(final ChartFragment chartFragment) {
    this.chartFragment = chartFragment;
  }

  public void handleMessage(final Message message) {
    if (chartFragment.isRemoving()) {
      return;
    }
    String chartName = (String) message.obj;
    String currentCycle = chartFragment.getCurrentCycle();
    Logger.debug("ChartFragment-----------图表fragment-----------",
            String.format("handleMessage:chartName=%s,tab=%s", new Object[]{chartName, currentCycle}));

    if (chartName.equals(currentCycle)) {
      chartFragment.progressBar.setVisibility(View.GONE);
      // Types 0 and 1 redraw with false and type 2 with true. Any other type only hides the
      // progress bar.
      switch (message.what) {
        default:
          return;

        case 0:
        case 1:
          chartFragment.refreshTimeChart(false);
          return;

        case 2:
          chartFragment.refreshTimeChart(true);
          return;

      }
    }
  }
}
