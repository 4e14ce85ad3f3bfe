/*
 * Queries the custodian bank list and caches it in BankDataStore's day list as
 * DepositBankInforData, the same type that BankSignRequest's builder takes. The builder sends only
 * a serial number under its function code. The parser clears the day list and refills it from
 * Rsps, returning 0 when entries were added.
 */
package com.message.tas.glodAccess.bank;

import com.message.tas.Packet;
import com.message.tas.glodAccess.data.DepositBankInforData;
import com.message.tas.glodAccess.data.DepositBankInforReq;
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
 * 查询托管银行信息
 */
public class DepositBankInfoQuery extends BaseMode {

	public int parseDepositBankInfoResponse(String response) {
		JSONObject jo;
		int result = 1;
		try {
			jo = new JSONObject(response);
			String errorInfo = jo.getString("ReturnCode");
			if (jo.getString("ReturnCode").equals("0")) {
				Logger.debug(BankInfoQuery.class.getName(),
						"处理托管银行信息成功   : " + response);
				// A null or missing Rsps returns 2 and leaves the day list as it was. An empty
				// array clears the list and returns 1.
				if (jo.isNull("Rsps")) {
					result = 2;
					return result;
				}
				JSONArray array = jo.getJSONArray("Rsps");
				
				if (array.length() == 0) {
					BankDataStore.getInstance().getDayList().clear();
					result = 1;
				}else{
					ArrayList<DepositBankInforData> dayList = BankDataStore
					.getInstance().getDayList();
					// The list is cleared first so that it mirrors only this reply. Two elements
					// in Rsps leave exactly two entries.
					dayList.clear();
					Gson jsonCodec = new Gson();
					for (int i = 0; i < array.length(); i++) {
						DepositBankInforData data = jsonCodec
								.fromJson(array.getJSONObject(i).toString(),
										DepositBankInforData.class);
						dayList.add(data);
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

	public Packet buildDepositBankInfoRequest() {
		Packet pack = new Packet();
		SlotPool slotPool = new SlotPool();
		pack.setSlot(slotPool.acquire());// 请求流水号
		Gson jsonCodec = new Gson();
		DepositBankInforReq req = new DepositBankInforReq();
		req.setSerialNumber(pack.getSlot().getId());
		PackageData packageData = new PackageData();
		packageData.setData(req);
		packageData.setFunCode("353042631");
		pack.setBody(jsonCodec.toJson(packageData));
		Logger.info(DepositBankInfoQuery.class.getName(),
				"  托管银行信息相关查询请求  ： " + pack.getBody());
		return pack;
	}
}
