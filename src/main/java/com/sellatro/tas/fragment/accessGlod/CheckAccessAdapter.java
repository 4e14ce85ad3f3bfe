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
	private ArrayList items;
	final CheckAccessFragment fragment;

	public void setItems(ArrayList p_items) {
		items = (ArrayList) p_items.clone();
		System.gc();
		notifyDataSetChanged();
	}

	public CheckAccessAdapter (CheckAccessFragment fragment, ArrayList p_items) {
		super();
		this.fragment = fragment;
		items = (ArrayList) p_items.clone();
		System.gc();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg) {
		return items.get(arg);
	}

	@Override
	public long getItemId(int arg) {
		return arg;
	}

	@Override
	public View getView(int arg , View chView, ViewGroup parents) {
		if (chView == null) {
			holder = new ViewHolder(this);
			chView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_gold_check,null);
			holder.serialText = ((TextView) chView.findViewById(R.id.tas_gold_check_liushui));
			holder.bankText = ((TextView) chView.findViewById(R.id.tas_gold_check_bank));
			holder.feeText = ((TextView) chView.findViewById(R.id.tas_gold_check_free));
			holder.dateText = ((TextView) chView.findViewById(R.id.tas_gold_check_date));
			holder.typeText = ((TextView) chView.findViewById(R.id.tas_gold_check_type));
			holder.stateText = ((TextView) chView.findViewById(R.id.tas_gold_check_state));
			holder.actionButton = ((Button) chView.findViewById(R.id.btn_inout_gold));
			chView.setTag(holder);
		} else {
			holder = (ViewHolder) chView.getTag();
		}
		holder.serialText.setText(((OutAccessQueryData) items.get(arg)).getExchTicket());
		holder.bankText.setText(((OutAccessQueryData) items.get(arg)).getCusBankName());
		holder.feeText.setText(((OutAccessQueryData) items.get(arg)).getAmount());
		holder.dateText.setText(fragment.shortDate(((OutAccessQueryData) items.get(arg)).getApplicationDate()));
		holder.typeText.setText(fragment.getFundTypeName(Integer.parseInt(((OutAccessQueryData) items.get(arg)).getOutInType())));
		if (fragment.getActivity().getString(R.string.tas_chu_gold).equals(fragment.getFundTypeName(Integer.parseInt(((OutAccessQueryData) items.get(arg)).getOutInType())))) {
			holder.actionButton.setBackgroundResource(R.drawable.chu);
		} else {
			holder.actionButton.setBackgroundResource(R.drawable.ru);
		}

		holder.stateText.setText(fragment.getStatusName(((OutAccessQueryData) items.get(arg)).getStatus()));
		return chView;
	}
}
