/*
 * Receives the start and end date text once the range dialog's checks pass.
 */
package com.sellatro.tas.fragment.accessGlod.callback;

public interface DateRangeListener {
    void onRangeSelected(String fromDate, String toDate);
}
