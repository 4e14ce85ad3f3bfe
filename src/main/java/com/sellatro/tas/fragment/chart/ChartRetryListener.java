/*
 * Dialog retry button that shows the chart's progress bar again and re-sends the settlement
 * request through the fragment.
 */
package com.sellatro.tas.fragment.chart;

import android.content.DialogInterface;
import android.view.View;

class ChartRetryListener implements DialogInterface.OnClickListener {
  final ChartFragment chartFragment;

  ChartRetryListener(final ChartFragment chartFragment) {
    this.chartFragment = chartFragment;
  }

  public void onClick(final DialogInterface dialog, final int which) {
    this.chartFragment.progressBar.setVisibility(View.VISIBLE);
    this.chartFragment.requestSettlement();
  }
}
