package com.sellatro.tas.fragment.sign.signQuery;

import android.content.DialogInterface;

import com.message.tas.Packet;
import com.message.tas.glodAccess.bank.BankUnSign;
import com.message.tas.glodAccess.data.BankUnSignDataReq;
import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;

class UnsignClickListener implements DialogInterface.OnClickListener {
    final SignQueryFragment fragment;

    UnsignClickListener(SignQueryFragment paramSignQueryFragment) {
        this.fragment = paramSignQueryFragment;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The progress dialog shown here is dismissed when the unsign reply event arrives.
        this.fragment.showProgress(this.fragment.getString(R.string.tas_un_signing));
        BankUnSign localBankUnSign = new BankUnSign();
        String str1 = GlobalApplication.getInstance().getAccountNo();
        // Some values are fixed: -1 for the open bank number and the certificate id, -1 for the
        // certificate type, and an empty customer name.
        String str2 = "-1";
        String str3 = "";
        String str4 = this.fragment.customerSignInfo.getCustomerSignId();
        String str5 = this.fragment.customerSignInfo.getProtocolNo();
        String str6 = this.fragment.customerSignInfo.getCusBankId();
        String str7 = this.fragment.customerSignInfo.getPaymentNo();
        int i = -1;
        String str8 = this.fragment.customerSignInfo.getBankName();
        String str9 = this.fragment.customerSignInfo.getCurrency();

        String str10 = this.fragment.customerSignInfo.getBankAccountNo();
        String str11 = this.fragment.customerSignInfo.getBankAccountName();
        String str12 = this.fragment.customerSignInfo.getBankId();
        BankUnSignDataReq localBankUnSignDataReq = new BankUnSignDataReq();
        // The trade code is the account number from GlobalApplication, and the remaining fields
        // come from customerSignInfo.
        localBankUnSignDataReq.setTradeCode(str1);
        localBankUnSignDataReq.setOpenBankNo(str2);
        localBankUnSignDataReq.setCustomerName(str3);
        localBankUnSignDataReq.setCustomerSignId(str4);
        localBankUnSignDataReq.setProtocolNo(str5);
        localBankUnSignDataReq.setCusBankID(str6);
        localBankUnSignDataReq.setPaymentNo(str7);
        localBankUnSignDataReq.setCertType(i);
        localBankUnSignDataReq.setExBankName(str8);
        localBankUnSignDataReq.setCurrency(str9);
        localBankUnSignDataReq.setBankAccountNo(str10);
        localBankUnSignDataReq.setBankAccountName(str11);
        // certID reuses str2, so it is also -1.
        localBankUnSignDataReq.setCertID(str2);
        localBankUnSignDataReq.setExBankNo(str12);
        Packet str13 = localBankUnSign.buildBankUnSignRequest(localBankUnSignDataReq);
        localBankUnSign.send(str13);
    }
}
