/*
 * Acts as the confirm button of a chart dialog: it shows the chart's progress bar, starts a
 * settlement request and closes the dialog.
 */
package com.sellatro.tas.fragment.chart;

import android.content.DialogInterface;
import android.view.View;

/** 
 * 对话框确定点击事件，显示进度条并重新请求
 * 
 */
class ChartRestoreClickListener implements android.content.DialogInterface.OnClickListener {
	
	final ChartFragment chart;
	
	ChartRestoreClickListener(ChartFragment chart) {
		this.chart = chart;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The progress bar is made visible before the request starts so loading shows at once.
		chart.progressBar.setVisibility(View.VISIBLE);
		chart.requestSettlement();
		dialog.dismiss();
	}
	
}
