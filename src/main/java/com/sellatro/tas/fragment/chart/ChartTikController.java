/*
 * Requests tick history for one symbol from basePath with Volley. TikResponseListener fills
 * tikList and hands it to the fragment. The time window ends ten seconds after now. It starts at
 * the open time of the plans cached under planKey, or at a fixed early date when there are none.
 * Each call clears tikList first, so earlier results are discarded.
 */
package com.sellatro.tas.fragment.chart;

import android.support.v4.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.fragment.chart.data.ChartSelectPlans;
import com.sellatro.tas.global.GlobalApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ChartTikController {
	String logTag  = "  --------- ChartRightControl ----------- ";
	
	/**
	 * Sent as topN, the number of ticks requested.
	 */
	private String topCount = "20";// 返回TIK数量
	
	/**
	 * Created lazily by loadTikHistory and shared with TikResponseListener, which appends to it.
	 */
	ArrayList tikList = null;
	/**
	 * 10秒后的时间
	 */
	public static String getTimeAfterTenSeconds() {
		// Example: at 12:00:00 this gives 12:00:10 of the same day in the default time zone.
		Date ten = new Date(System.currentTimeMillis() + (10 * 1000));
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ten);
	}

	/**
	 * 加载TIK历史数据
	 */
	public void loadTikHistory(Fragment fragment, String basePath,
                             String symbol, String planKey) {
		if(tikList==null)
			this.tikList = new ArrayList();
		this.tikList.clear();
		
		
		// A null or empty basePath sends no request, leaving tikList empty.
		if (basePath != null && !basePath.equals("")) {
			// Used as the start time when no plans are cached under planKey.
			String startTime = "2000-01-01 23:59";
			ChartSelectPlans plans = (ChartSelectPlans) GlobalApplication.getInstance().getChartPlanMap().get(planKey);

			String dateFormat = "yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			String endTime = getTimeAfterTenSeconds();
			if (plans != null) {
				Calendar c = Calendar.getInstance();
				try {
					c.setTime(sdf.parse(endTime));
					c.add(Calendar.DATE, -1); // 日期-1
					// If parsing endTime throws, this line is skipped and startTime keeps its
					// default.
					startTime = sdf.format(plans.getOpenTime());

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			// Spaces become T, so 2000-01-01 23:59 is sent as 2000-01-01T23:59.
			String url = String.format(
					"%s/GetHistoryTik?&symbol=%s&startTime=%s&endTime=%s&topN=%s",
					basePath, symbol, startTime.replace(" ", "T"),
					endTime.replace(" ", "T"), topCount);
			Logger.warn(logTag, url);
			RequestQueue queue = GlobalApplication.getInstance().getRequestQueue();

			StringRequest request = new StringRequest(url, new TikResponseListener(this,
					fragment, sdf, plans), new TikErrorListener(this, fragment));
			// 30-second timeout, one retry, backoff multiplier 1.
			request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
			queue.add(request);
		}
	}

}
