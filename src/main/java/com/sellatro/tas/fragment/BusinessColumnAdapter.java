/*
 * Reads the fragment's columnList on every call instead of keeping a copy, so BusinessFragment can
 * replace that list and call notifyDataSetChanged to redraw. Groups and children are both
 * NewsColumnData, and each group carries its children in getChildList. Both kinds of row use one
 * layout and differ only in the left padding bind sets.
 */
package com.sellatro.tas.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.trade.data.NewsColumnData;

/**
 * The news columns of a BusinessFragment: groups are columns, children their entries.
 */
class BusinessColumnAdapter extends BaseExpandableListAdapter {
    final BusinessFragment fragment;

    BusinessColumnAdapter(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getGroupCount() {
        // Read from the field on each call, so a newly assigned list is picked up.
        return fragment.columnList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getChildList().size();
    }

    @Override
    public NewsColumnData getGroup(int groupPosition) {
        return (NewsColumnData) fragment.columnList.get(groupPosition);
    }

    @Override
    public NewsColumnData getChild(int groupPosition, int childPosition) {
        return (NewsColumnData) getGroup(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list never ties rows to ids
        // across changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat in every group; that is allowed only because the ids are not stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // Column rows are indented 24 px, and their entries 56 px.
        return bind(view, parent, 24, getGroup(groupPosition).getName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view,
            ViewGroup parent) {
        return bind(view, parent, 56, getChild(groupPosition, childPosition).getName());
    }

    /** A row indented by the given left padding (px). */
    private View bind(View view, ViewGroup parent, int indent, String text) {
        // A recycled view may have been either kind of row, so the padding and the text are always
        // set again.
        if (view == null) {
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_business_column, parent, false);
        }
        TextView name = (TextView) view.findViewById(R.id.business_item_name);
        // Only the left padding changes; the layout's top, right and bottom padding are kept.
        name.setPadding(indent, name.getPaddingTop(), name.getPaddingRight(), name.getPaddingBottom());
        name.setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on entries reach the child click listener.
        return true;
    }
}
