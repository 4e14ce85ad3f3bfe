/*
 * Sends one settlement-plan POST through the application's Volley queue. The chart fragment passed
 * in gets the result through the plan listeners.
 */
package com.sellatro.tas.business.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.sellatro.tas.business.data.get.GetSettlementPlanData;
import com.sellatro.tas.fragment.chart.ChartFragment;
import com.sellatro.tas.fragment.chart.PlansErrorListener;
import com.sellatro.tas.fragment.chart.PlansResponseListener;
import com.sellatro.tas.global.GlobalApplication;

import java.nio.charset.Charset;

/**
 * Posts a GetSettlementPlanData as JSON to the settlement-plan URL; the reply goes through the
 * listeners of the plain plan request (PlansResponseListener, PlansErrorListener).
 */
public class SettlementPlanRequest {
    /**
     * Used only to reach the application object, and the cast in load requires that object to be a
     * GlobalApplication.
     */
    private final Context context;

    public SettlementPlanRequest(Context context) {
        this.context = context;
    }

    public void load(GetSettlementPlanData data, String url, final ChartFragment chartFragment) {
        // The body is serialized once when the request is built, so later changes to data do not
        // alter it, and a retry sends the same bytes.
        final byte[] body = new Gson().toJson(data).getBytes(Charset.forName("UTF-8"));
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new PlansResponseListener(chartFragment), new PlansErrorListener(chartFragment)) {
            @Override
            public String getBodyContentType() {
                // Overriding the content type makes Volley send JSON instead of its default form
                // encoding.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return body;
            }
        };
        // Same retry policy as the other plan request: 30 s, one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        ((GlobalApplication) context.getApplicationContext()).getRequestQueue().add(request);
    }
}
