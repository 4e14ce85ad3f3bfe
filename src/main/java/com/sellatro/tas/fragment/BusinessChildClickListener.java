package com.sellatro.tas.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.sellatro.tas.trade.data.NewsColumnData;

class BusinessChildClickListener implements ExpandableListView.OnChildClickListener {
	BusinessChildClickListener(BusinessFragment businessfragment) {
		fragment = businessfragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l) {
		if (((NewsColumnData) ((NewsColumnData) fragment.columnList.get(i)).getChildList().get(j)).getChildList().size() <= 0) {
		}
		// Returning false leaves the click to the list's default handling.
		return false;
	}

	final BusinessFragment fragment;
}
