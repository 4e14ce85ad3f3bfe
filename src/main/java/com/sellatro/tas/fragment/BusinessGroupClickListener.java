/*
 * On a group click in the business list, a group with no children starts an activity from an
 * Intent flagged to reorder an existing instance to the front. Returning false lets groups with
 * children expand and collapse as usual.
 */
package com.sellatro.tas.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.sellatro.tas.trade.data.NewsColumnData;

class BusinessGroupClickListener implements ExpandableListView.OnGroupClickListener {
	BusinessGroupClickListener(BusinessFragment businessfragment) {
		fragment = businessfragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
		if (((NewsColumnData) fragment.columnList.get(groupPosition)).getChildList().size() <= 0) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			fragment.startActivity(intent);
		}
		return false;
	}

	final BusinessFragment fragment;
}
