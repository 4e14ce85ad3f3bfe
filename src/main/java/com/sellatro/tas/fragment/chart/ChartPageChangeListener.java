package com.sellatro.tas.fragment.chart;

import android.support.v4.view.cc;

/** 
 * 页面切换监听事件，切换到另一个图形时按该页对应的周期重新请求数据
 * 
 */
class ChartPageChangeListener implements cc {
	
	final ChartFragment chart;
	
	ChartPageChangeListener(ChartFragment chart) {
		this.chart = chart;
	}
	
	@Override
	public void a(int index) {
		chart.activity.m();

		// Re-requests the current goods with the cycle for the page at index, in mode 2.
		chart.requestOrSettle(chart.goodsCode, chart.getCycleName(index), 2);
	}

	@Override
	public void a(int arg0, float arg1, int arg2) { }

	@Override
	public void b(int arg0) { }

}
