package com.message.tas.tradenum.request;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.message.tas.tradenum.data.MarketParameterRuleReq;
import com.message.tas.tradenum.data.QueryContentRightData;
import com.message.tas.tradenum.data.QueryContentRightReq;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.order.BaseMode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询共享内容权限
 */
public class QueryContentRightProtocol extends BaseMode {

	@SuppressWarnings("unchecked")
	public int parseResponse(String body) {
		int code;
		try {
			JSONObject object = new JSONObject(body);

			// 0代表成功
			if (object.getString("ReturnCode").equals("0")) {
				if (!object.isNull("Rsps")) {
					JSONArray jsonArray = object.getJSONArray("Rsps");
					// 先判断jsonArray为空,不为空,则需要一个个解析
					if (jsonArray.length() == 0) {
						// An empty array clears the content rights but sends no market parameter
						// requests. The market rule list therefore keeps whatever it held before.
						GlobalApplication.getInstance().getContentRightList().clear();
						code = 0;
					} else {
						// This list is replaced on each non-empty reply, and only such a reply
						// goes on to send the market parameter requests, whose replies refill
						// the market rule list.
						ArrayList<QueryContentRightData> contentRightList = GlobalApplication.getInstance().getContentRightList();
						contentRightList.clear();
						Gson jsonCodec = new Gson();
						for (int i = 0; i < jsonArray.length(); i++) {
							String str = jsonArray.getJSONObject(i).toString();
							QueryContentRightData queryContentRightData = jsonCodec.fromJson(str,
									QueryContentRightData.class);
							contentRightList.add(queryContentRightData);
						}
						// 共享内容权限返回成功后,就直接发做市交易参数
						this.requestMarketParameterRules();
						code = 0;
					}
				} else {
					code = 2;
				}
			} else {
				code = 2;
			}

		} catch (JSONException e) {
			code = 2;
			e.printStackTrace();
		}

		return code;
	}

	// 构建请求包
	public Packet buildRequest() {

		// 构建打包
		Packet packet = new Packet();

		// 请求序号
		packet.setSlot(new SlotPool().acquire());

		Gson jsonCodec = new Gson();

		QueryContentRightReq queryContentRightReq = new QueryContentRightReq();
		queryContentRightReq.setAccountType(GlobalApplication.getInstance().getAccountInfo().getAccountType());
		queryContentRightReq.setContRightCode(GlobalApplication.getInstance().getAccountInfo().getContRightCode());
		// The slot id becomes the serial number before serialization, the same way as in the
		// market parameter request.
		queryContentRightReq.setSerialNumber(packet.getSlot().getId());

		PackageData packageData = new PackageData();
		packageData.setData(queryContentRightReq);
		packageData.setFunCode("17104913");// 功能号

		String jsonString = jsonCodec.toJson(packageData);
		// This logs the request data's toString at error level. The body that is sent is
		// jsonString.
		Logger.error(QueryContentRightReq.class.getName(), packageData.getData().toString());
		packet.setBody(jsonString);
		return packet;

	}

	// 当共享内容权限返回成功以后,发做市交易参数
	@SuppressWarnings("unchecked")
	public void requestMarketParameterRules() {
		MarketParameterRuleProtocol marketParameterRuleProtocol = new MarketParameterRuleProtocol();
		// One request object is reused for every key. buildRequest overwrites its serial number
		// and this loop overwrites its ParameterID. The other fields stay at their defaults of
		// empty strings and 0.
		MarketParameterRuleReq marketParameterRuleReq = new MarketParameterRuleReq();
		// With no parameter keys, no request goes out and the market rule list is left empty by
		// the clear below.
		ArrayList<String> array = GlobalApplication.getInstance().getParameterKeys();
		GlobalApplication.getInstance().getMarketRuleList().clear();
		for (int i = 0; i < array.size(); i++) {
			String value = GlobalApplication.getInstance().getContRightValue(array.get(i));
			if (!value.equals("")) {
				// A non-numeric value throws NumberFormatException out of this loop and out of
				// parseResponse, so later keys get no request.
				marketParameterRuleReq.setParameterID(Integer.parseInt(value));// 做市参数
			} else {
				marketParameterRuleReq.setParameterID(0);// 做市参数
			}
			// Each call to buildRequest gets its own packet and slot. send is inherited from
			// BaseMode.
			marketParameterRuleProtocol.send(marketParameterRuleProtocol.buildRequest(marketParameterRuleReq));
		}
	}

}
