/*
 * News menu back button; the press goes to the host activity's handleBack, which requires that
 * activity to be a MainFragmentActivity.
 */
package com.sellatro.tas.fragment;

import android.view.View;

import com.sellatro.tas.view.MainFragmentActivity;

class MenuNewsBackListener implements View.OnClickListener {
	MenuNewsBackListener(MenuNewsFragment menunewsfragment) {
		fragment = menunewsfragment;
	}

	@Override
	public void onClick(View view) {
		((MainFragmentActivity) fragment.getActivity()).handleBack();
	}

	final MenuNewsFragment fragment;
}
