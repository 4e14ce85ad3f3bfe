/*
 * Handles the login screen's line buttons and guest-login button. Switching lines resets the
 * cached service connection and saves the form's account and save choice into the slot of the line
 * being left. It then fills the form from the other slot, clears the password and redraws the
 * buttons. Guest login first asks through a checkbox dialog unless the stored flag is already
 * nonzero.
 */
package com.sellatro.tas.fragment;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.AccountsForLogin;

class LoginButtonListener implements View.OnClickListener {
	LoginButtonListener(LoginAccountFragment loginaccountfragment) {
		fragment = loginaccountfragment;
	}

	@Override
	public void onClick(View view) {
		Button button = fragment.getSelectedLineButton();
		// Clicks on the line that is already selected are ignored
		if (button != null && button == view) {
			return;
		}
		switch (view.getId()) {
		// Login-account slot 1 belongs to the right line and slot 0 to the left. The cached service
		// addresses are forgotten, the typed account and save choice go to slot 1, and slot 0 fills
		// the form.
		case R.id.btn_line_left:
			GlobalApplication.getInstance().getServiceUrlCache().resetConnection();
			((AccountsForLogin) GlobalApplication.getInstance().loginAccountList
					.get(1)).setAccount(fragment.nameEdit.getText().toString());
			((AccountsForLogin) GlobalApplication.getInstance().loginAccountList
					.get(1)).setSaveAccount(fragment.guestSwitch.isChecked());
			fragment.fillAccount((AccountsForLogin) GlobalApplication
					.getInstance().loginAccountList.get(0));
			// The password is cleared so it does not stay typed against the other slot's account.
			fragment.passwordEdit.setText("");
			fragment.setLineSelection(true);
			fragment.rebuildLineButtons();
			break;

		case R.id.btn_line_right:
			GlobalApplication.getInstance().getServiceUrlCache().resetConnection();
			((AccountsForLogin) GlobalApplication.getInstance().loginAccountList
					.get(0)).setAccount(fragment.nameEdit.getText().toString());
			((AccountsForLogin) GlobalApplication.getInstance().loginAccountList
					.get(0)).setSaveAccount(fragment.guestSwitch.isChecked());
			fragment.fillAccount((AccountsForLogin) GlobalApplication
					.getInstance().loginAccountList.get(1));
			// If the right slot has no account, the first one stored under "TAS_B_1" is offered
			// instead; nothing happens when that store returns null or an empty array.
			if (fragment.nameEdit != null
					&& "".equals(fragment.nameEdit.getText().toString())) {
				String[] accounts = fragment.accountStore.loadAccounts("TAS_B_1");
				if (accounts != null && accounts.length > 0) {
					fragment.nameEdit.setText(accounts[0]);
				}
			}
			fragment.passwordEdit.setText("");
			fragment.setLineSelection(false);
			fragment.rebuildLineButtons();
			break;

		case R.id.guestLand: {
			View alertDialogView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.alertdialog_item, null);
			CheckBox box = (CheckBox) alertDialogView.findViewById(R.id.tas_login_checkbox);
			// Edits on this editor stay pending until commit, so the getInt below still returns
			// the stored flag, not the 1 just put.
			SharedPreferences.Editor editor = fragment.prefs.edit();
			
			editor.putInt("flag", 1);
			int flag = fragment.prefs.getInt("flag", 0);
			// Only a stored 0 shows the prompt; its OK listener gets this same editor, rewrites
			// flag from the checkbox and commits it.
			if(flag == 0){
            	fragment.alertDialog = new AlertDialog.Builder(fragment.getActivity())
            	.setView(alertDialogView)
                .setNegativeButton("取消",new  DialogDismissListener(this))
                .setPositiveButton("确定", new GuestFlagConfirmListener(this,box,editor))
                .create();
            	fragment.alertDialog.show();
			}else{
				fragment.login(true);
			}
			break;
		}

		default:
			break;
		}
	}

	final LoginAccountFragment fragment;
}
