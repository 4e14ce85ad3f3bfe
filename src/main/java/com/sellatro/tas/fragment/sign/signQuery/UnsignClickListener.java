package com.sellatro.tas.fragment.sign.signQuery;

import android.content.DialogInterface;

import com.message.tas.glodAccess.bank.BankUnSign;
import com.message.tas.glodAccess.data.BankUnSignDataReq;
import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;

class UnsignClickListener implements DialogInterface.OnClickListener {
    final SignQueryFragment fragment;

    UnsignClickListener(SignQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The progress dialog shown here is dismissed when the unsign reply event arrives.
        this.fragment.showProgress(this.fragment.getString(R.string.tas_un_signing));
        BankUnSign bankUnSign = new BankUnSign();
        BankUnSignDataReq req = new BankUnSignDataReq();
        // The trade code is the account number from GlobalApplication, and the remaining fields
        // come from customerSignInfo. Some values are fixed: -1 for the open bank number and the
        // certificate id, -1 for the certificate type, and an empty customer name.
        req.setTradeCode(GlobalApplication.getInstance().getAccountNo());
        req.setOpenBankNo("-1");
        req.setCustomerName("");
        req.setCustomerSignId(this.fragment.customerSignInfo.getCustomerSignId());
        req.setProtocolNo(this.fragment.customerSignInfo.getProtocolNo());
        req.setCusBankID(this.fragment.customerSignInfo.getCusBankId());
        req.setPaymentNo(this.fragment.customerSignInfo.getPaymentNo());
        req.setCertType(-1);
        req.setExBankName(this.fragment.customerSignInfo.getBankName());
        req.setCurrency(this.fragment.customerSignInfo.getCurrency());
        req.setBankAccountNo(this.fragment.customerSignInfo.getBankAccountNo());
        req.setBankAccountName(this.fragment.customerSignInfo.getBankAccountName());
        req.setCertID("-1");
        req.setExBankNo(this.fragment.customerSignInfo.getBankId());
        bankUnSign.send(bankUnSign.buildBankUnSignRequest(req));
    }
}
