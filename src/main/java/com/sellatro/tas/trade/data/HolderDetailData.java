/*
 * Describes one open position and formats its values for display: the holding price with the
 * decimals from the goods' quote, the floating profit with two decimals, and fallbacks for empty
 * ids and profit. TradeRequester matches holdings to entrusts through getRelationTicket.
 */
package com.sellatro.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.sellatro.tas.global.GlobalApplication;

/**
 * One open position (持仓明细) as the position query (17104947) returns it. Field names are the
 * reply's keys; every value is text and starts empty.
 */
public class HolderDetailData implements Parcelable {

	private String EntrustId = "";
	private String RelationTicket = "";
	private String GoodsCode = "";
	private String GoodsName = "";
	private String BuyOrSell = "";
	private String Quantity = "";
	private String AvailQuantity = "";
	private String OpenPrice = "";
	private String HolderPrice = "";
	private String ClosePrice = "";
	private String ReckonPL = "";
	private String SlPrice = "";
	private String SpPrice = "";
	private String OpenTime = "";

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	/**
	 * Decimals of the goods' quotes, 2 while the goods has no quote yet.
	 */
	private int figures() {
		MarketData market = GlobalApplication.getInstance().getStateMap()
				.get(GlobalApplication.getInstance().getExchangeCode() + GoodsCode);
		// Looks the quote up under the exchange code followed by the goods code. A missing quote
		// or a non-numeric decimal count falls back to 2.
		if (market == null || !DateUtils.isNumber(market.getHqExchFigures())) {
			return 2;
		}
		return Integer.parseInt(market.getHqExchFigures());
	}

	public String getEntrustId() {
		// An empty EntrustId is reported as "0".
		return "".equals(EntrustId) ? "0" : EntrustId;
	}

	public String getRelationTicket() {
		// An empty ticket falls back to getEntrustId, so a holding with neither value reports "0".
		// The entrust page matches holdings by this value.
		return "".equals(RelationTicket) ? getEntrustId() : RelationTicket;
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public String getBuyOrSell() {
		return BuyOrSell;
	}

	public String getQuantity() {
		return Quantity;
	}

	public String getAvailQuantity() {
		return AvailQuantity;
	}

	public String getOpenPrice() {
		return OpenPrice;
	}

	/**
	 * The holding price with the goods' number of decimals.
	 */
	public String getHolderPrice1() {
		return DateUtils.formatDecimal(HolderPrice, figures());
	}

	public String getClosePrice() {
		return ClosePrice;
	}

	public String getReckonPL() {
		return "".equals(ReckonPL) ? "0" : ReckonPL;
	}

	public void setReckonPL(String reckonPL) {
		ReckonPL = reckonPL;
	}

	/**
	 * The floating profit rounded to two decimals; "0.00" while it is unknown.
	 */
	public String getReckonPLRetain() {
		return DateUtils.formatAmount(DateUtils.toDouble(ReckonPL));
	}

	public String getSlPrice() {
		return SlPrice;
	}

	public String getSpPrice() {
		return SpPrice;
	}

	public String getOpenTime() {
		return OpenTime;
	}
}
