package com.sellatro.tas.trade.data;

/**
 * Body of the cancel of a holding's order (196833, OrderType 111): the same fields as the cancel
 * of an entrust.
 */
public class CancelOrderDetailWithTradeCodeData extends UndoData {
}
