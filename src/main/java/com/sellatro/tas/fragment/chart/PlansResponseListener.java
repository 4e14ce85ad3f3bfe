package com.sellatro.tas.fragment.chart;

import com.android.volley.Response;

/**
 * Passes the plans response body to the fragment unchanged.
 */
final class PlansResponseListener implements Response.Listener {
  final ChartFragment chartFragment;

  PlansResponseListener(final ChartFragment paramChartFragment) {
    this.chartFragment = paramChartFragment;
  }

  @Override
  public void onResponse(final Object paramObject) {
    handlePlansResponse((String) paramObject);
  }

  public void handlePlansResponse(final String paramString) {
    this.chartFragment.onPlansLoaded(paramString);
  }
}
