/*
 * Queries the parameters of one custodian bank, identified by cbID, and caches them in
 * BankDataStore's URL list. The builder sends cbID and a serial number under its function code.
 * The parser replaces the URL list with one DepositBankInforParamData per element of Rsps. Parsing
 * returns 0 on a filled list, 1 on an empty one and 2 on a missing array or any exception.
 */
package com.message.tas.glodAccess.bank;

import com.message.tas.Packet;
import com.message.tas.glodAccess.data.DepositBankInforParamData;
import com.message.tas.glodAccess.data.DepositBankInforParamReq;
import com.message.tas.global.BankDataStore;
import com.message.tas.slot.SlotPool;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.google.gson.Gson;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.trade.order.BaseMode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询托管银行信息参数
 */
public class DepositBankInfoParamQuery extends BaseMode {
	public Packet buildDepositBankInfoParamRequest(String cbID) {
		Packet pack = new Packet();
		SlotPool slotPool = new SlotPool();
		pack.setSlot(slotPool.acquire());// 请求流水号

		Gson jsonCodec = new Gson();
		DepositBankInforParamReq req = new DepositBankInforParamReq();
		// Concatenating an empty string turns the slot id into a String before it is stored as the
		// serial number.
		req.setSerialNumber(pack.getSlot().getId() + "");
		req.setCusBankId(cbID);
		PackageData packageData = new PackageData();
		packageData.setData(req);
		packageData.setFunCode("353042531");
		pack.setBody(jsonCodec.toJson(packageData));
		Logger.info(DepositBankInfoQuery.class.getName(),
				"  托管银行信息参数查询请求  ： " + pack.getBody());
		return pack;
	}

	public int parseDepositBankInfoParamResponse(String response) {
		JSONObject jo;
		int result = 1;
		try {
			jo = new JSONObject(response);
			String errorInfo = jo.getString("ReturnCode");
			if (jo.getString("ReturnCode").equals("0")) {
				Logger.debug(BankInfoQuery.class.getName(),
						"处理托管银行信息参数成功   : " + response);
				// A null or missing Rsps returns 2 and keeps the old list. An empty array clears
				// the list and returns 1.
				if (jo.isNull("Rsps")) {
					result = 2;
					return result;
				}
				JSONArray array = jo.getJSONArray("Rsps");
				if (array.length() == 0) {
					BankDataStore.getInstance().getUrlList().clear();
					result = 1;
				}else{
					ArrayList<DepositBankInforParamData> requestList = BankDataStore
					.getInstance().getUrlList();
					requestList.clear();
					Gson jsonCodec = new Gson();

					for (int i = 0; i < array.length(); i++) {
						DepositBankInforParamData data = jsonCodec
								.fromJson(array.getJSONObject(i).toString(),
										DepositBankInforParamData.class);
						requestList.add(data);
					}
					result = 0;
				}
			} else {
				result = Integer.parseInt(errorInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = 2;
		}
		return result;
	}
}
