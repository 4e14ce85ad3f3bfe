/*
 * Holds one quote record for a traded product as strings: codes, quote and buy/sell prices,
 * spreads, limits, margins, fees, delivery terms and daily statistics, filled through the setters.
 * Most getters replace a null field with a default ("", "0", or "1" for some units) and store it
 * back, so later raw reads of that field see the default too. Price getters such as getLast,
 * getHighest and getGoodsBuyPrice format to the decimal places in HqExchFigures, so that field
 * must be integer text before they run. Colour state comes from setUpDownColor or
 * setUpDownPriceColor comparing a value against an old one, read back through the matching colour
 * getter together with GlobalApplication.quotationColor.
 */
package com.sellatro.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.sellatro.tas.global.GlobalApplication;

/**
 * 行情数据
 */
public class MarketData implements Parcelable {


    /**
     * Target widths for the left padding in setSymbol; when both codes fit, the built symbol is
     * exactly 3 + 6 = 9 characters.
     */
    public static final int GOODSCODE_LEN_MAX = 6, EXCH_LEN_MAX = 3;// 品种代码与交易所代码的最大长度
    /**
     * Stays null until setSymbol runs, directly or through the first getSymbol call.
     */
    private String Symbol;// 品种和交易所代码，3位交易所代码+6位品种代码
    private String MarketId;// 市场标识
    private String GoodsCode;// 交易品种代码
    private String GoodsName;// 品种中文名
    private String ExchangeCode;// 交易所代码
    private String ExchangeUnit;// 交易所单位
    private String AgreeUnit;// 合约单位
    private String GoodsStatus;// 品种状态
    private String DeliverPreRatio;// 履约保证预收比率
    private String MinDeliverUnit;// 最小交割数量
    private String IsBuyDeliverAudit;// 买方交割是否审核
    private String IsSellDeliverAudit;// 卖方交割是否审核
    private String Currency;// 货币
    private String QuoteCurrency;// 报价货币
    private String BuyPrice;// 买修正价
    private String SellPrice;// 卖修正价
    private String NakePrice;// 裸价
    private String HqCode;// 行情代码
    /**
     * Decimal places as text; the formatted getters parse it with Integer.parseInt and getNewPrice
     * with Double.parseDouble, so a non-integer value makes those calls throw.
     */
    private String HqExchFigures;// 行情精度
    private String HqProtectTime;// 行情保护时间
    private String HqExchMinUnit;// 行情最小变动单位
    /**
     * After setAtTime this holds the value converted by toTimeOnly, while AtTimeTemp keeps the
     * argument as passed in.
     */
    private String AtTime;// 更新时间
    /**
     * Read by getAtTime1, which reformats an 8-character value through atDataSplit.
     */
    private String data;// 更新日期YYYYMMDD
    private String ReckonRate;// 计算汇率
    private String ReckonMargin;// 计算保证金
    private String ReckonMarginType;// 计算保证金类型
    private String MarketMargin;// 市场保证金
    private String MarketMarginType;// 市场保证金类型
    private String BuyDeliver;// 买方交割
    private String SellDeliver;// 卖方交割
    private String BuyDeliverType;// 买方交割类型
    private String SellDeliverType;// 卖方交割类型
    private String BuyInterest;// 买方利息
    private String SellInterest;// 卖方利息
    private String BuyInterestType;// 买方利息类型
    private String SellInterestType;// 卖方利息类型
    private String DeliverType;// 交割类型
    private String DeliverPriceType;// 交割价格类型
    private String RunStatus;// 运行状态
    private String TimeStamp;// 时间戳
    private String HqBasicPrice;// 行情基准价格
    private String HqSellPrice;// 行情卖价
    private String HqBuyPrice;// 行情买价
    private String HqPrice;// 行情当前价格
    private String MaxopenNum;// 最大开仓数量
    private String MaxBuyHoldNum;// 最大买持仓量
    private String MaxsellHoldNum;// 最大卖持仓量
    private String MinopenNum;// 最小开仓数量
    private String CloseCharge;// 平仓手续费
    private String OpenCharge;// 开仓手续费
    private String CloseChargeType;// 平仓手续费类型
    private String OpenChargeType;// 开仓手续费类型
    private String BuyptSub;// 买点差
    private String BuyPtSubInc;// 买点差增量
    private String SellptSub;// 卖点差
    private String SellPtSubInc;// 卖点差增量
    private String LimitOpenBuyptSub;// 买开仓限价点差
    private String LimitOpenSellptSub;// 卖开仓限价点差
    private String LimittpBuyptSub;// 买止盈点差
    private String LimittpSellptSub;// 卖止盈点差
    private String LimitslBuyptSub;// 买止损点差
    private String LimitslSellptSub;// 卖止损点差
    private String Opened;// 开盘价
    private String Highest;// 最高价
    private String Lowest;// 最低价
    private String PreClose;// 昨收
    private String Last;// 最新价
    private String TotalVolume;// 总成交量
    private String TotalBidVolume;// 总买量
    private String TotalAskVolume;// 总卖量
    private String OrderTypeRight;// 订单类型权限
    private String PreSettle;// 昨结算
    private String Settle;// 结算
    private String PriceUnit;// 修正价单位
    private String PriceMove;// 修正价变动
    private String Sort;// 排序
    private String zhenfu;// 振幅
    private String increaseVolume;// 涨跌幅
    private String increaseDown;// 涨跌价格

