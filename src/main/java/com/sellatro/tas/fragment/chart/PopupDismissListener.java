/*
 * Click listener that dismisses the popup window it was built with, whichever view was clicked,
 * leaving the chart fragment untouched.
 */
package com.sellatro.tas.fragment.chart;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
  final ChartFragment chartFragment;
  final PopupWindow popupWindow;

  PopupDismissListener(final ChartFragment chartFragment, final PopupWindow popupWindow) {
    this.chartFragment = chartFragment;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(final View view) {
    this.popupWindow.dismiss();
  }
}
