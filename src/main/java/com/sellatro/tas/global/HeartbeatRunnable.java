/*
 * Self-rescheduling main-handler task that sends a TCP keep-alive through the service's connect
 * task every 30 seconds while service.running is true.
 */
package com.sellatro.tas.global;

import com.taldevan.smaetrader.mobile_core.utils.Logger;

/**
 * 发送TCP的心跳包
 */
class HeartbeatRunnable implements Runnable {

    final TasService service;
    private long lastHeartbeatTime = 0;

    HeartbeatRunnable(TasService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Once running is false the task neither sends nor reposts, which ends the loop.
        // lastHeartbeatTime starts at 0, so the first run always sends.
        if (service.running) {
            //如果当前时间现在最新心跳包时间差大于30秒，就发送心跳包
            if ((System.currentTimeMillis() - lastHeartbeatTime) >= 30000) {
                Logger.error(" heartBeatRunning ", " 发送TCP的心跳包  "+((System.currentTimeMillis() - lastHeartbeatTime)/1000) );
                try {
                    service.tcpConnectTask.sendHeartbeat();
                    lastHeartbeatTime = System.currentTimeMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed send stops listening on the service, and the repost below still
                    // happens.
                    service.stopListening();
                }
            }
            //重发
            service.mainHandler.postDelayed(this, 30000);
        }
    }
}
