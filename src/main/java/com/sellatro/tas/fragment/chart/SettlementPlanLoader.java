package com.sellatro.tas.fragment.chart;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.business.request.SettlementPlanRequest;
import com.sellatro.tas.business.data.get.GetSettlementPlanData;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;

public class SettlementPlanLoader {
	private static String lastUrl = null;

	/**
	 * Sends the response body to onPlansLoaded, or shows the unload dialog on failure.
	 */
	public static void loadPlans(String plansUrl, ChartFragment paramChartFragment) {
		RequestQueue localq = GlobalApplication.getInstance().getRequestQueue();
		Log.i("---plansurl---","plansurl"+plansUrl);
		StringRequest localr = new StringRequest(plansUrl, new PlansResponseListener(paramChartFragment), new PlansErrorListener(paramChartFragment));
		// 30 s timeout and one retry of equal length.
		localr.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
		localq.add(localr);
	}

	/**
	 * 获取结算计划（部分）信息
	 */
	public static void loadSettlementPlans(String paramString1, String paramString2, String paramString3,
                                         ChartFragment paramChartFragment) {
		GetSettlementPlanData localGetSettlementPlanData = new GetSettlementPlanData();
		// The contract code is always "1".
		localGetSettlementPlanData.setContractCode("1");
		// The token field is filled with the login name.
		localGetSettlementPlanData.setToken(GlobalApplication.getInstance().getLoginName());
		localGetSettlementPlanData.setTradeDate(paramString1);
		localGetSettlementPlanData.setExchangeCode(paramString2);
		localGetSettlementPlanData.setSort(paramString3);
		SettlementPlanRequest localSettlementPlanRequest = new SettlementPlanRequest(paramChartFragment.getActivity());
		String str = AppConfig.getSettlementPlanUrl();
		Logger.info(SettlementPlanLoader.class.getName(), "获取结算计划（部分）信息   ： " + str);
		localSettlementPlanRequest.load(localGetSettlementPlanData, str, paramChartFragment);
	}

}
