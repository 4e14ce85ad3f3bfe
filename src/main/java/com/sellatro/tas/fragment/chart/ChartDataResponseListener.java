/*
 * Feeds both success and failure of one Volley chart request into handleResponse, tagged with
 * chartName and messageType. An empty or null body, which includes every error, shows the error
 * toast on the UI thread and hides the progress bar. A non-empty body is handed to a
 * ChartDataUpdateRunnable on the thread pool. Nothing is done once the fragment is being removed.
 */
package com.sellatro.tas.fragment.chart;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.taldevan.smaetrader.mobile_core.utils.ThreadPool;

class ChartDataResponseListener implements Response.ErrorListener, Response.Listener {
  final ChartFragment chartFragment;
  String chartName;
  int messageType;

  public ChartDataResponseListener(final ChartFragment chartFragment, final String chartName, final int messageType) {
    this.chartFragment = chartFragment;
    this.chartName = chartName;
    this.messageType = messageType;
  }

  @Override
  public void onErrorResponse(final VolleyError error) {
    // As an empty body: the error toast, and the progress bar is hidden.
    handleResponse("");
  }

  @Override
  public void onResponse(final Object response) {
    // The cast requires the request to deliver a String, as a Volley StringRequest does.
    handleResponse((String) response);
  }

  public void handleResponse(final String body) {
    Logger.error("ChartFragment-----------图表fragment-----------", "返回得图表信息    " + body);
    if (this.chartFragment.isRemoving()) {
      return;
    }
    if (("".equals(body)) || (body == null)) {
      this.chartFragment.getActivity().runOnUiThread(new ChartErrorToastRunnable(this));
      this.chartFragment.progressBar.setVisibility(View.GONE);
      return;
    }

    ThreadPool.execute(new ChartDataUpdateRunnable(this, body));
  }
}
