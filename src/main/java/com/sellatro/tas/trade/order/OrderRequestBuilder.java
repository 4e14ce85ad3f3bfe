/*
 * Builds JSON request packets for order messages and parses the reply that lists pending orders.
 * Each build method takes a slot from a new SlotPool and fills a data object from its arguments
 * and from values held by GlobalApplication, such as account number, client id, account type and
 * quote spreads. It puts the slot id in as the serial number, wraps the object in a PackageData
 * with a function code, then writes the Gson JSON as the packet body, logs it and returns the
 * packet without sending it. parseUndoResponse reads a reply, sends a position request when
 * ReturnCode is "0" and refills GlobalApplication's shared order detail list in place.
 */
package com.sellatro.tas.trade.order;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.CancelOrderDetailWithTradeCodeData;
import com.sellatro.tas.trade.data.HolderDetailData;
import com.sellatro.tas.trade.data.LimitClosedData;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.OrderDetailData;
import com.sellatro.tas.trade.data.UdateOrderDetailWithTradeCodeData;
import com.sellatro.tas.trade.data.UndoData;
import com.sellatro.tas.trade.data.get.GetOrderDetailData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建撤单相关报文请求
 * 
 */
public class OrderRequestBuilder extends BaseMode {
    
    /**
     * One static tag for the log lines of every method here.
     */
    private static String logTag="UndoMode";
    
