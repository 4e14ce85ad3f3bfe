/*
 * Builds the access-fund request packet and turns the server's reply into an integer status.
 * buildAccessFundRequest fills the caller's request with the logged-in account number and account
 * type from the global application state, plus a fresh serial number. It then wraps the request
 * under its function code and serializes it to JSON as the packet body. parseAccessFundResponse
 * reads only ReturnCode: "0" gives 0, any other code is returned as a parsed integer, and
 * malformed JSON or a missing ReturnCode gives 1.
 */
package com.message.tas.glodAccess.bank;

import com.message.tas.Packet;
import com.message.tas.glodAccess.data.AccessFundReq;
import com.message.tas.slot.SlotPool;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.google.gson.Gson;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.order.BaseMode;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessFundQuery extends BaseMode {

	public int parseAccessFundResponse(String response) {
		JSONObject jo;
		int result = 1;
		try {
			jo = new JSONObject(response);
			String errorInfo = jo.getString("ReturnCode");
			if (jo.getString("ReturnCode").equals("0")) {
				result = 0;
			} else {
				result = Integer.parseInt(errorInfo);
			}
		} catch (JSONException e) {
			result = 1;
			e.printStackTrace();
		}

		return result;
	}

	public Packet buildAccessFundRequest(AccessFundReq req) {
		Packet pack = new Packet();
		SlotPool slotPool = new SlotPool();
		pack.setSlot(slotPool.acquire());// 请求流水号

		// This changes the caller's req object, so after the call it carries these account fields
		// as well.
		req.setAccountNo(GlobalApplication.getInstance().getAccountNo());
		req.setAccountType(GlobalApplication.getInstance().getAccountInfo()
				.getAccountType());
		req.setSerialNumber(pack.getSlot().getId());
		Gson jsonCodec = new Gson();
		PackageData packageData = new PackageData();
		packageData.setFunCode("655739");
		packageData.setData(req);
		pack.setBody(jsonCodec.toJson(packageData));

		Logger.info(AccessFundQuery.class.getName(), packageData.getData()
				.toString());
		return pack;
	}
}
