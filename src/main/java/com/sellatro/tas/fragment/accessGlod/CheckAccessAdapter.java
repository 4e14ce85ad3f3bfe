/*
 * Fills a list with one row per OutAccessQueryData record, showing ticket, bank name, amount,
 * date, type and status. The owning CheckAccessFragment supplies the activity for inflating, the
 * date shortening, and the type and status names.
 */
package com.sellatro.tas.fragment.accessGlod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.message.tas.glodAccess.data.OutAccessQueryData;
import com.sellatro.tas.R;

import java.util.ArrayList;

class CheckAccessAdapter extends BaseAdapter {

	private ViewHolder holder = null;
	/**
	 * The constructor and setItems each store a shallow copy of the caller's list, so later
	 * changes to that list appear only after setItems. getView casts every entry to
	 * OutAccessQueryData.
	 */
	private ArrayList items;
	final CheckAccessFragment fragment;

	public void setItems(ArrayList newItems) {
		items = (ArrayList) newItems.clone();
		System.gc();
		notifyDataSetChanged();
	}

	public CheckAccessAdapter (CheckAccessFragment fragment, ArrayList newItems) {
		super();
		this.fragment = fragment;
		items = (ArrayList) newItems.clone();
		System.gc();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position , View convertView, ViewGroup parent) {
		// Row views are looked up once per inflated row and kept in its tag. Recycled rows reuse
		// that holder, so every row must come from item_gold_check.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_gold_check,null);
			holder.serialText = ((TextView) convertView.findViewById(R.id.tas_gold_check_liushui));
			holder.bankText = ((TextView) convertView.findViewById(R.id.tas_gold_check_bank));
			holder.feeText = ((TextView) convertView.findViewById(R.id.tas_gold_check_free));
			holder.dateText = ((TextView) convertView.findViewById(R.id.tas_gold_check_date));
			holder.typeText = ((TextView) convertView.findViewById(R.id.tas_gold_check_type));
			holder.stateText = ((TextView) convertView.findViewById(R.id.tas_gold_check_state));
			holder.actionButton = ((Button) convertView.findViewById(R.id.btn_inout_gold));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.serialText.setText(((OutAccessQueryData) items.get(position)).getExchTicket());
		holder.bankText.setText(((OutAccessQueryData) items.get(position)).getCusBankName());
		holder.feeText.setText(((OutAccessQueryData) items.get(position)).getAmount());
		holder.dateText.setText(fragment.shortDate(((OutAccessQueryData) items.get(position)).getApplicationDate()));
		// getOutInType must hold an integer string, or Integer.parseInt throws
		// NumberFormatException.
		holder.typeText.setText(fragment.getFundTypeName(Integer.parseInt(((OutAccessQueryData) items.get(position)).getOutInType())));
		// The button image follows the shown type name: it uses the chu drawable when the name
		// equals the tas_chu_gold string, and ru for every other name.
		if (fragment.getActivity().getString(R.string.tas_chu_gold).equals(fragment.getFundTypeName(Integer.parseInt(((OutAccessQueryData) items.get(position)).getOutInType())))) {
			holder.actionButton.setBackgroundResource(R.drawable.chu);
		} else {
			holder.actionButton.setBackgroundResource(R.drawable.ru);
		}

		holder.stateText.setText(fragment.getStatusName(((OutAccessQueryData) items.get(position)).getStatus()));
		return convertView;
	}
}
