/*
 * Controller for the "more" view; its only action builds a logout packet and sends it.
 */
package com.sellatro.tas.trade.control;

import com.sellatro.tas.fragment.Trade.MoreFragment;
import com.sellatro.tas.trade.order.LogoutRequest;

/**
 * 更多视图的控制器
 */

public class MoreControl {

    private MoreFragment moreFragment = new MoreFragment();

    public MoreControl() {

    }

    public MoreControl(MoreFragment fragment) {
        setMoreFragment(fragment);
    }

    /**
     * 创建并发送请求
     */
    public void sendLogout() {
        // A new LogoutRequest is made on each call, and the packet it creates is handed back to
        // its own send.
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.send(logoutRequest.createPacket());
    }


    public void setMoreFragment(MoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }
}
