/*
 * Confirm-button listener. Only when it was built with an empty type string does it tell the
 * parent SignUnSignFragmentMain to finish signing. When that parent's sign type is "2", it also
 * sends a customer sign query for "2". A non-empty type makes the click do nothing.
 */
package com.sellatro.tas.fragment.sign.signApply;

import android.content.DialogInterface;

import com.message.tas.glodAccess.bank.CustomerSignQuery;
import com.sellatro.tas.fragment.sign.SignUnSignFragmentMain;

 class UnsignConfirmListener implements DialogInterface.OnClickListener {
     final UserSignInfoFragment fragment;
     final String type;

     UnsignConfirmListener(UserSignInfoFragment fragment, String type)
     {
         this.fragment = fragment;
         this.type = type;
     }

     @Override
     public void onClick(DialogInterface dialog, int which)
     {
         // The literal comes first, so a null type gives false instead of throwing.
         if ("".equals(this.type)) {
             // The result of getParentFragment() must be a SignUnSignFragmentMain or the cast throws.
             ((SignUnSignFragmentMain) this.fragment.getParentFragment()).finishSign();
             SignUnSignFragmentMain signMain = (SignUnSignFragmentMain)this.fragment.getParentFragment();
             // getSignType() must be non-null, or equals throws.
             if (signMain.getSignType().equals("2")) {
                 CustomerSignQuery customerSignQuery = new CustomerSignQuery();
                 customerSignQuery.send(customerSignQuery.buildCustomerSignQueryRequest("2"));
             }
         }
     }
 }
