/*
 * Turns a tap on a holding row into a detail dialog. The tapped position indexes the application's
 * shared order record list, and the record, its index and the dialog are all stored on the
 * fragment; the fragment's own itemClickListener then handles the dialog's buttons.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;
import android.widget.AdapterView;

import com.sellatro.tas.fragment.Trade.dialog.PositionDetailDialog;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.HolderDetailData;

/**
 * A holding row tapped: remembers the holding and shows its detail dialog.
 */
class PositionItemClickListener implements AdapterView.OnItemClickListener {
    final PositionFragment fragment;

    PositionItemClickListener(PositionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows at or beyond the shared list's size are ignored, so the get and cast below only see
        // indices the list holds.
        if (position >= GlobalApplication.getInstance().getOrderRecordList().size()) {
            return;
        }
        fragment.selectedIndex = position;
        fragment.holderDetail = (HolderDetailData) GlobalApplication.getInstance().getOrderRecordList().get(position);
        fragment.detailDialog = new PositionDetailDialog(fragment.getActivity(), fragment.holderDetail,
                fragment.itemClickListener);
        fragment.detailDialog.show();
    }
}
