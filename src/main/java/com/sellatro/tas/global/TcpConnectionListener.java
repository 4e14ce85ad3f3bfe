package com.sellatro.tas.global;

import com.message.tas.tcp.TradeMessageAnalyzer;
import com.message.tas.tcp.ConnectionListener;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

/**
 * Receives QuoteConnection callbacks. A close and an error are handled the same way, by
 * reconnecting.
 */
class TcpConnectionListener implements ConnectionListener {
    final TcpConnectTask owner;

    TcpConnectionListener(TcpConnectTask connectTask) {
        owner = connectTask;
    }

    @Override
    public void onClosed() {
        owner.reconnect();
    }

    @Override
    public void onConnected(byte response[]) {
        // On connect the status goes out as -1, running is set, heartbeatRunnable is posted and
        // tcpTimeoutTimer restarts.
        owner.service.broadcastStatus(-1);
        owner.service.running = true;
        owner.service.mainHandler.post(owner.service.heartbeatRunnable);
        owner.service.tcpTimeoutTimer.cancel();
        owner.service.tcpTimeoutTimer.start();
        //连接状态为0时断开当前连接
        if(GlobalApplication.getInstance().getConnectionState() == 0)
            owner.disconnect();
    }

    @Override
    public void onDataReceived(byte response[]) {
        // The parser is built from the first packet and reused for every later one.
        if(owner.packetParser == null) {
            owner.packetParser = new TradeMessageAnalyzer(response);
        }
        // Packets of 6 bytes or fewer are ignored. Packets whose byte 5 is 18 are not parsed; they
        // only broadcast -1, start tcpTimeoutTimer and clear connected.
        if(response.length > 6)
            if(response[5] == 18) {
                owner.service.broadcastStatus(-1);
                //开启心跳程序
                owner.service.tcpTimeoutTimer.start();
                //行情断开置为false
                owner.service.connected =false;
                Logger.error(" tcp heart Tick "," 开启心跳程序   ");
            } else {
                // Any other packet marks the feed connected and goes to the parser. tcpTimeoutTimer
                // restarts only if it has stopped.
                if(!owner.service.connected) {
                    owner.service.connected =true;
                }
                owner.packetParser.receiveBytes(response);
                owner.packetParser.parseFrames();
                if(!owner.service.tcpTimeoutTimer.isRunning()) {
                    owner.service.tcpTimeoutTimer.cancel();
                    owner.service.tcpTimeoutTimer.start();
                }
            }
    }

    @Override
    public void onError() {
        owner.reconnect();
    }
}
