/*
 * OK button of the guest-login prompt. It commits flag as 1 when the checkbox is ticked and 0
 * otherwise, then calls login(true). A stored 1 makes LoginButtonListener skip the prompt next
 * time.
 */
package com.sellatro.tas.fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

class GuestFlagConfirmListener implements DialogInterface.OnClickListener {
	
	GuestFlagConfirmListener(LoginButtonListener loginbuttonlistener,CheckBox box,SharedPreferences.Editor editor) {
		parent = loginbuttonlistener;
		this.box = box;
		this.editor = editor;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(box.isChecked()){
			editor.putInt("flag", 1);
		}else{
			editor.putInt("flag", 0);
		}
		editor.commit();
		parent.fragment.login(true);
	}

	final LoginButtonListener parent;
	final CheckBox box;
	final SharedPreferences.Editor editor;
}
