/*
 * Finishes a logout on the looper given at construction. Message 0 resets the connection state to
 * 0, stops the trade service and clears the global lists. It then refreshes the host activity's
 * user name and flipper, hides progress and shows a success toast.
 */
package com.sellatro.tas.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.view.MainFragmentActivity;

class AccountCenterHandler extends Handler {
	AccountCenterHandler(AccountCenter accountcenter, Looper looper) {
		super(looper);
		center = accountcenter;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			GlobalApplication.getInstance().setConnectionState(0);
			GlobalApplication.getInstance().stopTradeService();
			GlobalApplication.getInstance().clearAllLists();
			((MainFragmentActivity) center.getActivity()).updateUserName();
			((MainFragmentActivity) center.getActivity()).advanceFlipper();
			center.dismissProgress();
			Toast.makeText(center.getActivity(),
					center.getActivity().getString(R.string.tas_trade_exit_success), Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}

		super.handleMessage(message);
	}

	final AccountCenter center;
}
