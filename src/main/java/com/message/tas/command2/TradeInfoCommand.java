/*
 * Handles a trader-info response by sending follow-up requests. The body is parsed by
 * TraderInfoMode, then a goods-info request is built and sent, then a bank sign query keyed to the
 * first exchange's trade code is sent. An empty body skips all three steps.
 */
package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.Packet;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.message.tas.glodAccess.bank.BankSignQuery;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.ExchangeData;
import com.sellatro.tas.trade.order.GoodsInfoParser;
import com.sellatro.tas.trade.order.TraderInfoMode;

public class TradeInfoCommand extends AbstractHandler {
    /**
     * Set through setResponse, which the base constructor calls.
     */
    private CommandData command;
    private String label = "TradeInfoCommand";

    public TradeInfoCommand(CommandData data) {
        super(data);
    }

    @Override
    public void execute() {
        if (command.getBody().length()!=0) {
            Logger.error(label,""+command.getBody());
            String payload = this.getResponse().getBody();
            TraderInfoMode traderInfoMode = new TraderInfoMode();
            // The parse result is not checked, so both follow-up requests go out whether or not
            // parsing succeeded.
            traderInfoMode.parseResponse(payload);
            //贵金属 商品信息
            GoodsInfoParser goodsInfoParser = new GoodsInfoParser();
            // The request is built and sent in one step, before the bank query is prepared.
            goodsInfoParser.send(goodsInfoParser.buildGoodsInfo());
            //查询银行签到
            BankSignQuery bankSignQuery = new BankSignQuery();
            // Uses the trade code of the first exchange-list entry. An empty list throws here, and
            // nothing in execute catches it.
            Packet query = bankSignQuery.buildQuery(((ExchangeData) GlobalApplication.getInstance().getExchangeList().get(0)).getTradeCode());
            bankSignQuery.send(query);
        }
    }
    @Override
    public void setResponse(CommandData command) {
        this.command = command;
    }

    @Override
    public CommandData getResponse() {
        if(command == null){
            command = new CommandData();
        }
        return command;
    }

}
