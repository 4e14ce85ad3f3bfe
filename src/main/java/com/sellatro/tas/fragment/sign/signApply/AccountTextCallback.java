package com.sellatro.tas.fragment.sign.signApply;

import android.widget.EditText;

import com.sellatro.tas.fragment.widget.BankSelectCallback;

 /**
  * Copies a bank selection into the given EditText.
  */
 class AccountTextCallback implements BankSelectCallback {
     final UserSignInfoFragment fragment;
     final EditText text;

     AccountTextCallback(UserSignInfoFragment paramUserSignInfoFragment, EditText paramEditText) {
         this.fragment = paramUserSignInfoFragment;
         this.text = paramEditText;
     }

     @Override
     public void onBankSelected(String paramString) {
         // The selection replaces any existing text rather than being appended.
         this.text.setText(paramString);
     }
 }
