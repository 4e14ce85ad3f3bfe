/*
 * Builds the deposit and withdrawal signing request and stores the signing result in
 * BankDataStore. buildBankSignRequest combines the caller's request, the chosen deposit bank's id
 * and currency, and the current account's number, type and certificate type. parseBankSignResponse
 * keeps the whole reply as BankSignData, but only when ReturnCode is "0" and ExchTicket is
 * present.
 */
package com.message.tas.glodAccess.bank;

import com.message.tas.Packet;
import com.message.tas.glodAccess.data.BankSignData;
import com.message.tas.glodAccess.data.BankSignReq;
import com.message.tas.glodAccess.data.DepositBankInforData;
import com.message.tas.global.BankDataStore;
import com.message.tas.global.CardType;
import com.message.tas.slot.SlotPool;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.google.gson.Gson;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.AccountInfoNewData;
import com.sellatro.tas.trade.order.BaseMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出入金签约请求返回
 * */
public class BankSignRequest extends BaseMode {
	private String logTag = "BankSignMode";

	public int parseBankSignResponse(String response) {
		JSONObject jo;
		int result = 1;
		try {
			jo = new JSONObject(response);
			String errorInfo = jo.getString("ReturnCode");
			if (jo.getString("ReturnCode").equals("0")) {
				Logger.debug(logTag, "  出入金签约请求成功   : " + response);

				// Without ExchTicket the reply counts as incomplete, so 2 is returned and the
				// stored sign data is left as it was.
				if (jo.isNull("ExchTicket")) {
					result = 2;
					return result;
				} else {
					Gson jsonCodec = new Gson();
					BankSignData data = jsonCodec.fromJson(jo.toString(),
							BankSignData.class);
					BankDataStore.getInstance().setSignData(data);
					result = 0;

				}

			} else {
				result = Integer.parseInt(errorInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = 1;
		}
		return result;
	}

	/** 构建请求参数 */
	public Packet buildBankSignRequest(BankSignReq req,
			DepositBankInforData data) {
		Packet pack = new Packet();
		SlotPool slotPool = new SlotPool();
		pack.setSlot(slotPool.acquire());// 请求流水号
		AccountInfoNewData account = GlobalApplication.getInstance()
				.getAccountInfo();
		// With no account info, the packet is returned holding a slot but no body, and nothing is
		// filled in from req or data.
		if (account == null)
			return pack;
		Gson jsonCodec = new Gson();

		req.setSerialNumber(pack.getSlot().getId());
		req.setTradeCode(GlobalApplication.getInstance().getAccountNo());
		req.setAccountType(GlobalApplication.getInstance().getAccountInfo()
				.getAccountType());
		// An empty agent certificate type is replaced by -1 before serialization. Any other value
		// is sent unchanged.
		if("".equals(req.getAgentCertType())){
			req.setAgentCertType(-1);
		}
		req.setCusBankID(data.getCusBankID());
		req.setCurrency(data.getCurrency());
		
		// The account's card type string must be numeric; otherwise parseInt throws
		// NumberFormatException out of this method, since nothing here catches it.
		req.setCertType(Integer.parseInt(account.getCardType()));
		req.setBankCardType(CardType.Card.getValue());
		PackageData packageData = new PackageData();
		packageData.setFunCode("655593");
		packageData.setData(req);
		pack.setBody(jsonCodec.toJson(packageData));

		Logger.info(logTag, "  出入金签约请求  " + pack.getBody());
		return pack;
	}
}
