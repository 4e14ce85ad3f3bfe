/*
 * Two static entry points fetch settlement plans for the chart fragment. loadPlans sends a plain
 * Volley request to the given URL, and PlansResponseListener or PlansErrorListener reports back.
 * loadSettlementPlans fills a GetSettlementPlanData and sends it through SettlementPlanRequest to
 * the URL from AppConfig.
 */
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

	public static void loadPlans(String plansUrl, ChartFragment chartFragment) {
		RequestQueue queue = GlobalApplication.getInstance().getRequestQueue();
		Log.i("---plansurl---","plansurl"+plansUrl);
		StringRequest request = new StringRequest(plansUrl, new PlansResponseListener(chartFragment), new PlansErrorListener(chartFragment));
		// Same policy as the tick request: 30-second timeout, one retry, backoff multiplier 1.
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
		queue.add(request);
	}

	/**
	 * 获取结算计划（部分）信息
	 */
	public static void loadSettlementPlans(String tradeDate, String exchangeCode, String sort,
                                         ChartFragment chartFragment) {
		GetSettlementPlanData planData = new GetSettlementPlanData();
		// The contract code is fixed at "1" and the token is the login name. The trade date,
		// exchange code and sort come from the caller.
		planData.setContractCode("1");
		planData.setToken(GlobalApplication.getInstance().getLoginName());
		planData.setTradeDate(tradeDate);
		planData.setExchangeCode(exchangeCode);
		planData.setSort(sort);
		// The fragment's activity is passed in as the request's context, and the fragment itself
		// is passed to load below.
		SettlementPlanRequest planRequest = new SettlementPlanRequest(chartFragment.getActivity());
		String url = AppConfig.getSettlementPlanUrl();
		Logger.info(SettlementPlanLoader.class.getName(), "获取结算计划（部分）信息   ： " + url);
		planRequest.load(planData, url, chartFragment);
	}

}
