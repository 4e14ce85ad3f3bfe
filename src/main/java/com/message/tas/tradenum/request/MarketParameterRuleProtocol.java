/*
 * Builds market parameter query packets and parses their replies into the application-wide market
 * rule list. buildRequest takes a slot from a new SlotPool and copies its id into the request's
 * serial number. It then wraps the request in PackageData with a fixed function code and stores
 * the Gson JSON as the packet body. parseResponse returns 0 after storing rules, 2 when Rsps is
 * missing or null, and 1 on malformed JSON. Otherwise it returns the server's own code.
 */
package com.message.tas.tradenum.request;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.message.tas.tradenum.data.MarketParameterRuleData;
import com.message.tas.tradenum.data.MarketParameterRuleReq;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.order.BaseMode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 做市交易参数查询
 */
public class MarketParameterRuleProtocol extends BaseMode {
	private String tag = "MarketParameterRuleMode";

	@SuppressWarnings("unchecked")
	public int parseResponse(String body) {
		int code;
		try {
			JSONObject object = new JSONObject(body);
			String returnCode = object.getString("ReturnCode");
			// ReturnCode is compared as a string. A value of "00" fails this test, goes to
			// parseInt, and returns 0 without storing any rules.
			if (object.getString("ReturnCode").equals("0")) {// 0代表成功
				Logger.debug(MarketParameterRuleProtocol.class.getName(), " 做市交易参数  : " + body);
				if (!object.isNull("Rsps")) {
					JSONArray jsonArray = object.getJSONArray("Rsps");
					// 先判断jsonArray为空,不为空,则需要一个个解析
					if (jsonArray.length() == 0) {
						GlobalApplication.getInstance().getMarketRuleList().clear();
						code = 0;
					} else {
						Gson jsonCodec = new Gson();
						// Rules are appended without clearing, so replies to the per-key requests
						// from QueryContentRightProtocol add up in one list, which that protocol
						// empties before it sends them. An empty Rsps clears it too.
						ArrayList<MarketParameterRuleData> ruleList = GlobalApplication.getInstance()
								.getMarketRuleList();
						for (int i = 0; i < jsonArray.length(); i++) {
							String str = jsonArray.getJSONObject(i).toString();
							MarketParameterRuleData marketParameterRuleData = jsonCodec.fromJson(str,
									MarketParameterRuleData.class);
							ruleList.add(marketParameterRuleData);
						}
						code = 0;
					}
				} else {
					code = 2;
				}
			} else {
				// A non-numeric ReturnCode throws NumberFormatException, which the catch below
				// does not handle. It reaches the handler's catch, and nothing is posted.
				code = Integer.parseInt(returnCode);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// This catch also covers a missing ReturnCode key, since getString throws
			// JSONException for it.
			code = 1;
		}
		return code;
	}

	// 构建请求包
	public Packet buildRequest(MarketParameterRuleReq req) {

		// 构建打包
		Packet packet = new Packet();

		// 请求序号
		packet.setSlot(new SlotPool().acquire());

		// This must run before toJson below, because Gson reads the field when it serializes. The
		// caller's request object is changed in place.
		req.setSerialNumber(packet.getSlot().getId());

		Gson jsonCodec = new Gson();

		PackageData packageData = new PackageData();

		packageData.setData(req);
		packageData.setFunCode("17104987");// 功能号
		packet.setBody(jsonCodec.toJson(packageData));
		Logger.debug(tag, "做市交易参数  ：" + jsonCodec.toJson(packageData));
		return packet;
	}
}
