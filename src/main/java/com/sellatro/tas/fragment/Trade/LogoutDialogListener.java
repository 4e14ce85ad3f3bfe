/*
 * Handles the logout confirmation button. With connection state 0 and an empty account number, it
 * stops both services, resets state and exits the process at once. Otherwise it shows a wait
 * dialog, starts ExitCountDownTimer and sends a LogoutRequest, and the timer's onFinish completes
 * the exit.
 */
package com.sellatro.tas.fragment.Trade;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.CountDownTimer;

import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.order.LogoutRequest;
import com.sellatro.tas.view.BaseActivity;

final class LogoutDialogListener implements DialogInterface.OnClickListener
{
	final Activity activity;
	CountDownTimer countDownTimer;
	LogoutDialogListener(Activity activity)
	{
		this.activity = activity;
		// 1000 ms in total with a 1000 ms interval, so onFinish runs about one second after
		// start().
		this.countDownTimer = new ExitCountDownTimer(this, 1000, 1000);
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if(GlobalApplication.getInstance().getConnectionState() == 0 && "".equals(GlobalApplication.getInstance().getAccountNo()))
		{
			GlobalApplication.getInstance().stopTradeService();
			GlobalApplication.getInstance().resetState();
			GlobalApplication.getInstance().setConnectionState(0);
			GlobalApplication.getInstance().clearAllLists();
			GlobalApplication.getInstance().stopBusinessService();
			System.exit(0);
		}else{
			((BaseActivity)activity).showWaitDialog(activity.getString(R.string.tas_logouting));
			// Null once the timer has finished, so a later click only shows the dialog and resends
			// the request.
			if(countDownTimer != null){
				countDownTimer.start();
			}
	        LogoutRequest request = new LogoutRequest();
	        request.send(request.createPacket());
		}
	}
}
