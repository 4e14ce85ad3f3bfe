/*
 * Holds one summary display row, with strings that start as null and three ints that start at 0.
 * The average-price getter does not return its field as stored. It divides the stored value by the
 * agree unit of the market entry found under exchange code plus goods code, then formats the
 * result with that entry's figure count. Profit can be stored formatted through
 * DateUtils.formatProfit or stored raw through the second setter.
 */
package com.sellatro.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;

import java.util.HashMap;

public class SummaryItemData implements Parcelable
{
	private String huizong_name;
	private String huizong_direction;
	private String huizong_now;
	private String huizong_average_price;
	private String huizong_profit;
	private String goodsCode;
	private String num;
	private String time;
	private int type;
	private int color;
	private int upOrDown;
	private String BuyOrSale;

	public int getUpOrDown()
	{
		return upOrDown;
	}

	public void setUpOrDown(int upOrDown)
	{
		this.upOrDown = upOrDown;
	}

	/**
	 * A color of 0 means unset: the default text color is returned and kept, so a stored 0 never
	 * comes back.
	 */
	public int getColor()
	{
		if (color == 0)
		{
			color = AppConfig.defaultTextColor;
		}
		return color;
	}

	public void setColor(int color)
	{
		this.color = color;
	}

	public String getGoodsCode()
	{
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode)
	{
		this.goodsCode = goodsCode;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public String getNum()
	{
		return num;
	}

	public void setNum(String num)
	{
		this.num = num;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	/**
	 * Returns "0" when the market entry is missing or when its agree unit parses to 0. For
	 * example, a stored 150 and a unit of 10 give 15 at the entry's figure count. Non-numeric
	 * stored text or unit text throws NumberFormatException.
	 */
	public String getHuizong_average_price()
	{

		Double amount = 0.0;
		Double unit = 0.0;
		HashMap<String, MarketData> map = GlobalApplication.getInstance().getStateMap();
		String averagePrice = "0";
		if (map.get(GlobalApplication.getInstance().getExchangeCode() + goodsCode) != null)
		{
			String agreeUnit = map.get(GlobalApplication
					.getInstance().getExchangeCode()
					+ goodsCode).getAgreeUnit();
			amount = Double.parseDouble(huizong_average_price);
			unit = Double.parseDouble(agreeUnit);
			if (unit == 0)
			{
				averagePrice = "0";
			}
			else
			{
				averagePrice = DateUtils.formatDecimal(amount / unit, Integer
						.parseInt(map.get(GlobalApplication
								.getInstance().getExchangeCode()
								+ goodsCode).getHqExchFigures()));
			}
		}
		else
		{
			averagePrice = "0";
		}

		return averagePrice;

	}

	public void setHuizong_average_price(String huizong_average_price)
	{
		this.huizong_average_price = huizong_average_price;
	}

	public String getHuizong_direction()
	{
		return huizong_direction;
	}

	public void setHuizong_direction(String huizong_direction)
	{
		this.huizong_direction = huizong_direction;
	}

	public String getHuizong_name()
	{
		return huizong_name;
	}

	public void setHuizong_name(String huizong_name)
	{
		this.huizong_name = huizong_name;
	}

	public String getHuizong_now()
	{
		return huizong_now;
	}

	public void setHuizong_now(String huizong_now)
	{
		this.huizong_now = huizong_now;
	}

	public String getHuizong_profit()
	{
		return huizong_profit;
	}

	/**
	 * Passes the value through DateUtils.formatProfit before storing it, so getHuizong_profit
	 * returns the formatted text.
	 */
	public void setHuizong_profit(String huizong_profit)
	{
		this.huizong_profit = DateUtils.formatProfit(huizong_profit);
	}

	/**
	 * Stores the value as given, bypassing formatProfit.
	 */
	public void setHuizong_profit1(String huizong_profit)
	{
		this.huizong_profit = huizong_profit;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
	}

	public String getBuyOrSale() {
		return BuyOrSale;
	}

	public void setBuyOrSale(String buyOrSale) {
		BuyOrSale = buyOrSale;
	}

}
