/*
 * Receives the TCP server's reply to a keep-alive written by TcpConnectTask.sendHeartbeat and only
 * logs that it arrived.
 */
package com.sellatro.tas.global;

import com.message.tas.tcp.listener.HeartbeatCallback;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

/**
 * TCP心跳回复的监听者
 */
class HeartbeatListener implements HeartbeatCallback {
    final TcpConnectTask owner;
    HeartbeatListener(TcpConnectTask connectTask) {
        owner = connectTask;
    }

    @Override
    public void onHeartbeat() {
        Logger.error("heartBeatRunning","收到心跳");
    }
}
