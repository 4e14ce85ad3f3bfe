/*
 * Read-only reply entry whose only field is null until filled; a null mode is not "0".
 */
package com.sellatro.tas.trade.data;

import com.message.tas.global.TasData;

/**
 * One entry of the risk rate reply (17105413 "Rsps"). RiskRateMode "0" means used margin over net
 * worth, any other value the reverse.
 */
public class RiskRateData extends TasData {
	private String RiskRateMode;

	public String getRiskRateMode() {
		return RiskRateMode;
	}
}
