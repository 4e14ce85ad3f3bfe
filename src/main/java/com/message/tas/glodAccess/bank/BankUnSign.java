/*
 * Cancels a deposit and withdrawal bank signing and reports the result as an integer.
 * buildBankUnSignRequest only adds a fresh serial number to the caller's request before wrapping
 * it under the function code, so every other field is sent exactly as the caller set it.
 * parseBankUnSignResponse logs the full reply on success and returns 0. Other ReturnCode values
 * are returned as parsed integers, and bad JSON returns 1.
 */
package com.message.tas.glodAccess.bank;

import com.message.tas.Packet;
import com.message.tas.glodAccess.data.BankUnSignDataReq;
import com.message.tas.slot.SlotPool;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.google.gson.Gson;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.trade.order.BaseMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出入金解约请求返回
 */
public class BankUnSign extends BaseMode {

	public int parseBankUnSignResponse(String response) {
		JSONObject jo;
		int result = 1;
		try {
			jo = new JSONObject(response);
			String errorInfo = jo.getString("ReturnCode");
			if (jo.getString("ReturnCode").equals("0")) {
				Logger.info(BankUnSign.class.getName(), " 出入金解约应答   : "
						+ response);
				result = 0;
			} else {
				result = Integer.parseInt(errorInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = 1;
		}
		return result;
	}

	public Packet buildBankUnSignRequest(BankUnSignDataReq req) {
		Packet pack = new Packet();
		SlotPool slotPool = new SlotPool();
		pack.setSlot(slotPool.acquire());// 请求流水号

		req.setSerialNumber(pack.getSlot().getId());

		PackageData packageData = new PackageData();
		packageData.setData(req);
		packageData.setFunCode("655595");
		Gson jsonCodec = new Gson();
		pack.setBody(jsonCodec.toJson(packageData));

		Logger.info(BankUnSign.class.getName(), "  出入金解约请求  " + pack.getBody());
		return pack;

	}
}