    /**
     * 处理挂单查询返回报文
     */
    public int parseUndoResponse(String msgBody) {
        
        // A return of 0 means the OrderDetail array was read, even when empty. A return of 2
        // covers a non-"0" ReturnCode, a null or missing OrderDetail, and any JSONException.
        int resultCode = 2;
        try {
            
            JSONObject jsonObject = new JSONObject(msgBody);
            
            // A missing ReturnCode makes getString throw JSONException, which yields 2.
            String responseCode = jsonObject.getString("ReturnCode");
            if (responseCode.equals("0")) {
                // Example: {"ReturnCode":"0"} with no OrderDetail sends the position request,
                // keeps the old list and returns 2, since isNull is true for a missing key.
                Logger.info(logTag, "挂单数据请求成功!");
                // 获取持仓信息
                PositionMode positionMode = new PositionMode();
                // On every "0" ReturnCode the position request is sent before the order list is
                // touched, whatever OrderDetail holds.
                positionMode.send(positionMode.buildRequest());
                
                // json 数组
                if (jsonObject.isNull("OrderDetail")) {
                    // 无挂单数据
                    resultCode = 2;
                } else {
                    // getJSONArray throws JSONException when OrderDetail is present but not an
                    // array. Because clear comes after it, the old list is then kept and 2
                    // returned.
                    JSONArray jsonArray = jsonObject.getJSONArray("OrderDetail");
                    // The shared list from getOrderDetailList is cleared and refilled in place, so every
                    // holder of that reference sees the new orders. A null OrderDetail skips this,
                    // leaving the previous contents.
                    ArrayList<OrderDetailData> datas = GlobalApplication.getInstance().getOrderDetailList();
                    datas.clear();
                    // An empty array still counts as success: the list is left empty and 0 is
                    // returned.
                    if (jsonArray.length() == 0) {
                        resultCode = 0;
                        
                    } else {
                        // Gson parse errors are runtime exceptions, not JSONException, so they are
                        // not caught here and leave the list partly refilled.
                        Gson jsonCodec = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getJSONObject throws JSONException for a non-object element. The
                            // list then holds only the elements before it, and 2 is returned.
                            JSONObject jo = jsonArray.getJSONObject(i);
                            // Each element goes back to a JSON string and is passed to
                            // jsonCodec.fromJson with OrderDetailData.class. The result is appended
                            // in array order.
                            OrderDetailData order = jsonCodec.fromJson(jo.toString(), OrderDetailData.class);
                            datas.add(order);
                        }
                        resultCode = 0;
                    }
                    
                }
                
            } else {
                resultCode = 2;
            }
            
        } catch (JSONException e) {
            // The failure is reported to the caller only through result 2.
            e.printStackTrace();
            resultCode = 2;
        }
        return resultCode;
        
    }
    
    /**
     * 获取委托单信息 请求
     */
    public Packet buildOrderListRequest() {
       
        Packet packetTotal=new Packet();
        // Every packet takes a slot from a fresh SlotPool. The slot id is then copied into
        // the body as the serial number.
        packetTotal.setSlot(new SlotPool().acquire());
        
        Gson jsonCodec = new Gson();
        
        
        GetOrderDetailData getOrderDetail = new GetOrderDetailData();
        // Queries with the account number as trade code, and order status "1" and channel "1" are
        // fixed.
        getOrderDetail.setTradeCode(GlobalApplication.getInstance().getAccountNo());
        getOrderDetail.setOrderStatus("1");
        getOrderDetail.setChannel("1");
        // The serial number is set as a String here, unlike the cancel, modify and undo builders,
        // which pass the id itself.
        getOrderDetail.setSerialNumber(String.valueOf(packetTotal.getSlot().getId()));
        
        
        PackageData packageData = new PackageData();
        packageData.setData(getOrderDetail);
        // This query uses its own function code, while the other builders in this class use
        // 196833.
        packageData.setFunCode("17104945");
        String  jsonStr= jsonCodec.toJson(packageData);
        packetTotal.setBody(jsonStr);
        Logger.info(logTag,"挂单请求报文发送 "+ jsonStr);
        return packetTotal;
    }
    
    /**
     * 创建做市撤销委托单请求
     * @param holderData 持仓明细数据
     * @param goodsCode  商品代码
     */
    public Packet buildCancelMarketOrderRequest(HolderDetailData holderData,String goodsCode) {
        
        Packet packet=new Packet();
        packet.setSlot(new SlotPool().acquire());
        
        CancelOrderDetailWithTradeCodeData cancelOrder = new CancelOrderDetailWithTradeCodeData();
        // Only an empty account type maps to 0. Null or non-numeric text makes parseInt throw
        // NumberFormatException.
        cancelOrder.setAccountType(Integer.parseInt("".equals(GlobalApplication.getInstance().getAccountInfo().getAccountType()) ? "0" : GlobalApplication.getInstance()
                .getAccountInfo().getAccountType()));
        cancelOrder.setCloseMode(-1);
        cancelOrder.setOrderMode(-1);
        // GoodsCode comes from the argument, not from holderData. Only the relation ticket is read
        // from the holding.
        cancelOrder.setGoodsCode(goodsCode);
        // The account number fills both operator code and trade code, and the client id goes in as
        // member code.
        cancelOrder.setOperatorCode(GlobalApplication.getInstance().getAccountNo());
        cancelOrder.setOrderType(111);
        cancelOrder.setRelationTicket(holderData.getRelationTicket());
        cancelOrder.setSerialNumber(packet.getSlot().getId());
        cancelOrder.setTradeCode(GlobalApplication.getInstance().getAccountNo());
        cancelOrder.setMemberCode(GlobalApplication.getInstance().getClientId());
        
        Gson jsonCodec = new Gson();
        
        PackageData packageData = new PackageData();
        packageData.setData(cancelOrder);
        packageData.setFunCode("196833");
        
        packet.setBody(jsonCodec.toJson(packageData));
        Logger.info(logTag, " 创建做市撤销委托单信息包 " + packet.getBody());
        return packet;
    }

    /**
     * 限价平仓请求
     * 
     * @param holderDatas
     *            持仓明细数据
     * @param stopLoss
     *            止损价格
     * @param stopProfit
     *            止盈价格
     * @param validType
     *            有效类型
     */
    public Packet buildLimitCloseRequest(HolderDetailData holderDatas, String stopLoss, String stopProfit, String validType) {

        Packet packetTotal=new Packet();
        packetTotal.setSlot(new SlotPool().acquire());
        
        Gson jsonCodec = new Gson();
        String body = null;
        String subPrice=null;
        
        // The quote key is the exchange code (getExchangeCode) followed by the goods code. A quote
        // must exist for that key, or get returns null and the spread lookup throws
        // NullPointerException.
        HashMap<String, MarketData> marketHashMap = GlobalApplication.getInstance().getStateMap();
        LimitClosedData limitCloseData = new LimitClosedData();
        // Quote price and entrust price are both the holding's open price, not a live quote.
        limitCloseData.setCurtQuotePrice(holderDatas.getOpenPrice());
        limitCloseData.setEntrustPrice(holderDatas.getOpenPrice());
        limitCloseData.setOrderType("103");
        
        // 买
        if (holderDatas.getBuyOrSell().equals("0")) {
            // A buy holding ("0") closes as a sell and takes SaleSub. Any other value closes as a
            // buy ("0") and takes BuySub.
            limitCloseData.setBuyOrSell("1");/// 1卖平；
            subPrice=marketHashMap.get(GlobalApplication.getInstance().getExchangeCode() + holderDatas.getGoodsCode()).getSaleSub();
        } else {
            limitCloseData.setBuyOrSell("0");/// 0买平;
            subPrice=marketHashMap.get(GlobalApplication.getInstance().getExchangeCode() + holderDatas.getGoodsCode()).getBuySub();
        }
        
        // The relation ticket here is the holding's entrust id, while the cancel and modify
        // builders use getRelationTicket.
        limitCloseData.setRelationTicket(holderDatas.getEntrustId());
        limitCloseData.setGoodsCode(holderDatas.getGoodsCode());
        // The full holding quantity is entrusted, and no partial amount is taken.
        limitCloseData.setEntrustQuantity(holderDatas.getQuantity());
        limitCloseData.setTradeCode(GlobalApplication.getInstance().getAccountNo());
        limitCloseData.setMemberCode(GlobalApplication.getInstance().getClientId());
        // Account type goes in as text, with none of the empty-to-0 mapping done in the cancel and
        // modify builders.
        limitCloseData.setAccountType(GlobalApplication.getInstance().getAccountInfo().getAccountType()+"");
        limitCloseData.setSlPrice(stopLoss);
        limitCloseData.setSpPrice(stopProfit);
        limitCloseData.setOperatorCode(GlobalApplication.getInstance().getAccountNo());
        // Both modes are -1, as in the other builders, but passed as strings here.
        limitCloseData.setOrderMode(-1+"");
        limitCloseData.setCloseMode(-1+"");
        limitCloseData.setSerialNumber(""+packetTotal.getSlot().getId());
        limitCloseData.setBuyOrSellPtSub(subPrice);
        limitCloseData.setValidType(validType);

        PackageData pack = new PackageData();
        pack.setData(limitCloseData);
        pack.setFunCode("196833");
        body =  jsonCodec.toJson(pack);

        packetTotal.setBody(body);
        Logger.info(logTag, "限价平仓请求报文发送 "+body);

        return packetTotal;
    }

    /**
     * 请求修改止盈止损
     * 
     * @param holderdata 持仓明细数据
     */
    public Packet buildModifyStopRequest(HolderDetailData holderdata, String goodsCode, String stopLoss, String stopProfit, int validType) {

        Packet packet=new Packet();
        packet.setSlot(new SlotPool().acquire());
        
        UdateOrderDetailWithTradeCodeData modifyStopData = new UdateOrderDetailWithTradeCodeData();

        modifyStopData.setTradeCode(GlobalApplication.getInstance().getAccountNo());
        // Same empty-to-0 rule as the cancel builder. Other non-numeric text throws.
        modifyStopData.setAccountType(Integer.parseInt("".equals(GlobalApplication.getInstance().getAccountInfo().getAccountType()) ? "0" : GlobalApplication.getInstance()
                .getAccountInfo().getAccountType()));
        // GoodsCode takes the argument, but the spread below is looked up with the holding's own
        // goods code.
        modifyStopData.setGoodsCode(goodsCode);
        modifyStopData.setSerialNumber(packet.getSlot().getId());
        modifyStopData.setOrderMode(-1);
        modifyStopData.setCloseMode(-1);
        modifyStopData.setOperatorCode(GlobalApplication.getInstance().getAccountNo());

        HashMap<String, MarketData> marketHashMap = GlobalApplication.getInstance().getStateMap();

        String subPriceStr = "";
        // Same spread choice as the limit close: a buy holding takes SaleSub and anything else
        // takes BuySub. The quote must exist for the key, or get returns null and this throws
        // NullPointerException.
        if (holderdata.getBuyOrSell().equals("0")) {
            subPriceStr = marketHashMap.get(GlobalApplication.getInstance().getExchangeCode() + holderdata.getGoodsCode()).getSaleSub();
        } else {
            subPriceStr = marketHashMap.get(GlobalApplication.getInstance().getExchangeCode() + holderdata.getGoodsCode()).getBuySub();
        }

        modifyStopData.setBuyOrSellPtSub(subPriceStr);
        // RelationTicket must be numeric text, or Long.valueOf throws NumberFormatException.
        modifyStopData.setRelationTicket(Long.valueOf(holderdata.getRelationTicket()));
        modifyStopData.setMemberCode(GlobalApplication.getInstance().getClientId());

        modifyStopData.setSlPrice(stopLoss);
        modifyStopData.setSpPrice(stopProfit);
        // Direction flips "0" to "1" and "1" to "0", and any other value is copied as is.
        if ("0".equals(holderdata.getBuyOrSell())) {
            modifyStopData.setBuyOrSell("1");
        } else if ("1".equals(holderdata.getBuyOrSell())) {
            modifyStopData.setBuyOrSell("0");
        } else {
            modifyStopData.setBuyOrSell(holderdata.getBuyOrSell());
        }
        // An empty quantity leaves EntrustQuantity unset. Non-empty text must parse as a number.
        if (holderdata.getQuantity().length() > 0) {
            modifyStopData.setEntrustQuantity(Double.valueOf(holderdata.getQuantity()));
        }
        // AvailQuantity must be whole-number text: "2" sets 2, while "2.5" makes Integer.valueOf
        // throw.
        if (holderdata.getAvailQuantity().length() > 0) {
            modifyStopData.setAllowTradeSub(Integer.valueOf(holderdata.getAvailQuantity()));
        }

        modifyStopData.setOrderType(123);

        // 设置有效类型
        modifyStopData.setValidType(validType);

        Gson jsonCodec = new Gson();

        PackageData packageData = new PackageData();
        packageData.setData(modifyStopData);
        packageData.setFunCode("196833");
        packet.setBody(jsonCodec.toJson(packageData));
        Logger.info(logTag, " 创建做市修改止盈止损的信息包 " + packet.getBody());

        return packet;
    }
    
    /**
     * 请求撤单报文
     * @param goodsCode
     * @param accountType
     * @param entrustID
     */
    public Packet buildUndoRequest(String goodsCode, String accountType , String entrustID, String undoNumber) {
        
        Gson jsonCodec = new Gson();
        Packet packet=new Packet();
        packet.setSlot(new SlotPool().acquire());
        
        UndoData undoData = new UndoData();

        undoData.setOrderType(111);
        undoData.setTradeCode(GlobalApplication.getInstance().getAccountNo());
        undoData.setMemberCode(GlobalApplication.getInstance().getClientId());
        undoData.setGoodsCode(goodsCode);
        // accountType must be integer text, and an empty string throws NumberFormatException here,
        // since there is no empty-to-0 mapping.
        undoData.setAccountType(Integer.valueOf(accountType));
        // entrustID becomes the relation ticket, while goodsCode and accountType come straight
        // from the arguments.
        undoData.setRelationTicket(entrustID);
        undoData.setOperatorCode(GlobalApplication.getInstance().getAccountNo());
        undoData.setOrderMode(-1);
        undoData.setCloseMode(-1);
        
        undoData.setSerialNumber(packet.getSlot().getId());
        
        PackageData packageData = new PackageData();
        packageData.setData(undoData);
        packageData.setFunCode("196833");
       
        String body = jsonCodec.toJson(packageData);
        
        Logger.info(logTag, "撤单请求报文发送 " + body);
        
        packet.setBody(body);
        
        return packet;
    }
    
    
}
