package com.sellatro.tas.global;

import android.os.AsyncTask;

import com.message.tas.tcp.QuoteConnection;
import com.message.tas.tcp.TradeMessageAnalyzer;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

import java.io.IOException;

/**
 * 创建线程，连接TCP行情服务器
 */
public class TcpConnectTask extends AsyncTask {

    TradeMessageAnalyzer packetParser;
    QuoteConnection connection;
    final TasService service;

    public TcpConnectTask(TasService service) {
        this.service = service;
    }

    /**
     * Expects "host:port". An address containing "//" or not splitting into exactly two parts is
     * ignored, and no connection is made.
     */
    private void connect() {
        String address = GlobalApplication.getInstance().getServiceUrlCache().getUrl(31);
        if (address != null) {
            //获得ip和端口
            String[] serverInfos = address.split(":");
            // An empty address is skipped as well.
            if (address == null || !address.equals("")) {
                //indexOf是返回的是这个字符串中指定字符的索引
                if (address.indexOf("//") > -1 || serverInfos.length != 2) {
                    return;
                }
                connection = new QuoteConnection(serverInfos[0], serverInfos[1], new TcpConnectionListener(this));
                connection.connect();
            }
        }
    }


    /**
     * 取消连接
     */
    public void disconnect() {
        // Does nothing if no connection exists. Otherwise it also detaches this task from the
        // service, which gets a fresh task for its next connect (a task runs only once).
        if (connection != null) {
            service.stopListening();
            connection.disconnect();
            connection = null;
            service.tcpConnectTask = new TcpConnectTask(service);
        }
    }

    /**
     * 发送心跳包
     */
    public void sendHeartbeat() {
        // The heartbeat is written through QuoteConnection.sendKeepAlive. An exception is only printed,
        // so the caller never sees a failed write.
        if (connection != null) {
            try {
                //写心跳包
                connection.sendKeepAlive(new HeartbeatListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重新连接
     * 如果connection为空，只广播状态1；
     * 如果不为空，先stopListening并且disconnect，再广播状态1，
     * 等待1秒后重启任务
     */
    final synchronized void reconnect() {
        // Synchronized so that close and error callbacks arriving together reconnect one at a
        // time.
        Logger.error(" TasService ", "TCP行情正在重连 reConnect");
        if (connection == null) {
            service.broadcastStatus(1);
        } else {
            service.stopListening();
            connection.disconnect();
            service.broadcastStatus(1);
            try {
                // The one-second pause blocks whichever thread called reconnect, including
                // connection callbacks.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            service.restartTcpConnectTask();
        }
    }

    /**
     * The params are ignored, and the result is always null.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        connect();
        return null;
    }

}
