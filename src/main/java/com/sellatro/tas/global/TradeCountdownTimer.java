/*
 * Trade heartbeat timer. On each tick it sends a new TradeRequest and passes the remaining time to
 * service.keepAlive; if the connection state is 0 it cancels service.heartbeatTimer instead. On
 * finish it restarts heartbeatTimer when the state is not 2 or websocket_trade is connected.
 * Otherwise it reconnects websocket_trade through the websocket manager.
 */
package com.sellatro.tas.global;

import com.sellatro.tas.trade.order.TradeRequest;

class TradeCountdownTimer extends IntervalTimer {
    final TasService service;

    TradeCountdownTimer(TasService tasService, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        service = tasService;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TradeRequest request;
        if(GlobalApplication.getInstance().getConnectionState() == 0) {
            service.heartbeatTimer.cancel();
        } else {
            request = new TradeRequest();
            request.send(request.build());
            service.keepAlive(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if(GlobalApplication.getInstance().getConnectionState() != 2) {
            service.heartbeatTimer.cancel();
            service.heartbeatTimer.start();
        } else if(GlobalApplication.getInstance().getWebsocketManager().getConnection("websocket_trade").isConnected()) {
            service.heartbeatTimer.cancel();
            service.heartbeatTimer.start();
        } else {
            GlobalApplication.getInstance().getWebsocketManager().connect("websocket_trade");
            service.getSocket("websocket_trade");
        }
    }
}
