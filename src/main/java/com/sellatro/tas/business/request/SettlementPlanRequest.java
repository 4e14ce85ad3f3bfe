package com.sellatro.tas.business.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.sellatro.tas.business.data.get.GetSettlementPlanData;
import com.sellatro.tas.fragment.chart.ChartFragment;

import java.nio.charset.Charset;

/**
 * Posts a GetSettlementPlanData as JSON to the settlement-plan URL and hands the reply body to
 * ChartFragment.onPlansLoaded while the chart is open; a failed request shows the fragment's unload dialog.
 */
public class SettlementPlanRequest {
    private final Context context;

    public SettlementPlanRequest(Context context) {
        this.context = context;
    }

    public void load(GetSettlementPlanData data, String url, final ChartFragment chartFragment) {
        final byte[] body = new Gson().toJson(data).getBytes(Charset.forName("UTF-8"));
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // dropped once the chart has closed, as PlansResponseListener does
                        if (chartFragment.isAdded()) {
                            chartFragment.onPlansLoaded(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        chartFragment.showUnloadDialog();
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return body;
            }
        };
        // Same retry policy as the other plan request: 30 s, one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        Volley.newRequestQueue(context).add(request);
    }
}
