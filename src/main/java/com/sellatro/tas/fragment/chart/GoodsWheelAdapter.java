package com.sellatro.tas.fragment.chart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taldevan.smaetrader.mobile_core.ctrl.wheel.widget.adapter.WheelTextAdapter;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.chart.data.ChartSelectItemData;

import java.util.List;

/**
 * Wheel rows come from the fragment's cycleItems.
 */
class GoodsWheelAdapter extends WheelTextAdapter {
  final ChartFragment chartFragment;
  private List goodsList;

  protected GoodsWheelAdapter(final ChartFragment paramChartFragment, final Context paramContext) {
    super(paramContext, R.layout.goods_layout, 0);
    this.chartFragment = paramChartFragment;
    // This is the same list object, not a copy, so changes to cycleItems show in the wheel.
    this.goodsList = paramChartFragment.cycleItems;
    setItemTextResource(R.id.goods_name);
  }

  @Override
  public int getItemsCount() {
    return this.goodsList.size();
  }

  @Override
  public View getItemView(final int paramInt, final View paramView, final ViewGroup paramViewGroup) {
    return super.getItemView(paramInt, paramView, paramViewGroup);
  }

  @Override
  protected CharSequence getItemText(final int paramInt) {
    // Every element must be a ChartSelectItemData, or this cast throws.
    return ((ChartSelectItemData) this.goodsList.get(paramInt)).getGoodsName();
  }
}
