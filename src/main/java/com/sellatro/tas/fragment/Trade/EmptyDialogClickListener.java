/*
 * Dialog button listener that ignores the click, so any closing is left to the dialog itself.
 */
package com.sellatro.tas.fragment.Trade;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 点击后不做处理
	}
}
