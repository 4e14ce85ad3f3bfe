/*
 * Loads more finance items, then stops the load-more indicator. With no type selected it queries
 * by date, otherwise by type. Each query asks for page 1 with loadCount items, so dataList is
 * replaced by the whole list so far rather than appended to. A result shorter than the previous
 * total stops loading and shows a no-more toast instead of notifying.
 */
package com.sellatro.tas.fragment;

import android.widget.Toast;

import com.sellatro.tas.R;

class FinanceLoadMoreRunnable implements Runnable {

	FinanceLoadMoreRunnable(FinanceFragment financefragment) {
		fragment = financefragment;
	}

	@Override
	public void run() {
		if(fragment.selectedType==null){
			int count = fragment.dataList.size();
			if(fragment.dataList.size()==0){
				fragment.prepareLoad();
				fragment.dataList = fragment.dataSource.getByDate("", fragment.selectedDate, fragment.loadCount,1);
			}else {
				if(count==fragment.dataList.size()){
					fragment.prepareLoad();
					// For example, if loadCount goes from 2×PAGE to 3×PAGE, getting 2×PAGE − 1
					// items back stops below, while exactly 2×PAGE items still counts as a load.
					fragment.loadCount = fragment.loadCount + FinanceFragment.PAGE;
					fragment.pageIndex++;
					fragment.dataList = fragment.dataSource.getByDate("", fragment.selectedDate, fragment.loadCount,1);
					// Fewer items than requested: there is nothing more to load
					if(fragment.loadCount - FinanceFragment.PAGE>fragment.dataList.size()){
						fragment.stopLoadMore();
						showNoMore();
						return;
					}
				}
			}
		}else {
			fragment.loadCount = fragment.loadCount + FinanceFragment.PAGE;
			fragment.dataList = fragment.dataSource.getByType("", fragment.selectedType, fragment.loadCount,1);
			if(fragment.loadCount - FinanceFragment.PAGE>fragment.dataList.size()){
				fragment.stopLoadMore();
				showNoMore();
				return;
			}
		}
		fragment.notifyDataLoaded();
		fragment.stopLoadMore();
	}

	/** The Toast is shown on the main thread, so this worker thread can end. */
	private void showNoMore() {
		fragment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(fragment.getActivity(), R.string.tas_finance_nomore, Toast.LENGTH_SHORT).show();
			}
		});
	}

	final FinanceFragment fragment;
}
