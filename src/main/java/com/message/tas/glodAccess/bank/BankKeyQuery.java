/*
 * Fetches the bank platform secret key for a currency and a customer bank id, and stores the
 * decoded key data in BankDataStore. buildBankKeyRequest puts both arguments and a fresh serial
 * number into the request under its function code. parseBankKeyResponse accepts a reply only when
 * ReturnCode is "0" and SecretKey is present, and then replaces the stored key data.
 */
package com.message.tas.glodAccess.bank;

import com.message.tas.Packet;
import com.message.tas.glodAccess.data.BankKeyData;
import com.message.tas.glodAccess.data.BankKeyDataReq;
import com.message.tas.global.BankDataStore;
import com.message.tas.slot.SlotPool;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.google.gson.Gson;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.trade.order.BaseMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行平台密钥查询
 */
public class BankKeyQuery extends BaseMode {
	/**
	 * This tag is shared by the debug and info log lines of this class.
	 */
	private String logTag = "BankKeyMode";

	public int parseBankKeyResponse(String response) {
		JSONObject jo;
		int result = 1;
		try {
			jo = new JSONObject(response);
			String errorInfo = jo.getString("ReturnCode");
			if (jo.getString("ReturnCode").equals("0")) {
				// the response carries the secret key, so it is not logged
				Logger.debug(logTag, "请求银行平台密钥成功");
				// A success reply without SecretKey returns 2 and leaves the previously stored key
				// data in place.
				if (jo.isNull("SecretKey")) {
					result = 2;
					return result;
				} else {
					Gson jsonCodec = new Gson();
					// The whole top-level response is decoded into BankKeyData, not a nested
					// field.
					BankKeyData bankKeyData = jsonCodec.fromJson(jo.toString(),
							BankKeyData.class);

					BankDataStore.getInstance().setKeyData(bankKeyData);
					result = 0;
				}

			} else {
				result = Integer.parseInt(errorInfo);
				return result;
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing ReturnCode maps to 1, the same value as the initial
			// default.
			result = 1;
			e.printStackTrace();
		}

		return result;
	}

	public Packet buildBankKeyRequest(String currency, String cusBankId) {
		Packet pack = new Packet();
		SlotPool slotPool = new SlotPool();
		pack.setSlot(slotPool.acquire());// 请求流水号
		Gson jsonCodec = new Gson();

		BankKeyDataReq req = new BankKeyDataReq();
		req.setSerialNumber(pack.getSlot().getId());
		req.setCurrency(currency);
		req.setCusBankId(cusBankId);
		PackageData packageData = new PackageData();
		packageData.setData(req);
		packageData.setFunCode("655963");
		pack.setBody(jsonCodec.toJson(packageData));

		Logger.info(logTag, "  银行平台密钥查询请求  " + pack.getBody());
		return pack;
	}
}
