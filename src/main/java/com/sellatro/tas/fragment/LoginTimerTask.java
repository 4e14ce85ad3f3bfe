/*
 * Each run fetches a pooled Message with what = 1 and posts it to the login fragment's handler, so
 * the tick is handled on that handler's thread.
 */
package com.sellatro.tas.fragment;

import android.os.Message;

import java.util.TimerTask;

class LoginTimerTask extends TimerTask
{
    final LoginAccountFragment fragment;

    LoginTimerTask(LoginAccountFragment loginAccountFragment) {
        fragment = loginAccountFragment;
    }

    @Override
    public void run() {
        Message m = Message.obtain();
        m.what = 1;
        fragment.handler.sendMessage(m);
    }
}
