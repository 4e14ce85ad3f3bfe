/*
 * A PopupWindow over bank_select_popup. Its list is filled either from an arbitrary list, each
 * element turned into text, or from a string array resource. Both constructors then run init to
 * attach the adapter and the click handler.
 */
package com.sellatro.tas.fragment.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drop-down list of names (signed banks, banks, certificate types). A tap hands the name to the
 * callback and closes the list; a touch outside closes it too.
 */
public class BankSelectPopup extends PopupWindow implements AdapterView.OnItemClickListener {
    private final List<String> items = new ArrayList<String>();
    private BankSelectCallback callback;

    public BankSelectPopup(ArrayList names) {
        // Inflated with the application context, so building the popup needs no activity.
        super(LayoutInflater.from(GlobalApplication.getInstance()).inflate(R.layout.bank_select_popup, null));
        for (Object name : names) {
            // String.valueOf turns a null element into the text "null" rather than failing.
            items.add(String.valueOf(name));
        }
        init();
    }

    public BankSelectPopup(int arrayRes) {
        super(LayoutInflater.from(GlobalApplication.getInstance()).inflate(R.layout.bank_select_popup, null));
        items.addAll(Arrays.asList(GlobalApplication.getInstance().getResources().getStringArray(arrayRes)));
        init();
    }

    private void init() {
        Context context = GlobalApplication.getInstance();
        ListView listView = (ListView) getContentView().findViewById(R.id.bank_select_list);
        // The adapter is built over items itself, so the list shows exactly the entries the
        // constructor gathered.
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.bank_select_item, items));
        listView.setOnItemClickListener(this);
        // Being focusable lets the popup take touches and key presses, so the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is what lets an outside touch dismiss the window.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setCallback(BankSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a callback the tap still closes the popup.
        if (callback != null) {
            callback.onBankSelected(items.get(position));
        }
        dismiss();
    }
}
