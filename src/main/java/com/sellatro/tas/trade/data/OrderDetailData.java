/*
 * Holds one order's fields as strings, each starting as an empty string, and turns some of them
 * into display text. Prices are formatted with a figure count looked up, through the goods code,
 * in the global market-state map. The status code is mapped to a label from the OrderStatus
 * string-array resource. Getters with a 1 suffix reshape a full timestamp into a shorter form,
 * while the plain getters return the stored text unchanged.
 */
package com.sellatro.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class OrderDetailData implements Parcelable
{

	private String OrderId = "";
	private String EntrustTradeDate = "";
	private String EntrustTime = "";
	private String EntrustPrice = "";
	private String SecEntrustID = "";
	private String MemberCode = "";
	private String GoodsCode = "";
	private String BuyOrSell = "";
	private String OrderType = "";
	private String EntrustQuantity = "";
	private String ActiveQuantity = "";
	private String CancelQuantity = "";
	private String TradeQuantity = "";
	private String SpPrice = "";
	private String SlPrice = "";
	private String AllowTradeSub = "";
	private String ValidType = "";
	private String ValidTime = "";
	private String IsMainOrder = "";
	private String RelationTicket = "";
	private String TradeAmount = "";
	private String BuyOrSellPtSub = "";
	private String OrderStatus = "";
	private String OpenClose = "";
	private String UnTradeQty = "";
	private String FreezeMargin = "";

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	public String getActiveQuantity() {
		return ActiveQuantity;
	}

	public String getAllowTradeSub() {
		return AllowTradeSub;
	}

	public String getBuyOrSell() {
		return BuyOrSell;
	}

	public String getBuyOrSellPtSub() {
		return BuyOrSellPtSub;
	}

	public String getCancelQuantity() {
		return CancelQuantity;
	}

	/**
	 * A null or empty price is written back into the field as "0" before formatting, so this
	 * getter changes the stored value. getHqExchFigures then supplies the figure count for
	 * DateUtils.formatDecimal.
	 */
	public String getEntrustPrice() {
		if (EntrustPrice == null) {
			EntrustPrice = "0";
		}
		if ("".equals(EntrustPrice)) {
			EntrustPrice = "0";
		}
		// When OpenClose is exactly "1", the stored price is ignored and "0" is returned.
		return "1".equals(getOpenClose()) ? "0" : DateUtils.formatDecimal(EntrustPrice,
				getHqExchFigures());
	}

	public String getEntrustQuantity() {
		return EntrustQuantity;
	}

	public String getEntrustTime() {
		return EntrustTime;
	}

	/**
	 * Parses the stored text with the pattern yyyy-MM-dd HH:mm:ss and renders it again as MM-dd
	 * HH:mm, which drops the year and the seconds. Text that does not match the pattern logs the
	 * exception and falls through to return the stored value unchanged. An empty string is also
	 * returned unchanged.
	 */
	public String getEntrustTime1() {
		if(!"".equals(EntrustTime)){
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat format2 = new SimpleDateFormat("MM-dd HH:mm");
			try
			{
				return format2.format(format1.parse(EntrustTime));
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
		}
		return EntrustTime;
	}
	public String getEntrustTradeDate() {
		return EntrustTradeDate;
	}
	/**
	 * Applies the same reshaping as getEntrustTime1 to EntrustTradeDate. Only values with a time
	 * part in that pattern are shortened; a date-only value fails the parse and comes back as
	 * stored.
	 */
	public String getEntrustTradeDate1() {
		if(!"".equals(EntrustTradeDate)){
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat format2 = new SimpleDateFormat("MM-dd HH:mm");
			try
			{
				return format2.format(format1.parse(EntrustTradeDate));
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
		}
		return EntrustTradeDate;
	}

	public String getFreezeMargin() {
		return FreezeMargin;
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	/**
	 * The lookup key is the exchange code followed by the goods code. No entry yields 0, and an
	 * entry whose figure string is not an integer makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public int getHqExchFigures() {
		MarketData hqdata = GlobalApplication
				.getInstance()
				.getStateMap()
				.get(GlobalApplication.getInstance().getExchangeCode()
						+ getGoodsCode());
		if (hqdata == null) {
			return 0;
		} else {
			return Integer.parseInt(hqdata.getHqExchFigures());
		}
	}

	public String getIsMainOrder() {
		return IsMainOrder;
	}

	public String getMemberCode() {
		return MemberCode;
	}

	public String getOpenClose() {
		return OpenClose;
	}

	public String getOrderId() {
		return OrderId;
	}

	public String getOrderStatus() {
		String[] OrderStatusMap = GlobalApplication.getInstance()
				.getResources().getStringArray(R.array.OrderStatus);
		// Empty and null statuses are returned as they are. The null test still works in second
		// place because "".equals(null) is false.
		if ("".equals(OrderStatus)) {
			return OrderStatus;
		}
		if (OrderStatus == null) {
			return OrderStatus;
		}
		// Codes 0 to 6 map to the array entries of the same index, and codes 20 to 26 map to
		// entries 7 to 13; for example, 22 gives entry 9. The array must therefore hold at least
		// 14 entries. Any other number falls out of the switch and is returned as the raw code,
		// while non-numeric text throws NumberFormatException.
		switch (Integer.parseInt(OrderStatus)) {
		case 0:
			return OrderStatusMap[0];
		case 1:
			return OrderStatusMap[1];
		case 2:
			return OrderStatusMap[2];
		case 3:
			return OrderStatusMap[3];
		case 4:
			return OrderStatusMap[4];
		case 5:
			return OrderStatusMap[5];
		case 6:
			return OrderStatusMap[6];
		case 20:
			return OrderStatusMap[7];
		case 21:
			return OrderStatusMap[8];
		case 22:
			return OrderStatusMap[9];
		case 23:
			return OrderStatusMap[10];
		case 24:
			return OrderStatusMap[11];
		case 25:
			return OrderStatusMap[12];
		case 26:
			return OrderStatusMap[13];
		}
		return OrderStatus;
	}

	public String getOrderType() {
		return OrderType;
	}

	public String getRelationTicket() {
		return RelationTicket;
	}

	public String getSecEntrustID() {
		return SecEntrustID;
	}

	public String getSlPrice() {
		return SlPrice;
	}

	public String getSpPrice() {
		return SpPrice;
	}

	public String getTradeAmount() {
		return TradeAmount;
	}

	public String getTradeQuantity() {
		return TradeQuantity;
	}

	public String getUnTradeQty() {
		return UnTradeQty;
	}

	public String getValidTime() {
		return ValidTime;
	}

	public String getValidType() {
		return ValidType;
	}

	public void setActiveQuantity(String activeQuantity) {
		ActiveQuantity = activeQuantity;
	}

	public void setAllowTradeSub(String allowTradeSub) {
		AllowTradeSub = allowTradeSub;
	}

	public void setBuyOrSell(String buyOrSell) {
		BuyOrSell = buyOrSell;
	}

	public void setBuyOrSellPtSub(String buyOrSellPtSub) {
		BuyOrSellPtSub = buyOrSellPtSub;
	}

	public void setCancelQuantity(String cancelQuantity) {
		CancelQuantity = cancelQuantity;
	}

	/**
	 * Stores the value as given; a null or empty price is tolerated because getEntrustPrice
	 * replaces it with "0".
	 */
	public void setEntrustPrice(String entrustPrice) {
		EntrustPrice = entrustPrice;
	}

	public void setEntrustQuantity(String entrustQuantity) {
		EntrustQuantity = entrustQuantity;
	}

	public void setEntrustTime(String entrustTime) {
		EntrustTime = entrustTime;
	}

	public void setEntrustTradeDate(String entrustTradeDate) {
		EntrustTradeDate = entrustTradeDate;
	}

	public void setFreezeMargin(String freezeMargin) {
		FreezeMargin = freezeMargin;
	}

	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}

	public void setIsMainOrder(String isMainOrder) {
		IsMainOrder = isMainOrder;
	}

	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}

	public void setOpenClose(String openClose) {
		OpenClose = openClose;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}

	public void setOrderType(String orderType) {
		OrderType = orderType;
	}

	public void setRelationTicket(String relationTicket) {
		RelationTicket = relationTicket;
	}

	public void setSecEntrustID(String secEntrustID) {
		SecEntrustID = secEntrustID;
	}

	public void setSlPrice(String slPrice) {
		SlPrice = slPrice;
	}

	public void setSpPrice(String spPrice) {
		SpPrice = spPrice;
	}

	public void setTradeAmount(String tradeAmount) {
		TradeAmount = tradeAmount;
	}

	public void setTradeQuantity(String tradeQuantity) {
		TradeQuantity = tradeQuantity;
	}

	public void setUnTradeQty(String unTradeQty) {
		UnTradeQty = unTradeQty;
	}

	public void setValidTime(String validTime) {
		ValidTime = validTime;
	}

	public void setValidType(String validType) {
		ValidType = validType;
	}

}