    /**
     * Last colour chosen by getUpDownColor; -1 means none yet and is reported as 0.
     */
    private int upDownColor = -1;
    /**
     * Buy price direction set by setUpDownColor or setUpOrDown: 0 when BuyPrice is above the old
     * value, 1 when below, -1 when equal or unset.
     */
    private int upOrDown = -1;
    private int upDownPriceColor = -1;
    /**
     * Direction against the previous close set by setUpDownPriceColor: 1 above, 0 below, -1 equal
     * or unset; note 0 and 1 mean the opposite of upOrDown.
     */
    private int upOrDownPrice = -1;
    /**
     * Plain flag with no logic attached in this class; only setHadLoad and getHadLoad touch it.
     */
    private boolean hadLoad = false;
    /**
     * Raw time string kept by setAtTime; getAtTime1 falls back to it when the date or converted
     * time is missing.
     */
    private String AtTimeTemp;

    /**
     * Starts the daily statistics at "" rather than null, so the length() checks in
     * getIncreaseDown and getIncreaseVolume can run and the formatted getters turn "" into "0".
     */
    public MarketData() {
        Opened = "";
        Highest = "";
        Lowest = "";
        PreClose = "";
        Last = "";
        zhenfu = "";
        TotalVolume = "";
        TotalBidVolume = "";
        TotalAskVolume = "";
        PreSettle = "";
        Settle = "";
        Sort = "";
    }

    /**
     * Shifts price by inc minimum steps, where a step is 10 to the power of minus HqExchFigures.
     * Example: price "1234.5", inc "3", figures "2" gives 1234.5 + 3 * 0.01 = 1234.53. Null or
     * empty strings count as 0, and a parse error on HqExchFigures is not caught here.
     */
    private double getNewPrice(String strPrice, String inc) {
        double price = 0, increment = 0;
        if (null != strPrice && !"".equals(strPrice)) {
            price = DateUtils.toDouble(strPrice);
        }
        if (null != inc && !"".equals(inc)) {
            increment = DateUtils.toDouble(inc);
        }
        try {
            increment = Double.parseDouble(inc);
        } catch (Exception e) {
        }
        double newPrice = 0;
        // With a zero increment the price is returned as is and HqExchFigures is never parsed.
        if (increment != 0) {
            newPrice = price + increment * Math.pow(10, -Double.parseDouble(getHqExchFigures()));
        } else {
            newPrice = price;
        }
        return newPrice;
    }

