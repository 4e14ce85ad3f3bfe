/*
 * Shows the unsign application screen as a child of SignUnSignFragmentMain. onCreateView inflates
 * the layout and sets the parent's title to this screen's title, and onDestroyView sets the
 * parent's title back to the sign string.
 */
package com.sellatro.tas.fragment.sign.unSignApply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.sign.SignUnSignFragmentMain;

/**
 * 解签申请
 */
public class UnSignApplyFragment extends EvenBusFragment implements View.OnClickListener {

	private View rootView;
	private String title;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.unsign_apply, container, false);
		initTitle();
		initViews();
		initData();
		return rootView;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDestroyView() {
		// The cast requires the result of getParentFragment() to be a SignUnSignFragmentMain; any other type
		// throws ClassCastException.
		super.onDestroyView();
		((SignUnSignFragmentMain) getParentFragment()).setTitleRes(R.string.tas_sign);
		System.gc();
	}
	
	private void initTitle(){
		// The title is read from resources only while the field is unset, so a value already held
		// is used as is; getActivity() must be non-null at this point.
		if (title==null){
			title = getActivity().getString(R.string.tas_unsign_reg);
		}
		((SignUnSignFragmentMain) getParentFragment()).setTitle(title);
	}
	
	private void initViews(){
	}
	
	private void initData(){
	}
}
