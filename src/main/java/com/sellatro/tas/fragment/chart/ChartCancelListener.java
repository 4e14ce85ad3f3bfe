package com.sellatro.tas.fragment.chart;

import android.content.DialogInterface;

/**
 * The body is empty, so choosing this button runs no code of its own.
 */
class ChartCancelListener implements DialogInterface.OnClickListener {
  final ChartFragment chartFragment;

  ChartCancelListener(final ChartFragment paramChartFragment) {
    this.chartFragment = paramChartFragment;
  }

  public void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
  }
}
