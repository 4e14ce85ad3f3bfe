package com.sellatro.tas.fragment.chart;

import android.content.Context;

import com.taldevan.smaetrader.mobile_core.ctrl.wheel.widget.adapter.WheelTextAdapter;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.chart.data.ChartSelectItemData;

import java.util.List;

/**
 * Wheel rows come from the fragment's goodsItems.
 */
class GoodsWheelAdapter extends WheelTextAdapter {
  final ChartFragment chartFragment;
  private List goodsList;

  protected GoodsWheelAdapter(final ChartFragment chartFragment, final Context context) {
    super(context, R.layout.goods_layout, 0);
    this.chartFragment = chartFragment;
    // This is the same list object, not a copy, so changes to goodsItems show in the wheel.
    this.goodsList = chartFragment.goodsItems;
    setItemTextResource(R.id.goods_name);
  }

  @Override
  public int getItemsCount() {
    return this.goodsList.size();
  }

  @Override
  protected CharSequence getItemText(final int index) {
    // Every element must be a ChartSelectItemData, or this cast throws.
    return ((ChartSelectItemData) this.goodsList.get(index)).getGoodsName();
  }
}
