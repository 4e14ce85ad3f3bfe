/*
 * Holds one row of the fund in/out detail list as six text fields: serial, time, bank name,
 * amount, in/out type and success flag. Each field has its own getter and setter. Every field
 * starts as an empty string, and no value is parsed or checked.
 */
package com.sellatro.tas.fragment.accessGlod.datas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 出入金明细的数据模型
 * 
 */
public class AccessGlodCheckData implements Parcelable {
	/**
	 * Because of the empty-string defaults, an object made with the no-argument constructor
	 * returns "" rather than null from each getter until a setter is called.
	 */
	private String accessSerail = "";// 任务号
	private String time = "";// 时间
	private String bankName = "";// 银行名称
	private String money = "";// 金额
	private String accessType = "";// 资金往来类型，出入金
    private String isSuccess = "";//是否成功

	public AccessGlodCheckData() {
		super();
	}

	/**
	 * Stores the arguments exactly as given, so a null argument replaces the "" default for that
	 * field.
	 */
	public AccessGlodCheckData(String accessSerail, String time,
			String bankName, String money, String accessType, String isSuccess) {
		super();
		this.accessSerail = accessSerail;
		this.time = time;
		this.bankName = bankName;
		this.money = money;
		this.accessType = accessType;
        this.isSuccess = isSuccess;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public String getAccessSerail() {
		return accessSerail;
	}

	public void setAccessSerail(String accessSerail) {
		this.accessSerail = accessSerail;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getAccessType() {
		return accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
