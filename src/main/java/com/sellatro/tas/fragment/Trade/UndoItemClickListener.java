/*
 * Reads the tapped row's entrust id, goods code and open/close flag by position from the list's
 * adapter, which must be an UndoTradeAdapter for the cast to work. It sets them on the fragment
 * before showConfirmDialog is called, so the fields already hold that row while the dialog runs.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;
import android.widget.AdapterView;

import com.sellatro.tas.view.undo.UndoTradeAdapter;

/**
 * An entrust row tapped: remembers its id, goods and open/close flag and asks whether to cancel
 * it.
 */
class UndoItemClickListener implements AdapterView.OnItemClickListener {
    final UndoFragment fragment;

    UndoItemClickListener(UndoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UndoTradeAdapter adapter = (UndoTradeAdapter) parent.getAdapter();
        fragment.entrustId = adapter.getEntrustId(position);
        fragment.goodsCode = adapter.getGoodsCode(position);
        fragment.openClose = adapter.getOpenCloseFlag(position);
        fragment.showConfirmDialog(fragment.getActivity(), fragment.entrustId);
    }
}
