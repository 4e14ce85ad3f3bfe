/*
 * Hides every TableRow in a list except the one at position 4. That row is shown only when the
 * list has at least five entries.
 */
package com.sellatro.tas.fragment.sign.signApply;

import android.view.View;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.HashMap;

public class RowVisibilityController {
    /**
     * Set to 1 through 16 by the constructor. updateRowVisibility does not read these fields or
     * rowCache.
     */
    private int rowIndex1;
    private int rowIndex2;
    private int rowIndex3;
    private int rowIndex4;
    private int rowIndex5;
    private int rowIndex6;
    private int rowIndex7;
    private int rowIndex8;
    private int rowIndex9;
    private int rowIndex10;
    private int rowIndex11;
    private int rowIndex12;
    private int rowIndex13;
    private int rowIndex14;
    private int rowIndex15;
    private int rowIndex16;
    private HashMap rowCache = new HashMap();

    public RowVisibilityController() {
        rowIndex1 = 1;
        rowIndex2 = 2;
        rowIndex3 = 3;
        rowIndex4 = 4;
        rowIndex5 = 5;
        rowIndex6 = 6;
        rowIndex7 = 7;
        rowIndex8 = 8;
        rowIndex9 = 9;
        rowIndex10 = 10;
        rowIndex11 = 11;
        rowIndex12 = 12;
        rowIndex13 = 13;
        rowIndex14 = 14;
        rowIndex15 = 15;
        rowIndex16 = 16;
    }

    // Only the row at index 4 stays visible; all others are hidden.
    public void updateRowVisibility(ArrayList rowViews) {
        int i = 0;
        // size() is read on every pass, so the loop stops once i reaches the list's current
        // length. An empty list returns at once without touching any view. For a list of three
        // rows, all three are set to GONE and none is shown.
        while (true) {
            int length = rowViews.size();
            if (i < length) {
                // Every element must be a TableRow or the cast throws.
                if (i == 4) {
                    ((TableRow) rowViews.get(i)).setVisibility(View.VISIBLE);
                } else {
                    ((TableRow) rowViews.get(i)).setVisibility(View.GONE);
                }
                i++;
            } else {
                return;
            }
        }
    }
}
