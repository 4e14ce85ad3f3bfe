/*
 * Reads the clicked child's own child list from the business fragment's columnList, whose items
 * must be NewsColumnData at both levels. It returns false so the list view still handles the click
 * itself.
 */
package com.sellatro.tas.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.sellatro.tas.trade.data.NewsColumnData;

class BusinessChildClickListener implements ExpandableListView.OnChildClickListener {
	BusinessChildClickListener(BusinessFragment businessfragment) {
		fragment = businessfragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
		if (((NewsColumnData) ((NewsColumnData) fragment.columnList.get(groupPosition)).getChildList().get(childPosition)).getChildList().size() <= 0) {
		}
		return false;
	}

	final BusinessFragment fragment;
}
