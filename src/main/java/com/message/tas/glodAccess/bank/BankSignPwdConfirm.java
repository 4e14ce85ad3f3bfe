/*
 * Sends the bank password confirmation for deposit and withdrawal signing, and reports its outcome
 * as an integer. The builder stamps the caller's request with a fresh serial number and serializes
 * it under its function code. The parser returns 0 for ReturnCode "0" and the parsed code
 * otherwise. It returns 1 when the reply is not valid JSON or lacks ReturnCode. Nothing from the
 * reply is stored.
 */
package com.message.tas.glodAccess.bank;

import com.message.tas.Packet;
import com.message.tas.glodAccess.data.BankSignPWDConfrimReq;
import com.message.tas.slot.SlotPool;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.google.gson.Gson;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.trade.order.BaseMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出入金密码确认
 */
public class BankSignPwdConfirm extends BaseMode {
	public int parseBankSignPwdConfirmResponse(String response) {
		JSONObject jo;
		int result = 1;
	
		try {
			jo = new JSONObject(response);
			if (jo.getString("ReturnCode").equals("0")) {
				result = 0;
			} else {
				result = Integer.parseInt(jo.getString("ReturnCode"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = 1;
		}

		return result;
	}

	public Packet buildBankSignPwdConfirmRequest(BankSignPWDConfrimReq req) {

		Packet pack = new Packet();
		SlotPool slotPool = new SlotPool();
		pack.setSlot(slotPool.acquire());// 请求流水号
		req.setSerialNumber(pack.getSlot().getId());
		Gson jsonCodec = new Gson();
		PackageData packageData = new PackageData();
		packageData
				.setFunCode("655961");
		packageData.setData(req);
		pack.setBody(jsonCodec.toJson(packageData));

		Logger.info(BankSignPwdConfirm.class.getName(),
				" 出入金签约银行密码确认请求 " + pack.getBody());
		return pack;
	}
}
