package com.sellatro.tas.fragment;

class FinanceLoadRunnable implements Runnable {
	FinanceLoadRunnable(FinanceFragment financefragment) {
		fragment = financefragment;
	}

	@Override
	public void run() {
		// With no type selected, it loads 60 items by date from page 1, with progress when the
		// list is empty; otherwise it loads by type at the current page.
		if(fragment.selectedType==null){
			FinanceFragment.loadState = 0;
			if(fragment.dataList.size()==0){
				fragment.prepareLoad();
				fragment.dataList = fragment.dataSource.getByDate("", fragment.selectedDate, FinanceFragment.PAGE,1);
			}else {
				fragment.dataList = fragment.dataSource.getByDate("", fragment.selectedDate, FinanceFragment.PAGE,1);
			}
		}else {
			fragment.dataList = fragment.dataSource.getByType("", fragment.selectedType, FinanceFragment.PAGE,fragment.pageIndex);
		}
		fragment.notifyDataLoaded();
	}

	final FinanceFragment fragment;
}
