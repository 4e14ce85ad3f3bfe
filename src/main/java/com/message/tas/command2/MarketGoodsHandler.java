/*
 * Passes a non-empty bidding market goods reply body to MarketGoodsParser. The parser's return
 * value is ignored, and unlike most handlers here nothing is logged or posted.
 */
package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.command.AbstractHandler;
import com.sellatro.tas.market.parser.MarketGoodsParser;

/**
 *市场商品
 */
public class MarketGoodsHandler extends AbstractHandler{
    private String logTag = "----MarketGoodsCommand----竞价市场商品返回";

    private CommandData command;

    /**
     * The field that execute reads is not set here, so setResponse must be called before execute.
     */
    public MarketGoodsHandler(CommandData command) {
        super(command);
    }

    @Override
    public void execute() {
        if (command.getBody().length()!=0){
            String response = getResponse().getBody();

            new MarketGoodsParser().parseResponse(response);
        }
    }

    @Override
    public void setResponse(CommandData command) {
        this.command = command;
    }

    @Override
    public CommandData getResponse() {
        // This never returns null. An empty CommandData is created if no command was set.
        if (command == null){
            command = new CommandData();
        }
        return command;
    }
}
