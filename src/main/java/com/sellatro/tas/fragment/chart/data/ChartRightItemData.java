/*
 * Holds one quote row with its prices as text, and derives a display time, a direction and a
 * colour from them. setPrice compares the new price with preClose to record a rise or fall, so
 * preClose must be set first. getColor maps that direction to a colour by
 * GlobalApplication.quotationColor, and getPrice rounds to HqExchFigures decimals.
 */
package com.sellatro.tas.fragment.chart.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;

public class ChartRightItemData implements Parcelable {
	private String AtTime ="";
	private String atTimeString;
	private String ask;
	private String time= "";
	private String bid;
	private String price= "";
	private String preClose= "";
	private int color=0;

	public String getAsk() {
		return ask;
	}

	public String getAtTime() {
		return AtTime;
	}

	public String getAtTimeString() {
		return atTimeString;
	}

	public String getBid() {
		return bid;
	}

	public String getHqExchFigures() {
		// A null or empty value is written back into the field as "0", so later calls see it too.
		if(HqExchFigures==null || "".equals(HqExchFigures)){
			HqExchFigures="0";
		}
		return HqExchFigures;
	}

	public String getPreClose() {
		return preClose;
	}

	public String getPrice() {
		// Unset decimal figures count as 0, as getHqExchFigures gives them.
		return DateUtils.formatDecimal(price, Integer.parseInt(getHqExchFigures()));
	}

	public String getTime() {
		return time;
	}

	public void setAsk(String ask) {
		this.ask = ask;
	}

	public void setAtTime(String atTime) {
		this.AtTime = atTime;
		this.time = GlobalApplication.getInstance().formatTime(this.AtTime);
		this.atTimeString = time;
		// atTimeString keeps the whole formatted text and time keeps only the token after the
		// first space; formatted text with no space makes index 1 throw
		// ArrayIndexOutOfBoundsException.
		if(time!=null&&!"".equals(time)){
		this.time = time.split(" ")[1];
		}
	}
	public void setAtTimeString(String atTimeString) {
		this.atTimeString = atTimeString;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public void setHqExchFigures(String HqExchFigures) {
		this.HqExchFigures = HqExchFigures;
	}

	public void setPreClose(String preClose) {
		this.preClose = preClose;
	}

	public void setPrice(String price) {
		// 按数值比较，无法解析时按字符串比较
		int cmp;
		try {
			cmp = Double.compare(Double.parseDouble(price), Double.parseDouble(preClose));
		} catch (NumberFormatException e) {
			// With the default empty preClose, parsing fails and any non-empty price sorts above
			// "", so "10.5" gives upOrDown 1; a null price throws NullPointerException, which is
			// not caught.
			cmp = price.compareTo(preClose);
		}
		// 1 means above preClose, 0 below, -1 equal; "10.5" against "10.20" compares 10.5 with
		// 10.2 and gives 1.
		if (cmp > 0) {
			upOrDown = 1;
		} else if (cmp < 0) {
			upOrDown = 0;
		} else {
			upOrDown = -1;
		}
		this.price = price;
	}

	public void setTime(String time) {
		this.time = time;
	}
	private int upOrDown = -1;
	private String HqExchFigures="";
	/**
	 * When prices are equal, or quotationColor is neither 0 nor 1, color keeps its last value, which
	 * starts at 0.
	 */
	public int getColor() {
		// 涨跌颜色随 quotationColor 互换
		if (GlobalApplication.quotationColor == 0) {
			// Mode 0 shows falls in 0xFF009900 (opaque green) and rises in 0xFFE51519 (opaque
			// red).
			if (upOrDown == 0) {
				color = 0xFF009900;
			} else if (upOrDown == 1) {
				color = 0xFFE51519;
			}
		} else if (GlobalApplication.quotationColor == 1) {
			if (upOrDown == 0) {
				color = 0xFFE51519;
			} else if (upOrDown == 1) {
				color = 0xFF009900;
			}
		}
		return color==-1?AppConfig.defaultTextColor:color;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
}
