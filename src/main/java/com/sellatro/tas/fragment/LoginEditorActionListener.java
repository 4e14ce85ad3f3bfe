/*
 * Lets the Go key on the soft keyboard submit the login form by calling login(true); other editor
 * actions are ignored.
 */
package com.sellatro.tas.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements android.widget.TextView.OnEditorActionListener {
	LoginEditorActionListener(LoginAccountFragment loginaccountfragment) {
		fragment = loginaccountfragment;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		switch (actionId) {
			default:
				break;
			case EditorInfo.IME_ACTION_GO:
				fragment.login(true);
				break;
		}
		// Returning false reports the action as unhandled, so the editor's default handling still
		// runs.
		return false;
	}

	final LoginAccountFragment fragment;
}
