/*
 * Keeps an account's fund figures as strings and uses them to recompute position profit and loss,
 * net worth, available margin and risk ratio. calcAmount reads the position list, quote map,
 * exchange code and risk rate list from GlobalApplication. It writes a ReckonPL onto each position
 * it can price, sums the positions, and stores the results through setters that write static
 * fields of GlobalApplication rather than this object. The matching getters read those statics
 * back, so every instance reports the same net worth, available margin, gain and risk ratio.
 * Several getters replace a null or empty field with "0" (or "") and store it back, so calcAmount
 * can parse them.
 */
package com.sellatro.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.order.RiskRateParser;

import java.text.DecimalFormat;

/**
 * 资金数据
 * 
 */
public class AccountCostData implements Parcelable {

	private String Currency;// 币种
	private String Balance;// 期初余额
	private String CurrentBalance;// 当前余额
	private String InAmount;// 当日存入
	private String OutAmount;// 当日提出
	private String UsedMargin;// 占用保证金
	private String NetWorth;// 净值(当前权益)
	private String CurrentNetWorth;// 净值(当前权益)
	private String FreezeMargin;// 挂单冻结
	private String AvailMargin;// 可用保证金
	private String AvailMarginLimit;// 可取资金
	private String OutAmountFreeze;// 出金冻结
	private String StorageCharge;// 隔夜管理费
	private String TradeCharge;// 交易手续费
	private String Interest;// 利息 
	private String DeleteiveryCharge;// 交割手续费
	private String DeleteiveryMargin;// 交割冻结
	private String ClosePL;// 平仓盈亏
	private String ReckonPL;// 预算平仓盈亏
	private String OutMoneyThreshold;// 出金阈值
	private String MaxAgreeAmount; // 最大可交易量（手）
	private String MaxUsedMargin; // 最大风险保证金额
	private String TaAccountCode; // 交易账户
	private String SystemModuleFreezeMoney; // 系统内其他模块冻结金额
	private String DeliveryFreeze; // 交割冻结金额
	private String ExFreezeAmount = ""; // 系统内其他平台冻结资金
	

