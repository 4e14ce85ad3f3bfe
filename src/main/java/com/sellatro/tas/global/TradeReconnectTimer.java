/*
 * Retry timer for the websocket_trade socket, whose ticks do nothing. On finish with the socket
 * down, it calls connectTrade when the state is 1 or 2, moving 1 to 2 first. It restarts
 * service.retryTimer whatever the state. Once the socket is connected it cancels retryTimer
 * instead.
 */
package com.sellatro.tas.global;

class TradeReconnectTimer extends IntervalTimer {
    final TasService service;

    TradeReconnectTimer(TasService tasService, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        service = tasService;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if(!service.getSocket("websocket_trade").isConnected()) {
            if(GlobalApplication.getInstance().getConnectionState() == 1 || GlobalApplication.getInstance().getConnectionState() == 2) {
                if(GlobalApplication.getInstance().getConnectionState() != 0) {
                    if(GlobalApplication.getInstance().getConnectionState() != 2)
                        GlobalApplication.getInstance().setConnectionState(2);
                    service.connectTrade();
                }
            }

            service.retryTimer.cancel();
            service.retryTimer.start();
        } else {
            service.retryTimer.cancel();
        }
    }
}
