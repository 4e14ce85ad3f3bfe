/*
 * Counts idle time over repeated tick calls and, once thirty minutes have built up, sends a
 * position request and starts the count again.
 */
package com.sellatro.tas.global;

import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.trade.order.PositionMode;

public class AvoidTradeDisconnect {

    private String logTag = " ---- AvoidTradeDisConnection------- ";

    // 防止超时服务器自动登出取数据准备
    private long idleLimit = 1000 * 60 * 30;
    private long idleElapsed = 0;

    /**
     * 心跳定时器累积到30分钟就发送一次请求
     *
     * @param elapsed 毫秒数
     */
    public void tick(long elapsed) {
        // With 30000 ms ticks, the 61st call finds 1800000 and sends; the time of that tick is not
        // added.
        if (idleElapsed >= idleLimit) {
            PositionMode mode = new PositionMode();
            mode.send(mode.buildRequest());
            idleElapsed = 0;
        } else {
            Logger.info(logTag, "为防止服务端自动登出做数据准备-》" + idleElapsed);
            idleElapsed += elapsed;
        }
        System.gc();
    }
}
