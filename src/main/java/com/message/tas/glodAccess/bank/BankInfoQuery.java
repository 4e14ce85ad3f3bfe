/*
 * Requests the bank information list and caches the reply in the shared BankDataStore account
 * list. buildBankInfoRequest sends a request that carries only a serial number under its function
 * code. parseBankInfoResponse then replaces the store's list with one BankInformationData for each
 * element of Rsps.
 */
package com.message.tas.glodAccess.bank;

import com.message.tas.Packet;
import com.message.tas.glodAccess.data.BankInformationData;
import com.message.tas.glodAccess.data.BankInformationDataReq;
import com.message.tas.global.BankDataStore;
import com.message.tas.slot.SlotPool;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.google.gson.Gson;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.trade.order.BaseMode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行信息查询返回
 */
public class BankInfoQuery extends BaseMode {
	public int parseBankInfoResponse(String response) {
		JSONObject jo;
		int result = 1;
		try {
			jo = new JSONObject(response);
			String errorInfo = jo.getString("ReturnCode");
			if (jo.getString("ReturnCode").equals("0")) {

			
			// A null or missing Rsps returns 2 and leaves the cached list untouched. An empty
			// array instead clears the list and returns 1.
			if(jo.isNull("Rsps")){
				result = 2;
				return result;
			}else{				
				JSONArray array = jo.getJSONArray("Rsps");			
				if(array.length() == 0){
					BankDataStore.getInstance().getAccountList()
					.clear();
					result = 1;
				}else{
					ArrayList<BankInformationData> accountList = BankDataStore
					.getInstance().getAccountList();
				
				// The list is cleared before it is refilled, so entries from an earlier reply
				// never remain. With three elements in Rsps, the list ends with exactly three
				// items.
				accountList.clear();
				Gson jsonCodec = new Gson();
				for(int i =0;i<array.length();i++){
					BankInformationData data = jsonCodec.fromJson(array.getJSONObject(i).toString(),
							BankInformationData.class);
					accountList.add(data);
				}
				result = 0;}
			}

		}else {
			result = Integer.parseInt(errorInfo);
		}
	} catch (JSONException e) {
		// Malformed JSON or a missing ReturnCode returns 2 here. If the loop fails midway, the
		// list keeps the items added so far.
		result = 2;
		e.printStackTrace();
		}
		return result;
	}

	public Packet buildBankInfoRequest() {
		Packet pack = new Packet();
		SlotPool slotPool = new SlotPool();
		pack.setSlot(slotPool.acquire());// 请求流水号
		Gson jsonCodec = new Gson();
		BankInformationDataReq req = new BankInformationDataReq();
		req.setSerialNumber(pack.getSlot().getId());
		PackageData packageData = new PackageData();
		packageData.setData(req);
		packageData.setFunCode("353042453");
		pack.setBody(jsonCodec.toJson(packageData));
		Logger.info(BankInfoQuery.class.getName(),
				"  银行信息相关 查询请求  " + pack.getBody());
		return pack;
	}
}
