package com.sellatro.tas.trade.order;

import com.message.tas.Packet;

/**
 * Trade login again (after a token check that asks for it): the same request 131293 that
 * GatewayMode sends when the trade link opens, with the credentials the login screen handed over.
 */
public class OrderHelper extends GatewayMode {

    public Packet createRequest() {
        return buildRequest();
    }
}
