package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.command.AbstractHandler;
import com.sellatro.tas.market.parser.MarketGoodsParser;

/**
 *市场商品
 */
public class MarketGoodsHandler extends AbstractHandler{
    private String logTag = "----MarketGoodsCommand----竞价市场商品返回";

    private CommandData client;

    public MarketGoodsHandler(CommandData client) {
        super(client);
    }

    @Override
    public void execute() {
        // An empty body is ignored. This handler posts nothing through ResultNotifier, whatever
        // the parse returns.
        if (client.getBody().length()!=0){
            String response = getResponse().getBody();

            if(!new MarketGoodsParser().parseResponse(response)){

            }
        }
    }

    @Override
    public void setResponse(CommandData client) {
        this.client = client;
    }

    @Override
    public CommandData getResponse() {
        // This never returns null. An empty CommandData is created if no client was set.
        if (client == null){
            client = new CommandData();
        }
        return client;
    }
}
