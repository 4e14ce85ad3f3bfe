/*
 * Any failure of the plans request makes the chart fragment show its unload dialog; the error
 * itself is not inspected.
 */
package com.sellatro.tas.fragment.chart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlansErrorListener implements Response.ErrorListener {
  final ChartFragment chartFragment;

  public PlansErrorListener(final ChartFragment chartFragment) {
    this.chartFragment = chartFragment;
  }

  @Override
  public void onErrorResponse(final VolleyError error) {
    this.chartFragment.showUnloadDialog();
  }
}