	// 根据行情和持仓计算持仓盈亏、净值、可用保证金和风险率
	public synchronized void calcAmount() {
		// The whole body runs in one try that swallows any exception, so a parse failure ends the
		// update quietly and keeps whatever static values were written before it. synchronized
		// locks only this instance, while the results go to static fields of GlobalApplication
		// shared by every instance.
		try {
			// With no positions, net worth is current balance less the withdrawal freeze and
			// delivery freeze, e.g. 1000 - 100 - 0 = 900 before formatAmount, and the ratio is
			// reset to 0. No return follows, so the steps below still run with a gain of 0 and set
			// net worth and available margin again.
			if (GlobalApplication.getInstance().getOrderRecordList().isEmpty()) {
				setNetWorth(Double.parseDouble(DateUtils.formatAmount(Double.parseDouble(getCurrentBalance())
						- Double.parseDouble(getOutAmountFreeze()) - Double.parseDouble(getDeliveryFreeze()) + 0)));
				setAvailMargin(Double.parseDouble(getNetWorth()) - getUsedMargin() - getFreezeMargin());
				setRiskRatio(0);
			}

			double gainDeficit = 0;
			// 小数位数沿用上一次成功读取的值
			int figures = 0;
			// Values each position from the quote map. A position is left with its earlier
			// ReckonPL if its key has no quote entry, if no price above 0 is found, or if its
			// holder price is 0 or less.
			for (int i = 0; i < GlobalApplication.getInstance().getOrderRecordList().size(); i++) {
				String exchangeCode = GlobalApplication.getInstance().getExchangeCode();
				double reckonPL = 0;
				double quantity = Double.parseDouble(GlobalApplication.getInstance().getOrderRecordList().get(i).getQuantity());
				double holderPrice = DateUtils.toDouble(GlobalApplication.getInstance().getOrderRecordList().get(i).getHolderPrice1());
				// BuyOrSell "0" maps to 1 and any other integer to -1, so a buy gains when the
				// price rises and a sell gains when it falls. A non-numeric value throws and ends
				// the whole update.
				int direction = Integer.parseInt(GlobalApplication.getInstance().getOrderRecordList().get(i).getBuyOrSell()) == 0 ? 1 : -1;
				// The quote key is the exchange code followed by the goods code, the same key the
				// order builders use to look up spreads.
				String key = exchangeCode + GlobalApplication.getInstance().getOrderRecordList().get(i).getGoodsCode();
				if (GlobalApplication.getInstance().getStateMap().get(key) != null) {
					double currentPrice = 0;
					// The contract unit (AgreeUnit) scales the price difference into money in the
					// profit formula below.
					double exChangeUnit = (GlobalApplication.getInstance().getStateMap().get(key) != null ? DateUtils.toDouble(GlobalApplication.getInstance()
							.getStateMap().get(key).getAgreeUnit())
							: 1);
					double settle = 0;
					// An unparsable settle price leaves settle at 0, which sends the position to
					// the quote-price branch.
					try {
						settle = Double.parseDouble(GlobalApplication.getInstance().getStateMap().get(key).getSettle());
					} catch (Exception e) {
					}
					// A positive settle price takes precedence over live quotes. When settle is
					// missing, unparsable or 0 or less, a holding is valued at the price it closes
					// at: a sell (-1) at the sale price and a buy at the buy price.
					if (settle <= 0) {
						if (direction == -1) {
							currentPrice = Double.parseDouble(GlobalApplication.getInstance().getStateMap().get(key).getGoodsSalePrice());
						} else if (direction == 1) {
							currentPrice = Double.parseDouble(GlobalApplication.getInstance().getStateMap().get(key).getGoodsBuyPrice());
						}

						if (currentPrice <= 0) {
							// 行情价无效时使用持仓的收盘价
							String reckonClose = GlobalApplication.getInstance().getOrderRecordList().get(i).getClosePrice();
							// A close price that fails to parse leaves currentPrice at 0 or below,
							// so the continue below skips the position.
							try {
								currentPrice = Double.parseDouble(reckonClose);
							} catch (Exception e) {
							}
							if (currentPrice <= 0) {
								continue;
							}
						}
					} else {
						currentPrice = Double.parseDouble(GlobalApplication.getInstance().getStateMap().get(key).getSettle());
					}
					try {
						figures = Integer.parseInt(GlobalApplication.getInstance().getStateMap().get(key).getHqExchFigures());
					} catch (Exception e) {
					}
					if (!(holderPrice <= 0)) {
						// Example: a buy (direction 1) held at 100, now 105, with quantity 2 and
						// unit 10 gives (105 - 100) * 2 * 1 * 10 = 100. The same figures for a
						// sell give -100. The value is then passed to roundTo with figures.
						reckonPL = (currentPrice - holderPrice) * quantity * direction;
						reckonPL = reckonPL * exChangeUnit;
						reckonPL = DateUtils.roundTo(reckonPL, figures);
						// 持仓盈亏
						GlobalApplication.getInstance().getOrderRecordList().get(i).setReckonPL(reckonPL + "");
					}
				}
			}

			// 汇总所有持仓的盈亏
			for (int i = 0; i < GlobalApplication.getInstance().getOrderRecordList().size(); i++) {
				// The total reads getReckonPLRetain of every record in the list, including ones
				// skipped above. A value that does not parse throws and stops the update before
				// net worth is set.
				gainDeficit += Double.parseDouble(GlobalApplication.getInstance().getOrderRecordList().get(i).getReckonPLRetain());
			}

			setGainDeficit(gainDeficit);// 持仓盈亏
			// Net worth here is current balance plus the total gain, e.g. 1000 + (-100) = 900
			// before formatAmount. The freezes are taken off only in available margin below.
			setNetWorth(Double.parseDouble(DateUtils.formatAmount(Double.parseDouble(getCurrentBalance()) + gainDeficit)));
			// Example: net worth 1000, used 300, frozen 50, all other freezes 0 gives 650. An
			// empty or unset ExFreezeAmount or SystemModuleFreezeMoney counts as 0.
			setAvailMargin(Double.parseDouble(getNetWorth()) - getUsedMargin() - getFreezeMargin() - DateUtils.toDouble(getExFreezeAmount())
					- Double.parseDouble(getOutAmountFreeze()) - Double.parseDouble(getDeliveryFreeze()) - DateUtils.toDouble(getSystemModuleFreezeMoney()));
			// With zero used margin the ratio is not recomputed and keeps its last value, which is
			// 0 after the empty-list branch.
			if (getUsedMargin() != 0) {
				if (GlobalApplication.getInstance().getRiskRateList().size() >= 1) {
					// Mode "0" of the first risk rate entry passes (used margin, net worth); any other
					// mode swaps the arguments. With no risk rate entry, a risk rate request is sent
					// instead and the ratio is left as it was.
					if (GlobalApplication.getInstance().getRiskRateList().get(0).getRiskRateMode().equals("0")) {
						setRiskRatio(DateUtils.calcRatio(getUsedMargin(), Double.parseDouble(getNetWorth())));
					} else {
						setRiskRatio(DateUtils.calcRatio(Double.parseDouble(getNetWorth()), getUsedMargin()));
					}
				} else {
					RiskRateParser riskRateParser = new RiskRateParser();
					riskRateParser.send(riskRateParser.buildRequest());
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

	public String getCurrency() {
		// Null becomes "" and is stored back, so later reads see the empty string.
		if (Currency == null) {
			Currency = "";
		}
		return Currency;
	}

	public void setCurrency(String currency) {
		Currency = currency;
	}

	public String getBBalance() {
		return Balance;
	}

	public void setBalance(String balance) {
		Balance = balance;
	}
	
	public String getCurrentBalance() {

		// A null or empty balance is stored back as "0", so calcAmount can parse it. Any other
		// non-numeric text still throws there.
		if (CurrentBalance == null || (CurrentBalance != null && "".equals(CurrentBalance))) {
			CurrentBalance = "0";
		}
		return CurrentBalance;
	}

	public void setCurrentBalance(String currentBalance) {
		CurrentBalance = currentBalance;
	}

	public String getInAmount() {
		return InAmount;
	}

	public void setInAmount(String inAmount) {
		InAmount = inAmount;
	}

	public String getOutAmount() {
		return OutAmount;
	}

	public void setOutAmount(String outAmount) {
		OutAmount = outAmount;
	}

	
	public double getUsedMargin() {
		// Only null maps to 0. An empty or non-numeric string makes parseDouble throw
		// NumberFormatException.
		return Double.parseDouble(UsedMargin == null ? "0" : UsedMargin);
	}

	public void setUsedMargin(String usedMargin) {
		UsedMargin = usedMargin;
	}

	
	public String getNetWorth() {
		// Net worth is not kept in this object: it reads static netWorth, formatted with the
		// numberPattern.
		return new DecimalFormat(GlobalApplication.getInstance().numberPattern).format(GlobalApplication.netWorth);
	}

	public void setNetWorth(double netWorth) {
		// Writes the shared static that getNetWorth reads back, so a call on any instance changes
		// every instance's net worth.
		GlobalApplication.netWorth = netWorth;
	}

	public String getCurrentNetWorth() {
		return CurrentNetWorth;
	}

	public void setCurrentNetWorth(String currentNetWorth) {
		CurrentNetWorth = currentNetWorth;
	}

	
	public double getFreezeMargin() {
		// Same rule as getUsedMargin: null reads as 0, and empty text throws.
		return Double.parseDouble(FreezeMargin == null ? "0" : FreezeMargin);
	}

	public void setFreezeMargin(String freezeMargin) {
		FreezeMargin = freezeMargin;
	}

	
	
	public String getAvailMarginLimit() {
		return AvailMarginLimit;
	}

	public void setAvailMarginLimit(String availMarginLimit) {
		AvailMarginLimit = availMarginLimit;
	}

	public String getOutAmountFreeze() {
		// Same null-or-empty to "0" rule as getCurrentBalance, written back to the field.
		if (OutAmountFreeze == null || (OutAmountFreeze != null && "".equals(OutAmountFreeze))) {
			OutAmountFreeze = "0";
		}
		return OutAmountFreeze;
	}

	public void setOutAmountFreeze(String outAmountFreeze) {
		OutAmountFreeze = outAmountFreeze;
	}

	public String getStorageCharge() {
		return StorageCharge;
	}

	public void setStorageCharge(String storageCharge) {
		StorageCharge = storageCharge;
	}

	public String getTradeCharge() {
		return TradeCharge;
	}

	public void setTradeCharge(String tradeCharge) {
		TradeCharge = tradeCharge;
	}

	public String getInterest() {
		return Interest;
	}

	public void setInterest(String interest) {
		Interest = interest;
	}

	public String getDeleteiveryCharge() {
		return DeleteiveryCharge;
	}

	public void setDeleteiveryCharge(String deleteiveryCharge) {
		DeleteiveryCharge = deleteiveryCharge;
	}

	public String getDeleteiveryMargin() {
		return DeleteiveryMargin;
	}

	public void setDeleteiveryMargin(String deleteiveryMargin) {
		DeleteiveryMargin = deleteiveryMargin;
	}

	
	public double getReckonPL() {
		// Null reads as 0. This is the account-level field, separate from each position's ReckonPL
		// set by calcAmount.
		return Double.parseDouble(ReckonPL == null ? "0" : ReckonPL);
	}

	public void setReckonPL(String reckonPL) {
		ReckonPL = reckonPL;
	}

	public String getOutMoneyThreshold() {
		return OutMoneyThreshold;
	}

	public void setOutMoneyThreshold(String outMoneyThreshold) {
		OutMoneyThreshold = outMoneyThreshold;
	}

	public String getMaxAgreeAmount() {
		return MaxAgreeAmount;
	}

	public void setMaxAgreeAmount(String maxAgreeAmount) {
		MaxAgreeAmount = maxAgreeAmount;
	}

	public String getMaxUsedMargin() {
		return MaxUsedMargin;
	}

	public void setMaxUsedMargin(String maxUsedMargin) {
		MaxUsedMargin = maxUsedMargin;
	}
	public String getTaAccountCode() {
		return TaAccountCode;
	}

	public void setTaAccountCode(String taAccountCode) {
		TaAccountCode = taAccountCode;
	}

	public String getSystemModuleFreezeMoney() {
		return SystemModuleFreezeMoney;
	}

	public void setSystemModuleFreezeMoney(String systemModuleFreezeMoney) {
		SystemModuleFreezeMoney = systemModuleFreezeMoney;
	}

	public String getDeliveryFreeze() {
		// Same null-or-empty to "0" rule, which keeps both subtractions of this value in
		// calcAmount parseable.
		if (DeliveryFreeze == null || (DeliveryFreeze != null && "".equals(DeliveryFreeze))) {
			DeliveryFreeze = "0";
		}
		return DeliveryFreeze;
	}

	public void setDeliveryFreeze(String deliveryFreeze) {
		DeliveryFreeze = deliveryFreeze;
	}

	public String getExFreezeAmount() {
		return ExFreezeAmount;
	}

	public void setExFreezeAmount(String exFreezeAmount) {
		ExFreezeAmount = exFreezeAmount;
	}

	public double getAvailMargin() {
		// Reads static availMargin. The String overload below writes only the instance field
		// AvailMargin, which this getter never reads.
		return GlobalApplication.availMargin;
	}

	public void setAvailMargin(double availMargin) {
		// Writes the shared static, so setting it on any instance changes what every instance's
		// getAvailMargin returns.
		GlobalApplication.availMargin = availMargin;
	}

	public void setAvailMargin(String availMargin) {
		AvailMargin = availMargin;
	}

	public String getGainDeficit() {
		// Reads the static total written by calcAmount, formatted with numberPattern, so every
		// instance reports the same value.
		return new DecimalFormat(GlobalApplication.getInstance().numberPattern).format(GlobalApplication.gainDeficit);
	}

	public void setGainDeficit(double gainDeficit) {
		GlobalApplication.gainDeficit = gainDeficit;
	}

	
	public void setClosePL(String closePL) {
		ClosePL = closePL;
	}

	public String getClosePL() {
		return ClosePL;
	}

	// 风险比率
	
	public String getRiskRatio() {
		// Stored as a fraction and shown times 100, so 0.25 formats as 25 under the numberPattern
		// pattern.
		return new DecimalFormat(GlobalApplication.getInstance().numberPattern).format(GlobalApplication.riskRatio * 100);
	}

	public void setRiskRatio(double riskRatio) {
		// Writes the shared static. calcAmount sets it to 0 when there are no positions and
		// otherwise only when used margin is not 0.
		GlobalApplication.riskRatio = riskRatio;
	}

	public double getBalance() {
		// Sum of the static available margin and this object's frozen and used margin, e.g. 650 +
		// 50 + 300 = 1000. getBBalance instead returns the Balance string as it was set.
		return getAvailMargin() + getFreezeMargin() + getUsedMargin();
	}

	

}
