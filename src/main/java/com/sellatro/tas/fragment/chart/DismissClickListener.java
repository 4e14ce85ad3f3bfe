/*
 * Closes the dialog on whichever button triggers it, without using the chart it receives.
 */
package com.sellatro.tas.fragment.chart;

import android.content.DialogInterface;

/** 
 * 对话框，确定或取消时触发，此处语义为取消对话框
 * 
 */
class DismissClickListener implements android.content.DialogInterface.OnClickListener {
	
	final ChartFragment chart;
	
	DismissClickListener(ChartFragment chart) {
		this.chart = chart;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
