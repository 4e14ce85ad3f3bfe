/*
 * Runs on the UI thread. It cancels any toast the fragment still holds before showing the chart
 * data error, so repeated failures replace the message instead of queuing toasts. The new toast is
 * stored back on the fragment.
 */
package com.sellatro.tas.fragment.chart;

import android.widget.Toast;

import com.sellatro.tas.R;

class ChartErrorToastRunnable implements Runnable {
  final ChartDataResponseListener dataListener;

  ChartErrorToastRunnable(final ChartDataResponseListener listener) {
    this.dataListener = listener;
  }

  @Override
  public void run() {
    if (this.dataListener.chartFragment.toast != null) {
      this.dataListener.chartFragment.toast.cancel();
    }
    this.dataListener.chartFragment.toast = Toast.makeText(this.dataListener.chartFragment.getActivity(), this.dataListener.chartFragment.getString(R.string.tas_chart_data_error), Toast.LENGTH_SHORT);
    this.dataListener.chartFragment.toast.show();
  }
}
