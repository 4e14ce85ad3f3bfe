/*
 * IntervalTimer whose ticks do nothing. When it finishes and service.connected is false, it makes
 * the TCP task reconnect. TcpConnectionListener sets connected on data packets and clears it on
 * the byte-5 value 18 packet.
 */
package com.sellatro.tas.global;

import com.taldevan.smaetrader.mobile_core.utils.Logger;

class TcpHeartbeatTimeoutTimer extends IntervalTimer {
    final TasService service;

    TcpHeartbeatTimeoutTimer(TasService tasService, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        service = tasService;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (!service.connected) {
            Logger.error(" tcpMarketTimer ", " 没有收到心跳包，正在重连  ");
            service.tcpConnectTask.reconnect();
        }
    }
}
