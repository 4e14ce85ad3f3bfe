/*
 * On a failed tick request, logs the error message under the controller's tag and hides the
 * loading indicator. The cast requires the fragment passed to loadTikHistory to be a
 * ChartRightFragment.
 */
package com.sellatro.tas.fragment.chart;

import android.support.v4.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

class TikErrorListener implements Response.ErrorListener {
  final ChartTikController controller;
  final Fragment fragment;

  TikErrorListener(ChartTikController controller, Fragment fragment) {
    this.controller = controller;
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    Logger.warn(controller.logTag,volleyError.getMessage() );
    ((ChartRightFragment) fragment).hideLoading();
  }
}
