package com.sellatro.tas.fragment;

import android.os.Looper;
import android.widget.Toast;

import com.sellatro.tas.R;

/**
 * Loading more grows the date request instead of fetching the next page alone: loadCount goes from
 * 60 to 120 and everything is fetched again from page 1.
 */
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
					fragment.loadCount = fragment.loadCount + 60;
					fragment.pageIndex++;
					fragment.dataList = fragment.dataSource.getByDate("", fragment.selectedDate, fragment.loadCount,1);
					// Fewer items than requested: there is nothing more to load
					if(fragment.loadCount - 60>fragment.dataList.size()){
						// Looper.prepare lets this worker thread show a Toast. Looper.loop blocks
						// this thread until its looper quits, so the return comes only after that.
						Looper.prepare();
						fragment.stopLoadMore();
						Toast.makeText(fragment.getActivity(), R.string.tas_finance_nomore, Toast.LENGTH_SHORT).show();
						Looper.loop();
						return;
					}
				}
			}
		}else {
			fragment.loadCount = fragment.loadCount + 60;
			fragment.dataList = fragment.dataSource.getByType("", fragment.selectedType, fragment.loadCount,1);
			if(fragment.loadCount - 60>fragment.dataList.size()){
				Looper.prepare();
				fragment.stopLoadMore();
				Toast.makeText(fragment.getActivity(), R.string.tas_finance_nomore, Toast.LENGTH_SHORT).show();
				Looper.loop();
				return;
			}
		}
		fragment.notifyDataLoaded();
		fragment.stopLoadMore();
	}

	final FinanceFragment fragment;
}
