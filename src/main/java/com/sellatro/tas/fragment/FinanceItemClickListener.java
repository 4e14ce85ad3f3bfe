/*
 * Tapping a finance calendar day shows loading progress and highlights that day. It rebuilds
 * selectedDate from the adapter's year and month and from days[position], then reloads from the
 * first page.
 */
package com.sellatro.tas.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.sellatro.tas.R;

class FinanceItemClickListener implements AdapterView.OnItemClickListener {
	FinanceItemClickListener(FinanceFragment financefragment) {
		fragment = financefragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Log.i(fragment.tag, (new StringBuilder()).append("day:")
				.append(fragment.days[position]).toString());
		fragment.showProgress(fragment.getString(R.string.tas_datas_loading));
		fragment.selectedPosition = position;
		fragment.dateAdapter.setSelectedPosition(fragment.selectedPosition);
		fragment.dateAdapter.notifyDataSetChanged();
		// Date in the form year-month-day
		fragment.selectedDate = (new StringBuilder())
				.append(fragment.dateAdapter.getYear(fragment.selectedPosition))
				.append("-")
				.append(fragment.formatMonth(fragment.dateAdapter.getMonth(fragment.selectedPosition)))
				.append("-")
				.append(fragment.formatDay(fragment.days[position]))
				.toString();
		// Paging restarts at one PAGE and page 1 before the list is cleared, so
		// FinanceLoadMoreRunnable grows loadCount from a single page again.
		fragment.loadCount = FinanceFragment.PAGE;
		fragment.pageIndex = 1;
		fragment.resetList();
		fragment.refresh();
	}

	final FinanceFragment fragment;
}
