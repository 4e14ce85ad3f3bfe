/*
 * Sends taps on the chart screen's controls, picked by view id, to actions on the shared
 * ChartFragment; ids not listed do nothing. Several cases read or write the fragment's fields
 * directly (fragmentView, popup size and window, goodsCode), so the fragment's view and activity
 * must exist before a click arrives.
 */
package com.sellatro.tas.fragment.chart;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.sellatro.tas.R;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.fragment.market.ToOpenFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.view.MainFragmentActivity;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

class ChartClickListener implements View.OnClickListener {
  final ChartFragment chartFragment;

  ChartClickListener(final ChartFragment chartFragment) {
    this.chartFragment = chartFragment;
  }

  public void onClick(final View view) {
    switch (view.getId()) {
      default:
        return;
      case R.id.tas_back_settings:
        // The child back stack is popped synchronously first, then a pop of the activity's stack
        // is queued, and then the fragment is registered with the event bus again.
        chartFragment.getChildFragmentManager().popBackStackImmediate();
        chartFragment.getActivity().getSupportFragmentManager().popBackStack();
        EventBus.getInstance().register(chartFragment);
        return;
      case R.id.tas_title:
        final RelativeLayout chartLayout = (RelativeLayout) chartFragment.fragmentView.findViewById(R.id.chartLayout);
        // The popup copies the chart layout's current size, so the layout must already be
        // measured; before layout both values read 0.
        chartFragment.popupWidth = chartLayout.getWidth();
        chartFragment.popupHeight = chartLayout.getHeight();
        Logger.debug("ChartFragment-----------图表fragment-----------",
                String.format("mWidth:%s;mHeight:%s", new Object[]{chartFragment.popupWidth + "", chartFragment.popupHeight + ""}));
        chartFragment.popupWindow = chartFragment.createPopupWindow(chartFragment.activity);
        // The popup is centred at the bottom of the chart layout's window and shifted vertically
        // by the stored layout height.
        chartFragment.popupWindow.showAtLocation(chartLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -chartFragment.popupHeight);
        return;
      case R.id.tas_add_choice:
        chartFragment.addChoice();
        // After adding or deleting a choice, the trade buttons are updated first and the choice
        // list is refreshed second, in the same order in both cases.
        chartFragment.updateTradeButtons();
        chartFragment.refreshChoices();
        return;
      case R.id.tas_delete_choice:
        chartFragment.deleteChoice();
        chartFragment.updateTradeButtons();
        chartFragment.refreshChoices();
        return;
      case R.id.chart_refreshBtn:
        chartFragment.requestChartData(chartFragment.goodsCode, chartFragment.getCurrentCycle(), 0);
        return;
      case R.id.tas_chart_open:
        // The cast on the next line requires the host activity to be a MainFragmentActivity.
        final ToOpenFragment toOpenFragment = new ToOpenFragment(chartFragment.getGoodsCode(), GlobalApplication.getInstance().getExchangeCode());
        ((MainFragmentActivity) chartFragment.getActivity()).showFragment(toOpenFragment, "other", 1);
        return;
      case R.id.tas_chart_close_buy:
        // 0 opens the closed trades for the close-buy button and 1 opens them for close-sale.
        chartFragment.openClosedTrades(0);
        return;
      case R.id.tas_chart_close_sale:
        chartFragment.openClosedTrades(1);
        return;

    }
  }
}
