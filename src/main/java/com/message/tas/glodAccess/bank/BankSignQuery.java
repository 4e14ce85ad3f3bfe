/*
 * Builds a JSON query packet for a mobile number and turns the JSON reply into the shared pending
 * list of BankDataStore plus an int code. buildQuery takes a slot from a new SlotPool, uses its id
 * as the serial number, wraps the request in PackageData under a fixed function code and
 * serializes it with Gson. parseResponse returns 0 when entries were stored, 1 for an empty array,
 * 2 when Rsps is null or parsing throws, and otherwise the nonzero ReturnCode as an int.
 */
package com.message.tas.glodAccess.bank;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.message.tas.glodAccess.data.BankQueryData;
import com.message.tas.glodAccess.data.QueryTaAndReckonParameterWithExchangeData;
import com.message.tas.global.BankDataStore;
import com.message.tas.slot.SlotPool;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.trade.order.BaseMode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankSignQuery  extends BaseMode {
	public Packet buildQuery(String mobileNo){
		Packet pack = new Packet();
		pack.setSlot(new SlotPool().acquire());
		Gson jsonCodec = new Gson();
		BankQueryData req = new BankQueryData();
		// The slot id doubles as the serial number in the body, written as a decimal string.
		req.setSerialNumber("" + pack.getSlot().getId());
		req.setMobileNo(mobileNo);
		PackageData packageData = new PackageData();
		packageData.setData(req);
		packageData.setFunCode("17105425");
		String data = jsonCodec.toJson(packageData);
		pack.setBody(data);

		Logger.error(DepositBankInfoQuery.class.getName(), "  资金和结算设置查询请求  ： " + pack.getBody());
		return pack;
		
	}
	public int parseResponse(String content){
		// 2 is also what the catch returns, so a body that is not JSON, lacks ReturnCode or
		// carries a non-numeric ReturnCode gives 2.
		int result =2;
		try {
			JSONObject rspObj = new JSONObject(content);
			if(rspObj.getString("ReturnCode").equals("0")){
				Logger.info(BankInfoQuery.class.getName(), "处理托管银行信息参数成功   : " + content);
				if(rspObj.isNull("Rsps")){
					result = 2;
				}else{
					JSONArray array = rspObj.getJSONArray("Rsps");
					if(array.length() ==0){
						// An empty array still clears the list so no entries from an earlier reply
						// remain.
						BankDataStore.getInstance().getPendingList().clear();
						result = 1;
					}else{
						ArrayList<QueryTaAndReckonParameterWithExchangeData> spList = BankDataStore
								.getInstance().getPendingList();
						// The list is cleared before refilling, so it holds only this reply; if
						// one element fails to decode, the entries added before it stay and 2 is
						// returned.
						spList.clear();
						Gson codec = new Gson();
						for (int i = 0; i < array.length(); i++) {
							String str=array.getJSONObject(i).toString();
							QueryTaAndReckonParameterWithExchangeData rsps= codec.fromJson(str, QueryTaAndReckonParameterWithExchangeData.class);
							spList.add(rsps);
						}
						result = 0;
					}
				}
			}else{
				// For example a ReturnCode of "-3" yields -3.
				result = Integer.parseInt(rspObj.getString("ReturnCode"));
			}

		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
		return result;
	
	
		
	}
	

}