    // YYYYMMDD -> YYYY-MM-DD
    public String atDataSplit(String data) {
        // Null becomes ""; only a value of exactly 8 characters is split as 4-2-2, e.g. "12345678"
        // gives "1234-56-78", and any other length is returned unchanged.
        if (null == data) {
            data = "";
        } else if (data.length() == 8) {
            StringBuffer sb = new StringBuffer();
            sb.append(data.subSequence(0, 4)).append("-").append(data.subSequence(4, 6)).append("-")
                    .append(data.subSequence(6, 8));
            data = sb.toString();
        }
        return data;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

	/**
	 * Same lazy pattern as most getters: a null field is replaced by its default and stored, so
	 * the getter never returns null.
	 */
	public String getAgreeUnit() {
		if (AgreeUnit == null) {
			AgreeUnit = "";
		}
		return AgreeUnit;
	}
	
	/**
	 * Returns the converted time as stored, which may be null; there is no default here.
	 */
	public String getAtTime() {
		return AtTime;
	}
	
	
	/**
	 * Joins the reformatted date and the converted time with one space. Example: data "12345678"
	 * and AtTime "10:00:00" give "1234-56-78 10:00:00". If either part is null, or both are "" so
	 * the result is just " ", the raw AtTimeTemp is returned instead, and that can itself be null.
	 */
	public String getAtTime1(){
		String attime = "";
		if (AtTime == null||getData() == null) {
			attime = AtTimeTemp;
		}else{
			attime = atDataSplit(getData())+" "+getAtTime();
			if(attime.equals(" ")){
				attime = AtTimeTemp;
			}
		}
		return attime;
	}
	
	public String getBuyDeliver() {
		if (BuyDeliver == null) {
			BuyDeliver = "";
		}
		return BuyDeliver;
	}
	
	public String getBuyDeliverType() {
		if (BuyDeliverType == null) {
			BuyDeliverType = "";
		}
		return BuyDeliverType;
	}
	
	public String getBuyInterest() {
		if (BuyInterest == null) {
			BuyInterest = "";
		}
		return BuyInterest;
	}
	
	public String getBuyInterestType() {
		if (BuyInterestType == null) {
			BuyInterestType = "";
		}
		return BuyInterestType;
	}
	
	/**
	 * Defaulting to "0" here matters: setUpDownColor treats "0" as no buy price and skips its
	 * comparison.
	 */
	public String getBuyPrice() {
		if (BuyPrice == null) {
			BuyPrice = "0";
		}
		return BuyPrice;
	}
	
	public String getBuyPtSub() {
		if (BuyptSub == null) {
			BuyptSub = "0";
		}
		return BuyptSub;
	}
	
	public String getBuyPtSubInc() {
		if (BuyPtSubInc == null) {
			BuyPtSubInc = "0";
		}
		return BuyPtSubInc;
	}
	/*买点差总和值*/
	public String getBuySub(){
		String sub = getBuyPtSub();
		String inc = getBuyPtSubInc();
		return  (Double.parseDouble(sub)+Double.parseDouble(inc))+"";
	}
	
	public String getCloseCharge() {
		if (CloseCharge == null) {
			CloseCharge = "";
		}
		return CloseCharge;
	}
	
	public String getCloseChargeType() {
		if (CloseChargeType == null) {
			CloseChargeType = "";
		}
		return CloseChargeType;
	}
	
	public String getCurrency() {
		if (Currency == null) {
			Currency = "";
		}
		return Currency;
	}
	
	/**
	 * May return null; there is no default, and getAtTime1 checks for that.
	 */
	public String getData() {
		return data;
	}
	
	public String getDeliverPreRatio() {
		if (DeliverPreRatio == null) {
			DeliverPreRatio = "";
		}
		return DeliverPreRatio;
	}
	
	public String getDeliverPriceType() {
		if (DeliverPriceType == null) {
			DeliverPriceType = "";
		}
		return DeliverPriceType;
	}
	
	public String getDeliverType() {
		if (DeliverType == null) {
			DeliverType = "";
		}
		return DeliverType;
	}
	
	public String getExchangeCode() {
		if (ExchangeCode == null) {
			ExchangeCode = "";
		}
		return ExchangeCode;
	}
	
	public String getExchangeUnit() {
		if (ExchangeUnit == null) {
			ExchangeUnit = "";
		}
		return ExchangeUnit;
	}
	

	//买价
	public String getGoodsBuyPrice() {
		// Applies BuyPtSubInc minimum steps to BuyPrice through getNewPrice, then formats to
		// HqExchFigures decimals. Example: BuyPrice "100", BuyPtSubInc "5", figures "2" give
		// 100.05 before formatting.
		String str = "";
		if(getBuyPrice()!= null && getBuyPtSubInc() != null){
			double newPrice = getNewPrice(getBuyPrice(),getBuyPtSubInc());
			str = DateUtils.formatDecimal(newPrice, Integer.parseInt(getHqExchFigures()));
		}else{
			 str = DateUtils.formatDecimal(0.0, Integer.parseInt(getHqExchFigures()));
		}
		return str;
	}
	
	public String getGoodsCode() {
		if (GoodsCode == null) {
			GoodsCode = "";
		}
		return GoodsCode;
	}
	
	
	public String getGoodsName() {
		if (GoodsName == null) {
			GoodsName = "";
		}
		return GoodsName;
	}
	
	/**
	 * Sell-side counterpart of getGoodsBuyPrice: SellPrice shifted by SellPtSubInc minimum steps,
	 * formatted to HqExchFigures decimals.
	 */
	public String getGoodsSalePrice() {
		String str = "";
		if(getSellPrice()!= null && getSellPtSubInc() != null){
			double newPrice = getNewPrice(getSellPrice(),getSellPtSubInc());
			str = DateUtils.formatDecimal(newPrice, Integer.parseInt(getHqExchFigures()));
		}else{
			 str = DateUtils.formatDecimal(0.0, Integer.parseInt(getHqExchFigures()));
		}
		return str;
	}
	
	//卖点差总和值
	public String getSaleSub(){
		String sub = getSellPtSub();
		String inc = getSellPtSubInc();
		return  (Double.parseDouble(sub)+Double.parseDouble(inc))+"";
	}
	
	
	public String getGoodsStatus() {
		if (GoodsStatus == null) {
			GoodsStatus = "";
		}
		return GoodsStatus;
	}
	
	public boolean getHadLoad(){
		return hadLoad;
	}
	
	/**
	 * Both null and "" are stored back as "0" before formatting, so the field itself changes on
	 * read.
	 */
	public String getHighest() {
		if (Highest == null) {
			Highest = "0";
		}
		if ("".equals(Highest)) {
			Highest = "0";
		}
		return DateUtils.formatDecimal(Highest, Integer.parseInt(getHqExchFigures()));
	}
	
	public String getHqBasicPrice() {
		if (HqBasicPrice == null) {
			HqBasicPrice = "0";
		}
		return HqBasicPrice;
	}
	
	public String getHqBuyPrice() {
		if (HqBuyPrice == null) {
			HqBuyPrice = "0";
		}
		return HqBuyPrice;
	}
	
	public String getHqCode() {
		if (HqCode == null) {
			HqCode = "";
		}
		return HqCode;
	}
	
	/**
	 * A missing value means zero decimals: the formatted getters show whole numbers and
	 * getNewPrice steps by 1.
	 */
	public String getHqExchFigures() {
		if (HqExchFigures == null) {
			HqExchFigures = "0";
		}
		return HqExchFigures;
	}
	
	/**
	 * Defaults to "1"; getHqExchMinUnitMath does not read this field and derives its step from
	 * HqExchFigures instead.
	 */
	public String getHqExchMinUnit() {
		if (HqExchMinUnit == null) {
			HqExchMinUnit = "1";
		}
		return HqExchMinUnit;
	}
	
	/**
	 * Maps the decimal count to the text of one step, 10 to the power of minus n: "2" gives
	 * "0.01", "5" gives "0.00001". Any other value, "6" or non-numeric included, also gives
	 * "0.00001".
	 */
	public String getHqExchMinUnitMath(){
		String dis = getHqExchFigures();
		String minUnit = "";
		if ("0".equals(dis)) {
			minUnit = "1";
		} else if ("1".equals(dis)) {
			minUnit = "0.1";
		} else if ("2".equals(dis)) {
			minUnit = "0.01";
		} else if ("3".equals(dis)) {
			minUnit = "0.001";
		} else if ("4".equals(dis)) {
			minUnit = "0.0001";
		} else if ("5".equals(dis)) {
			minUnit = "0.00001";
		} else {
			minUnit = "0.00001";
		}
		return minUnit;
	}
	
	public String getHqPrice() {
		if (HqPrice == null) {
			HqPrice = "0";
		}
		return HqPrice;
	}
	
	public String getHqProtectTime() {
		if (HqProtectTime == null) {
			HqProtectTime = "";
		}
		return HqProtectTime;
	}
	
	public String getHqSellPrice() {
		if (HqSellPrice == null) {
			HqSellPrice = "0";
		}
		return HqSellPrice;
	}
	
	/**
	 * Uses the raw Last and PreClose fields, not the formatted getters. Example: Last "105.5",
	 * PreClose "100" give "5.5", which DateUtils.formatChange then formats. An empty value gives
	 * "0"; a null field or unparseable text throws inside the try and the method returns "0".
	 */
	public String getIncreaseDown(){
		String result = "0";
		try {
			if(Last.length()>0 && PreClose.length()>0){
				increaseDown = String.valueOf(Double.valueOf(Last)-Double.valueOf(PreClose));
				result = DateUtils.formatChange(increaseDown);
			}else{
				result = "0";
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Percentage change against the previous close: (Last - PreClose) / PreClose * 100, formatted
	 * by formatChange with "%" appended. Example: Last "105", PreClose "100" give 5.0. PreClose of
	 * zero gives "0%", an empty PreClose fails to parse and also gives "0%", and Highest, Lowest
	 * and Last must all be non-empty even though only Last enters the formula.
	 */
	public String getIncreaseVolume(){
		String result = "0%";
		try {
			if (Double.valueOf(PreClose) == 0) {
				result = "0%";
			}else{
				if(Highest.length()>0 && Lowest.length()>0 && Last.length()>0){
					increaseVolume = String.valueOf(((Double.valueOf(Last)-Double.valueOf(PreClose))/Double.valueOf(PreClose))*100);
					result = DateUtils.formatChange(increaseVolume)+"%";
				}else{
					result = "0%";
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	public String getIsBuyDeliverAudit() {
		if (IsBuyDeliverAudit == null) {
			IsBuyDeliverAudit = "";
		}
		return IsBuyDeliverAudit;
	}
	
	public String getIsSellDeliverAudit() {
		if (IsSellDeliverAudit == null) {
			IsSellDeliverAudit = "";
		}
		return IsSellDeliverAudit;
	}
	
	/**
	 * A null field is stored as the formatted zero and "" as "0"; either way the result is
	 * reformatted to HqExchFigures decimals on every read.
	 */
	public String getLast() {
		if (Last == null) {
			Last = DateUtils.formatDecimal("0", Integer.parseInt(getHqExchFigures()));
		}
		if ("".equals(Last)) {
			Last = "0";
		}
		return DateUtils.formatDecimal(Last, Integer.parseInt(getHqExchFigures()));
	}
	
	public String getLimitOpenBuyPtSub() {
		if (LimitOpenBuyptSub == null) {
			LimitOpenBuyptSub = "0";
		}
		return LimitOpenBuyptSub;
	}
	
	public String getLimitOpenSellPtSub() {
		if (LimitOpenSellptSub == null) {
			LimitOpenSellptSub = "0";
		}
		return LimitOpenSellptSub;
	}
	
	public String getLimitSLBuyPtSub() {
		if (LimitslBuyptSub == null) {
			LimitslBuyptSub = "0";
		}
		return LimitslBuyptSub;
	}
	
	public String getLimitSLSellPtSub() {
		if (LimitslSellptSub == null) {
			LimitslSellptSub = "0";
		}
		return LimitslSellptSub;
	}
	
	public String getLimitTPBuyPtSub() {
		if (LimittpBuyptSub == null) {
			LimittpBuyptSub = "0";
		}
		return LimittpBuyptSub;
	}
	
	public String getLimitTPSellPtSub() {
		if (LimittpSellptSub == null) {
			LimittpSellptSub = "0";
		}
		return LimittpSellptSub;
	}
	
	public String getLowest() {
		if (Lowest == null) {
			Lowest = "0";
		}
		if ("".equals(Lowest)) {
			Lowest = "0";
		}
		return DateUtils.formatDecimal(Lowest, Integer.parseInt(getHqExchFigures()));
	}
	
	public String getMarketId() {
		if (MarketId == null) {
			MarketId = "";
		}
		return MarketId;
	}
	
	public String getMarketMargin() {
		if (MarketMargin == null) {
			MarketMargin = "";
		}
		return MarketMargin;
	}
	
	public String getMarketMarginType() {
		if (MarketMarginType == null) {
			MarketMarginType = "";
		}
		return MarketMarginType;
	}
	
	public String getMaxBuyHoldNum() {
		if (MaxBuyHoldNum == null) {
			MaxBuyHoldNum = "0";
		}
		return MaxBuyHoldNum;
	}
	
	public String getMaxOpenNum() {
		if (MaxopenNum == null) {
			MaxopenNum = "0";
		}
		return MaxopenNum;
	}
	
	public String getMaxSellHoldNum() {
		if (MaxsellHoldNum == null) {
			MaxsellHoldNum = "0";
		}
		return MaxsellHoldNum;
	}
	
	/**
	 * Both null and exactly "0" are stored back as "1"; other spellings of zero such as "0.0" are
	 * returned as they are.
	 */
	public String getMinDeliverUnit() {
		if (MinDeliverUnit == null) {
			MinDeliverUnit = "1";
		}
		if ("0".equals(MinDeliverUnit)) {
			MinDeliverUnit = "1";
		}

		return MinDeliverUnit;
	}
	
	public String getMinOpenNum() {
		if (MinopenNum == null) {
			MinopenNum = "0";
		}
		return MinopenNum;
	}
	
	public String getNakePrice() {
		if (NakePrice == null) {
			NakePrice = "0";
		}
		return NakePrice;
	}
	
	public String getOpenCharge() {
		if (OpenCharge == null) {
			OpenCharge = "";
		}
		return OpenCharge;
	}
	
	public String getOpenChargeType() {
		if (OpenChargeType == null) {
			OpenChargeType = "";
		}
		return OpenChargeType;
	}

	/**
	 * Same null/empty handling and formatting as getHighest.
	 */
	public String getOpened() {
		if (Opened == null) {
			Opened = "0";
		}
		if ("".equals(Opened)) {
			Opened = "0";
		}
		return DateUtils.formatDecimal(Opened, Integer.parseInt(getHqExchFigures()));
	}
	
	public String getOrderTypeRight() {
		if (OrderTypeRight == null) {
			OrderTypeRight = "";
		}
		return OrderTypeRight;
	}
	
	public void  setPreClose(String preclose){
		PreClose = preclose;
	}
	
	/**
	 * Unlike getHighest, only null is replaced; "" is passed to formatDecimal unchanged.
	 * setUpDownPriceColor compares against this formatted value.
	 */
	public String getPreClose() {
		if (PreClose == null) {
			PreClose = "0";
		}
		return DateUtils.formatDecimal(PreClose, Integer.parseInt(getHqExchFigures()));
	}
	
	public String getPreSettle() {
		if (PreSettle == null) {
			PreSettle = "0";
		}
		return PreSettle;
	}
	
	public String getPriceMove() {
		if (PriceMove == null) {
			PriceMove = "";
		}
		return PriceMove;
	}
	
	public String getPriceUnit() {
		if (PriceUnit == null) {
			PriceUnit = "";
		}
		return PriceUnit;
	}
	
	public String getQuoteCurrency() {
		if (QuoteCurrency == null) {
			QuoteCurrency = "";
		}
		return QuoteCurrency;
	}

	public String getReckonMargin() {
		if (ReckonMargin == null) {
			ReckonMargin = "";
		}
		return ReckonMargin;
	}
	
	public String getReckonMarginType() {
		if (ReckonMarginType == null) {
			ReckonMarginType = "";
		}
		return ReckonMarginType;
	}
	
	public String getReckonRate() {
		if (ReckonRate == null) {
			ReckonRate = "";
		}
		return ReckonRate;
	}
	
	public String getRunStatus() {
		if (RunStatus == null) {
			RunStatus = "";
		}
		return RunStatus;
	}
	
	public String getSellDeliver() {
		if (SellDeliver == null) {
			SellDeliver = "";
		}
		return SellDeliver;
	}
	
	public String getSellDeliverType() {
		if (SellDeliverType == null) {
			SellDeliverType = "";
		}
		return SellDeliverType;
	}
	
	public String getSellInterest() {
		if (SellInterest == null) {
			SellInterest = "";
		}
		return SellInterest;
	}
	
	public String getSellInterestType() {
		if (SellInterestType == null) {
			SellInterestType = "";
		}
		return SellInterestType;
	}
	
	public String getSellPrice() {
		if (SellPrice == null) {
			SellPrice = "0";
		}
		return SellPrice;
	}
	
	public String getSellPtSub() {
		if (SellptSub == null) {
			SellptSub = "0";
		}
		return SellptSub;
	}
	
	public String getSellPtSubInc() {
		if (SellPtSubInc == null) {
			SellPtSubInc = "0";
		}
		return SellPtSubInc;
	}

	public String getSettle() {
		return Settle;
	}
	
	/**
	 * Returns the stored value, "" from the constructor unless setSort replaced it, possibly with
	 * null.
	 */
	public String getSort() {
		return Sort;
	}

	
	/**
	 * Builds the symbol on first use from the raw GoodsCode and ExchangeCode fields, not their
	 * defaulting getters, so both must be non-null by then or setSymbol throws
	 * NullPointerException.
	 */
	public String getSymbol() {
		if (Symbol == null) {
			setSymbol(GoodsCode, ExchangeCode);
		}
		return Symbol;
	}
	
	public String getTimeStamp() {
		if (TimeStamp == null) {
			TimeStamp = "";
		}
		return TimeStamp;
	}
	
	public String getTotalAskVolume() {
		if (TotalAskVolume == null) {
			TotalAskVolume = "0";
		}
		return TotalAskVolume;
	}
	
	public String getTotalBidVolume() {
		if (TotalBidVolume == null) {
			TotalBidVolume = "0";
		}
		return TotalBidVolume;
	}
	
	public String getTotalVolume() {
		if (TotalVolume == null) {
			TotalVolume = "0";
		}
		return TotalVolume;
	}

	//买价颜色
	public int getUpDownColor() {
		
		// Picks one of two ARGB colours from upOrDown, and quotationColor 1 swaps them relative to 0.
		// If upOrDown is -1, or quotationColor is neither 0 nor 1, the colour from the previous call
		// is kept.
		if(GlobalApplication.quotationColor==0){
			if(getUpOrDown() == 0){
				upDownColor = 0xFF009900;
			}
			else if(getUpOrDown() == 1){
				upDownColor = 0xFFE51519;
			}
		}else if(GlobalApplication.quotationColor==1){
			if(getUpOrDown() == 0){
				upDownColor = 0xFFE51519;
			}
			else if(getUpOrDown() == 1){
				upDownColor = 0xFF009900;
			}
		}
		// upDownColor is still -1 until a direction has been seen, and is reported as 0 instead.
		return upDownColor == -1 ? 0 : upDownColor;
	}
	//昨收价涨跌状态
	public int getUpDownPrice() {
		return upOrDownPrice;
	}
	/**
	 * Same colour pair and quotationColor swap as getUpDownColor but keyed on upOrDownPrice,
	 * recomputed on every call with nothing cached. With direction -1 it returns 0.
	 */
	public int getUpDownPriceColor() {
		if(GlobalApplication.quotationColor==0){
			if(getUpDownPrice() == 0){
				return 0xFF009900;
			}
			else if(getUpDownPrice() == 1){
				return 0xFFE51519;
			}
		}else if(GlobalApplication.quotationColor==1){
			if(getUpDownPrice() == 0){
				return 0xFFE51519;
			}
			else if(getUpDownPrice() == 1){
				return 0xFF009900;
			}
		}
		return upOrDownPrice == -1 ? 0 : upOrDownPrice;
	}
	
	//买价涨跌状态
	public int getUpOrDown(){
		return upOrDown;
	}
	//参照昨收
	public void setUpDownPriceColor(String oldValue){
		try {
			if (null == oldValue || "0".equals(oldValue) ||  "0".equals(getPreClose())) {
				return;
			}
			
			if (Double.parseDouble(oldValue) > Double.parseDouble(getPreClose())) {
				upOrDownPrice = 1;
			}else if(Double.parseDouble(oldValue) < Double.parseDouble(getPreClose())) {
				upOrDownPrice = 0;
			}else {
				upOrDownPrice = -1;
			}
		} catch (Exception e) {
		}
	}
	
	//买价颜色
	public void setUpDownColor(String oldValue) {
		try {
			// BuyPrice must already hold the new price, with the previous price passed as
			// oldValue. Example: BuyPrice "10.5", oldValue "10.2" sets 0, which getUpDownColor
			// with quotationColor 0 shows as 0xFF009900. A "0" or null buy price, a null oldValue,
			// or a parse error leaves upOrDown unchanged.
			if ("0".equals(getBuyPrice()) || null == BuyPrice || null == oldValue) {
				return;
			}
			//买价与旧值比较
			if (Double.parseDouble(BuyPrice) > Double.parseDouble(oldValue)) {
				upOrDown = 0;
			} else if (Double.parseDouble(BuyPrice) < Double.parseDouble(oldValue)) {
				upOrDown = 1;
			} else {
				upOrDown = -1;
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Never computed in this class; only setZhenfu supplies it, and null reads as "0".
	 */
	public String getZhenfu() {
		if (zhenfu == null) {
			zhenfu = "0";
		}
		return zhenfu;
	}
	
	public void setAgreeUnit(String agreeUnit) {
		AgreeUnit = agreeUnit;
	}
	
	/**
	 * Keeps the raw argument in AtTimeTemp, then converts AtTime with toTimeOnly unless it is ""
	 * or "_"; those two are stored unconverted, while null is passed to the conversion.
	 */
	public void setAtTime(String atTime) {
		AtTimeTemp = atTime;
		AtTime = atTime;
		if((AtTime == null ||!"".equals(AtTime)) && !"_".equals(AtTime)){
			AtTime = GlobalApplication.getInstance().toTimeOnly(AtTime);
		}
	}
	
	/**
	 * Sets AtTime directly with no toTimeOnly conversion and leaves AtTimeTemp unchanged, so
	 * getAtTime1 may fall back to an older raw time.
	 */
	public void setAtTime1(String atTime) {
		 AtTime = atTime;
	}
	
	public void setBuyDeliver(String buyDeliver) {
		BuyDeliver = buyDeliver;
	}
	
	public void setBuyDeliverType(String buyDeliverType) {
		BuyDeliverType = buyDeliverType;
	}
	
	public void setBuyInterest(String buyInterest) {
		BuyInterest = buyInterest;
	}
	
	public void setBuyInterestType(String buyInterestType) {
		BuyInterestType = buyInterestType;
	}
	
	public void setBuyPrice(String buyPrice) {
		BuyPrice = buyPrice;
	}
	
	public void setBuyPtSub(String buyPtSub) {
		BuyptSub = buyPtSub;
	}
	
	public void setBuyPtSubInc(String buyPtSubInc) {
		BuyPtSubInc = buyPtSubInc;
	}
	
	public void setCloseCharge(String closeCharge) {
		CloseCharge = closeCharge;
	}
	
	public void setCloseChargeType(String closeChargeType) {
		CloseChargeType = closeChargeType;
	}
	
	public void setCurrency(String currency) {
		Currency = currency;
	}
	
	public void setData(String data) {
		this.data = data;
	}

	public void setDeliverPreRatio(String deliverPreRatio) {
		DeliverPreRatio = deliverPreRatio;
	}
	
	public void setDeliverPriceType(String deliverPriceType) {
		DeliverPriceType = deliverPriceType;
	}
	
	public void setDeliverType(String deliverType) {
		DeliverType = deliverType;
	}
	
	public void setExchangeCode(String exchangeCode) {
		ExchangeCode = exchangeCode;
	}
	
	public void setExchangeUnit(String exchangeUnit) {
		ExchangeUnit = exchangeUnit;
	}
	
	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}
	
	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}
	
	public void setGoodsStatus(String goodsStatus) {
		GoodsStatus = goodsStatus;
	}
	
	public void setHadLoad(boolean isLoad) {
		hadLoad = isLoad;
	}
	
	public void setHighest(String highest) {
		Highest = highest;
	}
	
	public void setHqBasicPrice(String hqBasicPrice) {
		HqBasicPrice = hqBasicPrice;
	}
	
	public void setHqBuyPrice(String hqBuyPrice) {
		HqBuyPrice = hqBuyPrice;
	}
	
	public void setHqCode(String hqCode) {
		HqCode = hqCode;
	}
	
	/**
	 * Must be integer text such as "2"; the formatted price getters and getNewPrice parse it on
	 * every call.
	 */
	public void setHqExchFigures(String hqExchFigures) {
		HqExchFigures = hqExchFigures;
	}
	
	public void setHqExchMinUnit(String hqExchMinUnit) {
		HqExchMinUnit = hqExchMinUnit;
	}
	
	public void setHqPrice(String hqPrice) {
		HqPrice = hqPrice;
	}
	
    public void setHqProtectTime(String hqProtectTime) {
		HqProtectTime = hqProtectTime;
	}
	
	public void setHqSellPrice(String hqSellPrice) {
		HqSellPrice = hqSellPrice;
	}
	
	public void setIsBuyDeliverAudit(String isBuyDeliverAudit) {
		IsBuyDeliverAudit = isBuyDeliverAudit;
	}
	
	public void setIsSellDeliverAudit(String isSellDeliverAudit) {
		IsSellDeliverAudit = isSellDeliverAudit;
	}

	/**
	 * Stored raw; formatting to HqExchFigures decimals happens only when getLast is called.
	 */
	public void setLast(String last) {
		Last = last;
	}
	
	public void setLimitOpenBuyPtSub(String limitOpenBuyPtSub) {
		LimitOpenBuyptSub = limitOpenBuyPtSub;
	}
	
	public void setLimitOpenSellPtSub(String limitOpenSellPtSub) {
		LimitOpenSellptSub = limitOpenSellPtSub;
	}
	
	public void setLimitSLBuyPtSub(String limitSLBuyPtSub) {
		LimitslBuyptSub = limitSLBuyPtSub;
	}
	
	public void setLimitSLSellPtSub(String limitSLSellPtSub) {
		LimitslSellptSub = limitSLSellPtSub;
	}
	
	public void setLimitTPBuyPtSub(String limitTPBuyPtSub) {
		LimittpBuyptSub = limitTPBuyPtSub;
	}
	
	public void setLimitTPSellPtSub(String limitTPSellPtSub) {
		LimittpSellptSub = limitTPSellPtSub;
	}
	
	public void setLowest(String lowest) {
		Lowest = lowest;
	}
	
	public void setMarketId(String marketId) {
		MarketId = marketId;
	}
	
	public void setMarketMargin(String marketMargin) {
		MarketMargin = marketMargin;
	}
	
	public void setMarketMarginType(String marketMarginType) {
		MarketMarginType = marketMarginType;
	}
	
	public void setMaxBuyHoldNum(String maxBuyHoldNum) {
		MaxBuyHoldNum = maxBuyHoldNum;
	}
	
	public void setMaxOpenNum(String maxOpenNum) {
		MaxopenNum = maxOpenNum;
	}
	
	public void setMaxSellHoldNum(String maxSellHoldNum) {
		MaxsellHoldNum = maxSellHoldNum;
	}
	
	public void setMinDeliverUnit(String minDeliverUnit) {
		MinDeliverUnit = minDeliverUnit;
	}
	
	public void setMinOpenNum(String minOpenNum) {
		MinopenNum = minOpenNum;
	}
	
	public void setNakePrice(String nakePrice) {
		NakePrice = nakePrice;
	}
	
	public void setOpenCharge(String openCharge) {
		OpenCharge = openCharge;
	}
	
	public void setOpenChargeType(String openChargeType) {
		OpenChargeType = openChargeType;
	}
	
	public void  setOpened(String opened){
		Opened = opened;
	}
	
	public void setOrderTypeRight(String orderTypeRight) {
		OrderTypeRight = orderTypeRight;
	}
	
	public void setPreSettle(String preSettle) {
		PreSettle = preSettle;
	}
	
	public void setPriceMove(String priceMove) {
		PriceMove = priceMove;
	}
	
	public void setPriceUnit(String priceUnit) {
		PriceUnit = priceUnit;
	}
	
	public void setQuoteCurrency(String quoteCurrency) {
		QuoteCurrency = quoteCurrency;
	}
	public void setReckonMargin(String reckonMargin) {
		ReckonMargin = reckonMargin;
	}
	
	public void setReckonMarginType(String reckonMarginType) {
		ReckonMarginType = reckonMarginType;
	}
	
	public void setReckonRate(String reckonRate) {
		ReckonRate = reckonRate;
	}
	
	public void setRunStatus(String runStatus) {
		RunStatus = runStatus;
	}
	
	public void setSellDeliver(String sellDeliver) {
		SellDeliver = sellDeliver;
	}
	
	public void setSellDeliverType(String sellDeliverType) {
		SellDeliverType = sellDeliverType;
	}
	
	public void setSellInterest(String sellInterest) {
		SellInterest = sellInterest;
	}
	
	public void setSellInterestType(String sellInterestType) {
		SellInterestType = sellInterestType;
	}
	
	public void setSellPrice(String sellPrice) {
		SellPrice = sellPrice;
	}
	
	public void setSellPtSub(String sellPtSub) {
		SellptSub = sellPtSub;
	}
	
	public void setSellPtSubInc(String sellPtSubInc) {
		SellPtSubInc = sellPtSubInc;
	}
	
	public void setSettle(String settle) {
		Settle = settle;
	}
	
	public void setSort(String sort){
		Sort = sort;
	}
	
	// 左侧补空格后拼接：交易所代码 + 品种代码
	public void setSymbol(String goodsCode, String exchangeCode) {
		// Pads goodsCode on the left to GOODSCODE_LEN_MAX and exchangeCode to EXCH_LEN_MAX, then
		// puts exchangeCode first. getSymbol passes (GoodsCode, ExchangeCode). For example,
		// goodsCode "AG" becomes "    AG", exchangeCode "SH" becomes " SH", and Symbol is " SH    AG".
		// Longer inputs are never truncated; they are joined as they are.
		for (int i = GOODSCODE_LEN_MAX - goodsCode.length(); i > 0; i--) {
			goodsCode = " " + goodsCode;
		}
		for (int i = EXCH_LEN_MAX - exchangeCode.length(); i > 0; i--) {
			exchangeCode = " " + exchangeCode;
		}
		Symbol = exchangeCode + goodsCode;
	}
	
	public void setTimeStamp(String timeStamp) {
		TimeStamp = timeStamp;
	}
	
	public void setTotalAskVolume(String totalAskVolume) {
		TotalAskVolume = totalAskVolume;
	}
	
	public void setTotalBidVolume(String totalBidVolume) {
		TotalBidVolume = totalBidVolume;
	}
	
	public void setTotalVolume(String totalVolume) {
		TotalVolume = totalVolume;
	}

	/**
	 * Sets the direction directly, bypassing the comparison in setUpDownColor; getUpDownColor only
	 * maps 0 and 1, and any other value keeps its previous colour.
	 */
	public void setUpOrDown(int upDown){
		upOrDown = upDown;
	}
	
	public void setZhenfu(String zhenF) {
		zhenfu = zhenF;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	
}
