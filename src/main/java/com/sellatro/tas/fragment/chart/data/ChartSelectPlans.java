/*
 * Holds one trading plan's schedule: up to three open and close times, entry and settlement times,
 * an exchange code and date, a sort order and a tick kind. getReckonTime picks the close time that
 * ends the plan. inPlan tests a date against OpenTime and that end, so both must be set before any
 * date counts as in the plan.
 */
package com.sellatro.tas.fragment.chart.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ChartSelectPlans implements Parcelable {
	private Date CloseTime;
	private Date CloseTime2;
	private Date CloseTime3;
	private Date EntryTime;
	private String ExchangeCode;
	private String ExchangeDate;
	private Date OpenTime;
	private Date OpenTime2;
	private Date OpenTime3;
	private Date SettlementTime;
	private int Sort;
	private int TikKind;

	/**
	 * Leaves every Date and String null and both ints 0; until its times are set, inPlan on such a
	 * plan returns false.
	 */
	public ChartSelectPlans() {

	}

	public ChartSelectPlans(Date closetime, Date closetime2, Date closetime3,
							Date entrytime, String exchangecode, String exchangedate,
							Date opentime, Date opentime2, Date opentime3,
							Date settlementtime, int sort, int tikkind) {
		CloseTime = closetime;
		CloseTime2 = closetime2;
		CloseTime3 = closetime3;
		EntryTime = entrytime;
		ExchangeCode = exchangecode;
		ExchangeDate = exchangedate;
		OpenTime = opentime;
		OpenTime2 = opentime2;
		OpenTime3 = opentime3;
		SettlementTime = settlementtime;
		Sort = sort;
		TikKind = tikkind;
	}

	public Date getCloseTime() {
		return CloseTime;
	}

	public Date getCloseTime2() {
		return CloseTime2;
	}

	public Date getCloseTime3() {
		return CloseTime3;
	}

	public Date getEntryTime() {
		return EntryTime;
	}

	public String getExchangeCode() {
		return ExchangeCode;
	}

	public String getExchangeDate() {
		return ExchangeDate;
	}

	public Date getOpenTime() {
		return OpenTime;
	}

	public Date getOpenTime2() {
		return OpenTime2;
	}

	public Date getOpenTime3() {
		return OpenTime3;
	}

	public Date getReckonTime(){// 结算时间
		// Checks CloseTime3, then CloseTime2, then CloseTime, and returns the first that is
		// non-null and not after a fixed far-future cutoff. With CloseTime3 null and CloseTime2
		// set, CloseTime2 wins even if CloseTime is later. The cutoff uses the deprecated
		// Date(year, month, ...) constructor, which adds 1900 to the year and counts months from
		// 0.
		if(CloseTime3!=null&&!CloseTime3.after(new Date(9999, 1, 1,8, 0, 0))){
			return  CloseTime3;
		}else if(CloseTime2!=null&&!CloseTime2.after(new Date(9999, 1, 1,8, 0, 0))){
			return  CloseTime2;
		}else  if(CloseTime!=null&&!CloseTime.after(new Date(9999, 1, 1,8, 0, 0))){
			return  CloseTime;
		}else{
			return null;
		}
	}

	public Date getSettlementTime() {
		return SettlementTime;
	}

	public int getSort() {
		return Sort;
	}

	public int getTikKind() {
		return TikKind;
	}

	/**
	 * 指定时间是否在计划中
	 */
	public boolean inPlan(Date date) {
		boolean inPlan = false;
		try{
			// Both ends are inclusive, and only OpenTime is used, not OpenTime2 or OpenTime3. A
			// null date, a null OpenTime or a null end time throws NullPointerException, which is
			// caught, so the method returns false.
			inPlan = !date.before(getOpenTime()) && !date.after(getReckonTime());
		}catch (Exception e){
			e.printStackTrace();
		}

		return inPlan;
	}

	public void setCloseTime(Date closeTime) {
		CloseTime = closeTime;
	}

	public void setCloseTime2(Date closeTime2) {
		CloseTime2 = closeTime2;
	}

	public void setCloseTime3(Date closeTime3) {
		CloseTime3 = closeTime3;
	}

	public void setEntryTime(Date entryTime) {
		EntryTime = entryTime;
	}

	public void setExchangeCode(String exchangeCode) {
		ExchangeCode = exchangeCode;
	}

	public void setExchangeDate(String exchangeDate) {
		ExchangeDate = exchangeDate;
	}

	public void setOpenTime(Date openTime) {
		OpenTime = openTime;
	}

	public void setOpenTime2(Date openTime2) {
		OpenTime2 = openTime2;
	}

	public void setOpenTime3(Date openTime3) {
		OpenTime3 = openTime3;
	}

	public void setSettlementTime(Date settlementTime) {
		SettlementTime = settlementTime;
	}

	public void setSort(int sort) {
		Sort = sort;
	}

	public void setTikKind(int tikKind) {
		TikKind = tikKind;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
