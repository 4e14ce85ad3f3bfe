/*
 * Holds chart data for one fragment: an index that starts at 0 and two lists, items and
 * macdSticks, both empty when created.
 */
package com.sellatro.tas.fragment.chart;

import java.util.ArrayList;
import java.util.List;

class ChartDataHolder {

	public int index;
	public List items;
	public List macdSticks;
	final ChartFragment chartFragment;

	public ChartDataHolder(final ChartFragment chartFragment) {
		this.chartFragment = chartFragment;
		this.index = 0;
		this.items = new ArrayList();
		this.macdSticks = new ArrayList();
	}
}
