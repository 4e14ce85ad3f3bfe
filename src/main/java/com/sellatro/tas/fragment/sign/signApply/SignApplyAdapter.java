/*
 * Backs a list of deposit banks in which each row is a radio button showing the bank's name, and
 * only the row at the fragment's selectedPosition is checked. The adapter keeps its own copy of
 * the bank list, which updateItems replaces. A view holder stored in each row's tag lets recycled
 * rows skip the view lookups. Each bind attaches a RadioCheckedListener for that row, which writes
 * the selection back to the fragment and redraws the list.
 */
package com.sellatro.tas.fragment.sign.signApply;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.message.tas.glodAccess.data.DepositBankInforData;
import com.sellatro.tas.R;

import java.util.ArrayList;

class SignApplyAdapter extends BaseAdapter {
    /**
     * Shared with RadioCheckedListener, which reads and writes selectedPosition and calls
     * onBankSelected through this field.
     */
    final SignApplyFragment fragment;

    private ArrayList items;

    /**
     * Scratch slot reused by every getView call; it only holds the holder of the row currently
     * being bound.
     */
    private RowHolder holder = null;

    /**
     * items is always null at this point, so the list is always shallow-cloned: later changes to
     * the caller's list do not reach the adapter, but the bank objects themselves are shared.
     */
    public SignApplyAdapter(final SignApplyFragment fragment, ArrayList<DepositBankInforData> newItems) {
        this.fragment = fragment;
        if (items == null) {
            items = (ArrayList<DepositBankInforData>) newItems.clone();
            System.gc();
        }
    }

    public void updateItems(ArrayList<DepositBankInforData> newItems) {
        items = (ArrayList<DepositBankInforData>) newItems.clone();
        System.gc();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            holder = new RowHolder(this);
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.sign_move_radiobutton, null);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.rad_sign_apply);
            holder.textView = (TextView) convertView.findViewById(R.id.tx_item_apply);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        holder.textView.setText(((DepositBankInforData) items.get(position)).getCusBankName());
        // The listener is replaced before setChecked runs, so the state change below cannot fire a
        // recycled row's old listener that is bound to another position.
        holder.radioButton.setOnCheckedChangeListener(new RadioCheckedListener(this, position));
        if (fragment.selectedPosition == position) {
            holder.radioButton.setChecked(true);

        } else {
            holder.radioButton.setChecked(false);

        }
        return convertView;
    }
}
