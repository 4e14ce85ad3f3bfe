package com.sellatro.tas.fragment.sign.signApply;

import android.content.DialogInterface;

import com.message.tas.Packet;
import com.message.tas.glodAccess.bank.CustomerSignQuery;
import com.sellatro.tas.fragment.sign.SignUnSignFragmentMain;

 class UnsignConfirmListener implements DialogInterface.OnClickListener {
     final UserSignInfoFragment fragment;
     final String type;

     UnsignConfirmListener(UserSignInfoFragment paramUserSignInfoFragment, String paramString)
     {
         this.fragment = paramUserSignInfoFragment;
         this.type = paramString;
     }

     @Override
     public void onClick(DialogInterface paramDialogInterface, int paramInt)
     {
         // Only an empty type does anything, and any other value makes the click a no-op.
         if ("".equals(this.type)) {
             // The result of m() must be a SignUnSignFragmentMain or the cast throws.
             SignUnSignFragmentMain localSignUnSignFragmentMain = (SignUnSignFragmentMain)this.fragment.getParentFragment();
             localSignUnSignFragmentMain.finishSign();
             SignUnSignFragmentMain localSignUnSignFragmentMain1 = (SignUnSignFragmentMain)this.fragment.getParentFragment();
             // The customer sign query for type 2 is sent only after finishSign, and only when the
             // sign type equals 2.
             if (localSignUnSignFragmentMain1.getSignType().equals("2")) {
                 CustomerSignQuery localCustomerSignQuery = new CustomerSignQuery();
                 Packet str = localCustomerSignQuery.buildCustomerSignQueryRequest("2");
                 localCustomerSignQuery.send(str);
             }
         }
     }
 }
