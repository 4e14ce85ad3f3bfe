/*
 * Per-row holder for a SignApplyAdapter row's text view and radio button. Both views stay null
 * until the adapter assigns them.
 */
package com.sellatro.tas.fragment.sign.signApply;

import android.widget.RadioButton;
import android.widget.TextView;

class RowHolder {
    final SignApplyAdapter parent;
    TextView textView;
    RadioButton radioButton;

    RowHolder(SignApplyAdapter signApplyAdapter) {
        parent = signApplyAdapter;
    }
}
