/*
 * Builds the money transfer request packet. The caller's request gets the current account's type,
 * the account number as its trade code and a fresh serial number, and is then serialized under its
 * function code. The class defines no response parser.
 */
package com.message.tas.glodAccess.bank;

import com.message.tas.Packet;
import com.message.tas.glodAccess.data.OutAccessMoneyDataReq;
import com.message.tas.slot.SlotPool;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.google.gson.Gson;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.order.BaseMode;

public class OutAccessMoney extends BaseMode {
	public Packet buildOutAccessMoneyRequest(OutAccessMoneyDataReq req) {
		Packet pack = new Packet();
		SlotPool slotPool = new SlotPool();
		pack.setSlot(slotPool.acquire());// 请求流水号

		// Account info must already be loaded, because a null from getAccountInfo() makes this
		// line throw.
		req.setAccountType(GlobalApplication.getInstance().getAccountInfo()
				.getAccountType());
		req.setSerialNumber(pack.getSlot().getId());
		req.setTradeCode(GlobalApplication.getInstance().getAccountNo());
		Gson jsonCodec = new Gson();
		PackageData packageData = new PackageData();
		packageData.setData(req);
		packageData.setFunCode("655597");
		pack.setBody(jsonCodec.toJson(packageData));
		Logger.info(OutAccessMoney.class.getName(),
				"  入金相关： " + pack.getBody());
		return pack;

	}
}
