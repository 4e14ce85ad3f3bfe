/*
 * Hides the soft keyboard on each page switch of the chart ViewPager and re-requests chart data
 * for the cycle that belongs to the newly selected page; the scroll callbacks do nothing.
 */
package com.sellatro.tas.fragment.chart;

import android.support.v4.view.ViewPager;

/** 
 * 页面切换监听事件，切换到另一个图形时按该页对应的周期重新请求数据
 * 
 */
class ChartPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final ChartFragment chart;
	
	ChartPageChangeListener(ChartFragment chart) {
		this.chart = chart;
	}
	
	@Override
	public void onPageSelected(int index) {
		chart.activity.hideSoftInput();

		// The page index is mapped to a cycle name by the chart itself, and the goods code is the
		// one the chart currently shows.
		chart.requestOrSettle(chart.goodsCode, chart.getCycleName(index), 2);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) { }

	@Override
	public void onPageScrollStateChanged(int arg0) { }

}
