/*
 * Back button for ToChartFragment. It pops the child back stack immediately, queues a pop of the
 * activity's stack, and registers the fragment with the event bus again, as the chart's back
 * button does.
 */
package com.sellatro.tas.fragment.chart;

import android.view.View;

import com.sellatro.tas.event.EventBus;

class ToChartBackListener implements View.OnClickListener {
  final ToChartFragment toChartFragment;

  ToChartBackListener(final ToChartFragment toChartFragment) {
    this.toChartFragment = toChartFragment;
  }

  public void onClick(final View view) {
    this.toChartFragment.getChildFragmentManager().popBackStackImmediate();
    this.toChartFragment.getActivity().getSupportFragmentManager().popBackStack();
    EventBus.getInstance().register(this.toChartFragment);
  }
}
