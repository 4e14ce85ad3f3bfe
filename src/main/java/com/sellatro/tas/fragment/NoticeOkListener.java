/*
 * OK image handler of NoticeDialogFragment; a click dismisses that dialog fragment and its dialog.
 */
package com.sellatro.tas.fragment;

import android.view.View;

class NoticeOkListener implements View.OnClickListener {
	NoticeOkListener(NoticeDialogFragment noticedialogfragment) {
		fragment = noticedialogfragment;
	}

	@Override
	public void onClick(View view) {
		fragment.dismiss();
	}

	final NoticeDialogFragment fragment;
}
