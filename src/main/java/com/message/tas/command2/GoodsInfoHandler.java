package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.http.HttpClient;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.order.GoodsInfoParser;
import com.sellatro.tas.trade.order.SubPointMode;

/**
 * 商品信息返回
 */
public class GoodsInfoHandler extends AbstractHandler {
    private String logTag = "----GoodsInfoCommand----商品信息返回";

    private CommandData command;

    public GoodsInfoHandler(CommandData command) {
        super(command);
    }


    /**
     * This does nothing when the service URL cache has no server address for 28. Otherwise a GET is
     * sent to the formatted URL, and SymbolListHandler handles the reply.
     */
    public static void requestGoodsInfo(){
        if (GlobalApplication.getInstance().getServiceUrlCache().getFirstAddress(28) != null) {
            String serverUrl = String.format(AppConfig.goodsPropertiesUrlFormat, GlobalApplication.getInstance().getServiceUrlCache().getFirstAddress(28));

            HttpClient.getInstance().get(serverUrl, new SymbolListHandler());
        }
    }


    @Override
    public void execute() {
        if (command.getBody().length()!=0){
            Logger.error(logTag,"商品信息返回 ："+command.getBody());
            String response = command.getBody();

            GoodsInfoParser goodsInfoParser = new GoodsInfoParser();
            int result = goodsInfoParser.parseResponse(response);

            ResultNotifier notifier = new ResultNotifier();
            notifier.postMessageResult(command.getFuncCode(),result);

            // The spread request runs whatever the parse result is. Only the goods list request
            // below depends on result 0.
            SubPointMode subPointMode = new SubPointMode();
            subPointMode.send(subPointMode.buildRequest());

            if(result == 0){
                //商品信息请求成功,则请求商品列表
                requestGoodsInfo();
            }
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
