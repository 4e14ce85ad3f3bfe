/*
 * Dialog button listener that holds the chart fragment, but whose onClick does nothing with the
 * dialog or the chart.
 */
package com.sellatro.tas.fragment.chart;

import android.content.DialogInterface;

class ChartCancelListener implements DialogInterface.OnClickListener {
  final ChartFragment chartFragment;

  ChartCancelListener(final ChartFragment chartFragment) {
    this.chartFragment = chartFragment;
  }

  public void onClick(final DialogInterface dialog, final int which) {
  }
}
