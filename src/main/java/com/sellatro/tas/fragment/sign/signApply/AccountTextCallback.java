/*
 * Writes the string that a BankSelectCallback delivers into one EditText. The fragment reference
 * is stored but never read by this callback.
 */
package com.sellatro.tas.fragment.sign.signApply;

import android.widget.EditText;

import com.sellatro.tas.fragment.widget.BankSelectCallback;

 class AccountTextCallback implements BankSelectCallback {
     final UserSignInfoFragment fragment;
     final EditText text;

     AccountTextCallback(UserSignInfoFragment fragment, EditText text) {
         this.fragment = fragment;
         this.text = text;
     }

     @Override
     public void onBankSelected(String selected) {
         this.text.setText(selected);
     }
 }
