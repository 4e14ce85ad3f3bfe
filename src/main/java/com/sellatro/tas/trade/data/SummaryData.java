/*
 * Holds one summary row for a goods code and direction; every field is a string that starts as
 * null. Two getters compute their result from global state rather than from a stored field. The
 * average price divides HolderAvgPrice by the market entry's agree unit, and the profit total is
 * rebuilt from the global order-record list. Both read GlobalApplication on each call, so their
 * results follow the current market map and order list.
 */
package com.sellatro.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.sellatro.tas.global.GlobalApplication;

import java.text.DecimalFormat;
import java.util.HashMap;

public class SummaryData implements Parcelable
{

	private String TradeCode;
	private String GoodsCode;
	private String BuyOrSell;
	private String HolderQuantity;
	private String HolderAmount;
	private String OpenAvgPrice;
	private String HolderAvgPrice;
	private String FreezeQuantity;
	private String AvailQuantity;
	private String TradeAmount;
	private String UsedMargin;
	private String ReckonPL;
	private String ClosePrice;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
	public String getAvailQuantity() {
		return AvailQuantity;
	}
	public String getBuyOrSell() {
		return BuyOrSell;
	}
	public String getClosePrice() {
		return ClosePrice;
	}
	public String getFreezeQuantity() {
		return FreezeQuantity;
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	public String getHolderAmount() {
		return HolderAmount;
	}

	public String getHolderAvgPrice() {
		return HolderAvgPrice;
	}
	public String getHolderQuantity() {
		return HolderQuantity;
	}
	/**
	 * Looks up the market entry by exchange code plus GoodsCode, and returns "0" when there is no
	 * entry. Otherwise HolderAvgPrice is divided by the agree unit and formatted with the entry's
	 * figure count; for example, 200 over a unit of 10 gives 20. Both strings go through
	 * Double.parseDouble, so non-numeric text throws NumberFormatException.
	 */
	public String getHuizong_average_price() {
		Double amount = 0.0;
		Double unit = 0.0;
		HashMap<String, MarketData> map = GlobalApplication.getInstance().getStateMap();
		String averagePrice = "0";
		if(map.get(GlobalApplication.getInstance().getExchangeCode() + GoodsCode)!=null){
			String agreeUnit = map.get(GlobalApplication.getInstance().getExchangeCode() + GoodsCode).getAgreeUnit();
			// HolderAvgPrice must be set before this call, because Double.parseDouble(null) throws
			// NullPointerException.
			amount = Double.parseDouble(HolderAvgPrice);
			unit = Double.parseDouble(agreeUnit);
			// The unit is a boxed Double. Comparing it with 0 unboxes it, so this is a numeric test,
			// not a reference test.
			if (unit == 0) {
				averagePrice = "0";
			} else {
				averagePrice = DateUtils.formatDecimal(amount / unit,Integer.parseInt(map.get(GlobalApplication.getInstance().getExchangeCode() + GoodsCode).getHqExchFigures()));
			}
		} else {
			averagePrice = "0";
		}
		return averagePrice;
	}
	public String getOpenAvgPrice() {
		return OpenAvgPrice;
	}
	/**
	 * Ignores the stored ReckonPL field and recomputes it on every call. It sums ReckonPL over
	 * every global order-list item with the same BuyOrSell and GoodsCode. For example, 1.5 and
	 * -0.5 give 1.0 before formatting with numberPattern. An empty list gives formatted 0.
	 */
	public String getReckonPL() {
		double reckonPLSum = 0;
		// The list is fetched from GlobalApplication again on each access, so each item is read
		// from whatever list the singleton returns at that moment.
		for (int i = 0; i < GlobalApplication.getInstance().getOrderRecordList().size(); i++)
		{
			// The item's fields are the receivers of equals, so a null field here simply never
			// matches.
			if (GlobalApplication.getInstance().getOrderRecordList().get(i).getBuyOrSell()
							.equals(BuyOrSell) && GlobalApplication.getInstance().getOrderRecordList().get(i).getGoodsCode().equals(GoodsCode))
			{
				// A non-numeric ReckonPL on any matching item throws NumberFormatException, and no
				// sum is returned.
				reckonPLSum += Double.parseDouble(GlobalApplication.getInstance().getOrderRecordList().get(i).getReckonPL());
			}
		}
		// The pattern comes from GlobalApplication.numberPattern, so the digit layout of the total
		// is set there, not in this class.
		return new DecimalFormat(GlobalApplication.getInstance().numberPattern).format(reckonPLSum);
	}
	public String getTradeAmount() {
		return TradeAmount;
	}
	public String getTradeCode() {
		return TradeCode;
	}
	public String getUsedMargin() {
		return UsedMargin;
	}
	public void setAvailQuantity(String availQuantity) {
		AvailQuantity = availQuantity;
	}
	public void setBuyOrSell(String buyOrSell) {
		BuyOrSell = buyOrSell;
	}
	public void setClosePrice(String closePrice) {
		ClosePrice = closePrice;
	}

	public void setFreezeQuantity(String freezeQuantity) {
		FreezeQuantity = freezeQuantity;
	}
	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}
	public void setHolderAmount(String holderAmount) {
		HolderAmount = holderAmount;
	}
	public void setHolderAvgPrice(String holderAvgPrice) {
		HolderAvgPrice = holderAvgPrice;
	}
	public void setHolderQuantity(String holderQuantity) {
		HolderQuantity = holderQuantity;
	}
	public void setOpenAvgPrice(String openAvgPrice) {
		OpenAvgPrice = openAvgPrice;
	}

	public void setReckonPL(String reckonPL) {
		ReckonPL = reckonPL;
	}
	public void setTradeAmount(String tradeAmount) {
		TradeAmount = tradeAmount;
	}
	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}
	public void setUsedMargin(String usedMargin) {
		UsedMargin = usedMargin;
	}

}
