/*
 * Passes list clicks and back-button clicks to the NoticeFragmentMain it was built with.
 */
package com.sellatro.tas.fragment.notice;

import android.view.View;
import android.widget.AdapterView;

import com.sellatro.tas.notice.data.NoticeInfoData;
import com.sellatro.tas.view.MainFragmentActivity;

/**
 * A notice row opens that notice; the back button leaves the screen.
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {
    final NoticeFragmentMain fragment;

    NoticeItemClickListener(NoticeFragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object comes from the list's adapter, NoticeListAdapter, whose getItem returns
        // the NoticeInfoData at that position.
        fragment.openNotice((NoticeInfoData) parent.getItemAtPosition(position));
    }

    @Override
    public void onClick(View view) {
        ((MainFragmentActivity) fragment.getActivity()).handleBack();
    }
}
