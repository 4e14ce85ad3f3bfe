/*
 * Builds a password-change request packet and turns the JSON reply into an int code. buildRequest
 * fills the caller's TasModifyData in place with the account number, account type and the acquired
 * slot id, then serializes it with Gson under a fixed function code. parseResult gives 0 for
 * ReturnCode "0", the parsed code otherwise, and 1 when the body is not valid JSON; a non-numeric
 * code throws NumberFormatException to the caller, since only JSONException is caught.
 */
package com.message.tas.modifyPWD.request;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.message.tas.modifyPWD.data.TasModifyData;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.order.BaseMode;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordRequest extends BaseMode {
	public int parseResult(String content) {
		int result;
		try {
			JSONObject root = new JSONObject(content);
			String returnCode = root.getString("ReturnCode");
			if (root.getString("ReturnCode").equals("0")) {
				result = 0;
			} else {
				result = Integer.parseInt(returnCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = 1;
		}
		return result;
	}
	public Packet buildRequest(TasModifyData data){
		Packet packet = new Packet();
		packet.setSlot(new SlotPool().acquire());
		// The account number from GlobalApplication goes into the trade code field.
		data.setTradeCode(GlobalApplication.getInstance().getAccountNo());
		data.setAccountType(GlobalApplication.getInstance().getAccountInfo().getAccountType());
		data.setSerialNumber(packet.getSlot().getId());
		Gson gson = new Gson();
		PackageData pack = new PackageData();
		pack.setFunCode("393476");
		pack.setData(data);
		packet.setBody(gson.toJson(pack));
		return packet;
		
	}
		

}
