package com.sellatro.tas.fragment.chart;

import com.android.volley.Response;

/**
 * Passes the plans response body to the fragment unchanged, unless the chart has been closed
 * meanwhile (as the chart data listener does).
 */
public final class PlansResponseListener implements Response.Listener {
  final ChartFragment chartFragment;

  public PlansResponseListener(final ChartFragment chartFragment) {
    this.chartFragment = chartFragment;
  }

  @Override
  public void onResponse(final Object response) {
    handlePlansResponse((String) response);
  }

  public void handlePlansResponse(final String body) {
    if (!this.chartFragment.isAdded()) {
      return;
    }
    this.chartFragment.onPlansLoaded(body);
  }
}
