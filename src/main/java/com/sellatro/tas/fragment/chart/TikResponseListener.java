/*
 * Parses a tick history reply, a JSON array whose elements Gson maps one by one to
 * ChartRightTIKData. Ticks outside the plans' open-to-settlement window are dropped, and the rest
 * are appended to the controller's tikList, which is then passed to the ChartRightFragment. An
 * empty body only hides loading.
 */
package com.sellatro.tas.fragment.chart;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.fragment.chart.data.ChartRightTIKData;
import com.sellatro.tas.fragment.chart.data.ChartSelectPlans;
import com.sellatro.tas.global.GlobalApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

class TikResponseListener implements Response.Listener {
  final ChartTikController controller;
  final Fragment fragment;
  final SimpleDateFormat dateFormat;
  final ChartSelectPlans plans;

  TikResponseListener(final ChartTikController controller, final Fragment fragment, final SimpleDateFormat format, final ChartSelectPlans plans) {
    this.controller = controller;
    this.fragment = fragment;

    dateFormat = format;
    this.plans = plans;
  }

  @Override
  public void onResponse(Object response) {
    handleTikData((String) response);
  }

  public void handleTikData(String response) {
    // a reply that arrives after the chart closed is dropped, as the plans listener does
    if (!fragment.isAdded()) {
      return;
    }
    Logger.warn(controller.logTag, " TIK数据   " + response);
    if ("".equals(response)) {
      ((ChartRightFragment) fragment).hideLoading();
    } else {
      try {
        Gson codec = new Gson();
        JSONArray array = new JSONArray(response);
        // Each element is read back as a string and decoded on its own, so one element shape
        // applies to every tick.
        for (int i = 0; i < array.length(); i++) {
          ChartRightTIKData tikData = codec.fromJson(array.getString(i), ChartRightTIKData.class);
          try {
            String atTime = GlobalApplication.getInstance().formatTime(tikData.getAtTime());
            Date date = dateFormat.parse(atTime);
            // Only ticks strictly before open or strictly after settlement are skipped; a tick
            // exactly on either bound is kept.
            if (date.before(plans.getOpenTime()) || date.after(plans.getSettlementTime())) {
              continue;
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          controller.tikList.add(tikData);
        }
        ((ChartRightFragment) fragment).onTikDataReceived(controller.tikList);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
