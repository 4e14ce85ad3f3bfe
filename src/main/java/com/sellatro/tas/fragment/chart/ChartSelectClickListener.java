/*
 * Handles the confirm click of the goods picker popup: it dismisses the popup and reads the goods
 * at the wheel's current index in chart.goodsItems. If that goods differs from the title, the
 * ChartFragment is pointed at it. Chart type 0 finds the name in the holding list chart.goodsList,
 * and other types read it from chart.marketMap under the exchange code plus goods code. After a
 * switch it refreshes the quote, right panel, trade buttons and position markers, and re-requests
 * the chart for the current cycle.
 */
package com.sellatro.tas.fragment.chart;

import android.view.View;
import android.widget.PopupWindow;

import com.taldevan.smaetrader.mobile_core.wheel.WheelView;
import com.sellatro.tas.business.data.BusinessGoodsData;
import com.sellatro.tas.fragment.chart.data.ChartSelectItemData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.MarketData;

/** 
 * 选择监听事件，商品选择框选择某个商品时触发，以此显示当前商品的走势图
 * 
 */
class ChartSelectClickListener implements View.OnClickListener {	
	
	final ChartFragment chart;
	final WheelView wheel;
	final PopupWindow popup;
	
	ChartSelectClickListener(ChartFragment chart, 
			PopupWindow popup, WheelView wheel) {
		
		this.chart = chart;
		this.popup = popup;
		this.wheel = wheel;
	}
	
	/** 
	 * 选择列表完成，重新更新图形
	 * 
	 */
	@Override
	public void onClick(View v) {
		popup.dismiss();

		// With no goods items the click only closes the popup.
		if (chart.goodsItems.size() > 0) {
			if (chart.chartType == 0) {
				String goodsName = "";
				// The name stays empty if no holding has the selected code. setGoodsInfo is then
				// skipped, but the title is still reset and the chart re-requested for the current
				// goods code.
				for (int i = 0; i < chart.goodsList.size(); i++) {
					if (((BusinessGoodsData) chart.goodsList.get(i)).getGoodsCode().equals(((ChartSelectItemData) chart.goodsItems.get(wheel.getCurrentItem())).getGoodsCode())) {
						goodsName = ((BusinessGoodsData) chart.goodsList.get(i)).getGoodsName();
						break;
					}
				}

				// The check compares names, so two goods with the same name count as already
				// shown.
				if (goodsName.equals(chart.titleView.getText().toString())) {// 比较商品名称，如果相同则直接返回
					return;
				}

				if (goodsName.length() > 0) {
					chart.setGoodsInfo(goodsName, ((ChartSelectItemData) chart.goodsItems.get(wheel.getCurrentItem())).getGoodsCode());
				}
			} else {
				// marketMap must hold an entry under the exchange code plus the selected code.
				if (chart.titleView.getText().toString().equals(((MarketData) chart.marketMap.get(
						GlobalApplication.getInstance().getExchangeCode() + ((ChartSelectItemData) chart.goodsItems.get(wheel.getCurrentItem())).getGoodsCode())).getGoodsName())) {
					return;
				}

				chart.setGoodsInfo(((MarketData) chart.marketMap.get(GlobalApplication.getInstance().getExchangeCode() + ((ChartSelectItemData) chart.goodsItems.get(wheel.getCurrentItem())).getGoodsCode()))
						.getGoodsName(), ((ChartSelectItemData) chart.goodsItems.get(wheel.getCurrentItem())).getGoodsCode());
			}
			// The title comes from chart.goodsName rather than the local name, so it reflects
			// whatever setGoodsInfo stored.
			chart.titleView.setText(chart.goodsName);

			chart.activity.hideSoftInput();

			chart.refreshQuote();
			chart.showRightPanel();
			chart.updateTradeButtons();

			// 重新请求当前商品的走势图
			chart.requestOrSettle(chart.goodsCode, chart.getCurrentCycle(), 2);
			// The close-buy and close-sell views are hidden before the position markers are
			// redrawn for the new goods.
			chart.closeBuyView.setVisibility(View.GONE);
			chart.closeSaleView.setVisibility(View.GONE);
			chart.showPositionMarkers();
		}
	}

}
