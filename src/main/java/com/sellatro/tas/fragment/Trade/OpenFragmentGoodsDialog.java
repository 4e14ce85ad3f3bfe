/*
 * Builds a goods-choice dialog: an ExpandableListView over the application's exchange list with
 * every group expanded, plus a cancel button handled by GoodsDialogCancelListener. Child clicks go
 * to GoodsChildClickListener, which receives this dialog; the public listener field is set through
 * setListener.
 */
package com.sellatro.tas.fragment.Trade;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.sellatro.tas.R;
import com.sellatro.tas.auction.fragment.AuOpenFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.control.GoodsSelectListener;
import com.sellatro.tas.view.undo.GoodsExpandableAdapter;

/**
 * 开仓界面选择品种
 */
public class OpenFragmentGoodsDialog extends DialogFragment {
	public ExpandableListView goodsList;
	OpenFragment openFragment;
	public GoodsSelectListener listener;
	AuOpenFragment auOpenFragment;
	AlertDialog dialog;

	/**
	 * The no-argument constructor below leaves openFragment null.
	 */
	public OpenFragmentGoodsDialog(OpenFragment openFragment) {
		this.openFragment = openFragment;
	}


	public OpenFragmentGoodsDialog() {
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_goods, null);
		bindViews(view);
		// Kept in the dialog field as well as returned.
		dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tas_choice_goods).setView(view)
				.setNegativeButton(R.string.cancel, new GoodsDialogCancelListener(this)).create();
		return dialog;
	}

	private void bindViews(View view) {
		this.goodsList = (ExpandableListView) view
				.findViewById(R.id.goodsList);
		// A null indicator removes the group expand arrows.
		goodsList.setGroupIndicator(null);
		GoodsExpandableAdapter expandableAdapter = new GoodsExpandableAdapter(
				GlobalApplication.getInstance().getExchangeList(), getActivity());
		goodsList.setAdapter(expandableAdapter);
		// Read after setAdapter; with all groups still collapsed the list count equals the group
		// count, so the loop expands each group once.
		int groupCount = goodsList.getCount();
		for (int i = 0; i < groupCount; i++) {
			goodsList.expandGroup(i);
		}

		this.goodsList.setOnChildClickListener(new GoodsChildClickListener(this));
	}

	private View.OnClickListener clickListener = new GoodsDialogClickListener(this);

	public void setListener(GoodsSelectListener listener) {
		this.listener = listener;
	}

}
