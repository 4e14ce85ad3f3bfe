/*
 * Queries the banks a customer has signed with, filtered by a sign status, and caches the results
 * in BankDataStore's history list. The builder sends the current account number, the status and a
 * serial number. The parser rebuilds the history list from the Rsps array, with one
 * BankCustomerSignQueryData per element.
 */
package com.message.tas.glodAccess.bank;

import com.message.tas.Packet;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;
import com.message.tas.glodAccess.data.BankCustomerSignQueryDataReq;
import com.message.tas.global.BankDataStore;
import com.message.tas.slot.SlotPool;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.google.gson.Gson;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.order.BaseMode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户签约银行信息查询
 */
public class CustomerSignQuery extends BaseMode {
	public Packet buildCustomerSignQueryRequest(String status) {
		Packet pack = new Packet();
		SlotPool slotPool = new SlotPool();
		pack.setSlot(slotPool.acquire());// 请求流水号
		Gson jsonCodec = new Gson();

		BankCustomerSignQueryDataReq req = new BankCustomerSignQueryDataReq();
		req.setAccountCode(GlobalApplication.getInstance().getAccountNo());
		// The status argument is passed through unchanged as the sign status filter.
		req.setSignStatus(status);
		req.setSerialNumber(pack.getSlot().getId());

		PackageData packageData = new PackageData();
		packageData.setData(req);
		packageData.setFunCode("353042860");
		pack.setBody(jsonCodec.toJson(packageData));

		Logger.info(CustomerSignQuery.class.getName(),
				" 组装客户签约银行信息查询请求包 " + pack.getBody().toString());
		return pack;

	}

	public int parseCustomerSignQueryResponse(String response) {
		JSONObject jo;
		int result = 1;
		try {
			jo = new JSONObject(response);
			String errorInfo = jo.getString("ReturnCode");
			if (jo.getString("ReturnCode").equals("0")) {
				Logger.debug(CustomerSignQuery.class.getName(),
						" 客户签约银行信息查询应答   : " + response);

				// A missing or null Rsps returns 2 without touching the list. An empty array
				// clears the list and returns 1.
				if (jo.isNull("Rsps")) {
					result = 2;
					return result;
				} else {
					JSONArray array = jo.getJSONArray("Rsps");
					if (array.length() == 0) {
						BankDataStore.getInstance().getHistoryList().clear();
						result = 1;
					} else {
						Gson jsonCodec = new Gson();
						ArrayList<BankCustomerSignQueryData> dayList = BankDataStore
								.getInstance().getHistoryList();
						dayList.clear();
						for (int i = 0; i < array.length(); i++) {
							// CusBankID is read separately and set after Gson decoding, so each
							// entry's id is the raw field's string form, whatever Gson produced.
							// For example, a numeric 102 becomes "102". When the field is absent
							// or null, the id is an empty string.
							String bankid = "";
							if (!array.getJSONObject(i).isNull("CusBankID"))
								bankid = array.getJSONObject(i).get("CusBankID")
										.toString();
							BankCustomerSignQueryData data = jsonCodec
									.fromJson(array.getJSONObject(i).toString(),
											BankCustomerSignQueryData.class);
							data.setCusBankId(bankid);
							dayList.add(data);
						}
						result = 0;

					}
				}

			} else {
				result = Integer.parseInt(errorInfo);
			}
		} catch (JSONException e) {
			// Malformed JSON returns 1. Entries added before a failing element stay in the list.
			result = 1;
			e.printStackTrace();
		}
		return result;
	}
}
