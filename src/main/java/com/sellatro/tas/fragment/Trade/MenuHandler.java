/*
 * Main-looper handler for MenuFragment with two message codes. Code 0 runs the same teardown as
 * ExitCountDownTimer.onFinish and ends the process. Code 1 requests top news titles for the first
 * news head entry and then adjusts the menu list height. Other codes do nothing, and after
 * handling, queued messages with the same code are dropped.
 */
package com.sellatro.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.news.data.NewsHeadData;
import com.sellatro.tas.view.BaseActivity;
import com.sellatro.tas.view.MainFragmentActivity;

class MenuHandler extends Handler {
    final MenuFragment menuFragment;

    /**
     * The looper decides which thread handleMessage runs on, and the view calls below need it to
     * be the main looper.
     */
    MenuHandler(MenuFragment menuFragment, Looper looper) {
        super(looper);
        this.menuFragment = menuFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                GlobalApplication.getInstance().stopTradeService();
                GlobalApplication.getInstance().resetState();
                FragmentManager fragmentManager = menuFragment.getActivity().getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                        fragmentManager.popBackStack();
                    }
                }
                GlobalApplication.getInstance().setConnectionState(0);
                ((MainFragmentActivity) menuFragment.getActivity()).updateUserName();
                ((MainFragmentActivity) menuFragment.getActivity()).advanceFlipper();
                GlobalApplication.getInstance().clearAllLists();
                ((BaseActivity) menuFragment.getActivity()).hideWaitDialog();
                System.exit(0);
                Toast.makeText(menuFragment.getActivity(), menuFragment.getActivity().getString(R.string.tas_trade_exit_success), Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                if (!GlobalApplication.getInstance().getNewsHeadList().isEmpty()) {
                    // Asks for "10" titles, passed as a string, using the first head entry's class
                    // code and id; the isEmpty check guards both get(0) calls.
                    menuFragment.newsManager.requestNewsTitlesByTop(((NewsHeadData) GlobalApplication.getInstance().getNewsHeadList().get(0)).getClassCode(), "10", ((NewsHeadData) GlobalApplication.getInstance().getNewsHeadList().get(0)).getId());
                }
                menuFragment.adjustListHeight();
                break;
            }
            default: {
                break;
            }
        }
        // Drops still-queued messages with the same what: with three code-1 messages queued, the
        // first is handled and the other two are discarded.
        this.removeMessages(msg.what);
        super.handleMessage(msg);
    }
}
