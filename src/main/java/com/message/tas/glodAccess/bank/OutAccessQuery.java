/*
 * Queries deposit and withdrawal records for the current account and caches them in
 * BankDataStore's ticket list. The builder sets the account number as the trade code and adds a
 * serial number to the caller's request; it writes no log line. The parser rebuilds the ticket
 * list from BankInOuts.
 */
package com.message.tas.glodAccess.bank;

import com.message.tas.Packet;
import com.message.tas.glodAccess.data.OutAccessQueryData;
import com.message.tas.glodAccess.data.OutAccessQueryDataReq;
import com.message.tas.global.BankDataStore;
import com.message.tas.slot.SlotPool;
import com.google.gson.Gson;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.order.BaseMode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出入金查询
 * 
 */
public class OutAccessQuery extends BaseMode {

	public int parseOutAccessQueryResponse(String response) {
		JSONObject jo;
		int result = 1;
		try {
			jo = new JSONObject(response);
			String errorInfo = jo.getString("ReturnCode");
			if (jo.getString("ReturnCode").equals("0")) {
				// A null or missing BankInOuts returns 2 and keeps the old ticket list.
				if (jo.isNull("BankInOuts")) {
					result = 2;
					return result;
				} else {
					JSONArray array = jo.getJSONArray("BankInOuts");
					// Here an empty array still counts as success: the list is cleared and 0 is
					// returned. An account with no records therefore reads as an empty result
					// rather than 1.
					if (array.length() == 0) {
						BankDataStore.getInstance().getTicketList().clear();
						result = 0;
					} else {
						ArrayList<OutAccessQueryData> ticketList = BankDataStore
								.getInstance().getTicketList();
						ticketList.clear();
						Gson jsonCodec = new Gson();
						for (int i = 0; i < array.length(); i++) {
							OutAccessQueryData data = jsonCodec
									.fromJson(array.getJSONObject(i).toString(),
											OutAccessQueryData.class);
							ticketList.add(data);
						}
						result = 0;
					}
				}

			} else {
				result = Integer.parseInt(errorInfo);
			}
		} catch (JSONException e) {
			// Malformed JSON returns 1. A failure partway through the loop leaves the entries
			// parsed so far in the list.
			e.printStackTrace();
			result = 1;
		}
		return result;
	}

	/** 组装出入金查询请求包 */
	public Packet buildOutAccessQueryRequest(OutAccessQueryDataReq req) {
		Packet pack = new Packet();
		SlotPool slotPool = new SlotPool();
		pack.setSlot(slotPool.acquire());// 请求流水号
		req.setTradeCode(GlobalApplication.getInstance().getAccountNo());
		req.setSerialNumber(pack.getSlot().getId());
		Gson jsonCodec = new Gson();
		PackageData packageData = new PackageData();
		packageData.setData(req);
		packageData.setFunCode("353042862");
		pack.setBody(jsonCodec.toJson(packageData));

		return pack;
	}
}
