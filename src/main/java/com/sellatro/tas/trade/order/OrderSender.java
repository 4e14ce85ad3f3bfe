package com.sellatro.tas.trade.order;

import com.message.tas.Packet;
import com.sellatro.tas.trade.data.MarketOpenData;

/**
 * Sends an open or close order (196833). The request has the same body as a limit open, so it is
 * built by LimitOpenRequestBuilder.
 */
public class OrderSender extends BaseMode {

    /**
     * The order packet for the data; the packet's serial is written into the data.
     */
    public Packet createPacket(MarketOpenData openData) {
        return new LimitOpenRequestBuilder().buildLimitOpenRequest(openData);
    }
}
