/*
 * Plain holder for one entrust row. Its view fields and type are package-level and set directly by
 * whoever builds the row; only the adapter is fixed when the holder is made.
 */
package com.sellatro.tas.view.undo;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one entrust row, kept in the row's tag.
 */
class UndoTradeHolder {
    final UndoTradeAdapter adapter;
    ImageView leftImage;
    TextView timeView;
    TextView numberView;
    TextView nameView;
    TextView saleView;
    TextView buyView;
    TextView directionView;
    TextView downView;
    TextView upView;
    TextView validityView;
    int type;

    UndoTradeHolder(UndoTradeAdapter adapter) {
        this.adapter = adapter;
    }
}
