/*
 * Turns results and UI signals into events on the shared EventBus singleton. Each post method puts
 * its arguments into a fresh Bundle and wraps it in one of two event types: a MuchEvent,
 * identified by a fixed integer code, or a MessageEvent, identified by the string key the caller
 * passes. The two dispatch methods are the route to the bus for every post method except
 * postFunctionCode, which posts directly with the same effect. The class holds no fields, so
 * instances are interchangeable, and the handlers shown create a new one on each execute.
 * Subscribers tell events apart only by the code or key and the Bundle keys chosen here, so
 * renaming a key breaks its readers.
 */
package com.message.tas;

import android.os.Bundle;

import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;

/**
 * 全局事件
 */
public class ResultNotifier {

    /**
     * 无返回时事件
     */
    public void postEventWithoutResult() {
        // The Bundle stays empty, so code 1021 alone is the signal.
        Bundle bundle = new Bundle();
        MuchEvent muchEvent = new MuchEvent(1021,bundle);
        dispatchMuchEvent(muchEvent);
    }

    /**
     * 返回
     * @param retcode 返回码
     */
    public void postResultCode(int retcode) {
        Bundle bundle = new Bundle();
        // Result codes go under "RETCODE" here. postReturnCodeEvent, postReturnMessage and
        // postSettlementNotice use "RETURNCODE" instead, so a subscriber must read the key that
        // matches the sender.
        bundle.putInt("RETCODE", retcode);
        MuchEvent muchEvent = new MuchEvent(1020,bundle);
        dispatchMuchEvent(muchEvent);
    }

    /**
     * 获取结果
     * @param retcode  返回码
     * @param serial 序列号
     */
    public void postSerialResult(int retcode, int serial) {
        Bundle bundle = new Bundle();
        bundle.putInt("RETCODE", retcode);
        bundle.putInt("SERIAL", serial);
        MuchEvent muchEvent = new MuchEvent(101,bundle);
        dispatchMuchEvent(muchEvent);
    }

    /**
     * 回调结果
     * @param retcode 返回码
     * @param sendCallBack 回调状态
     */
    public void postCallbackResult(int retcode, boolean sendCallBack) {
        Bundle bundle = new Bundle();
        bundle.putInt("RETCODE", retcode);
        bundle.putBoolean("sendCallBack", sendCallBack);
        MuchEvent muchEvent = new MuchEvent(103,bundle );
        dispatchMuchEvent(muchEvent);
    }
    /**
     * 原消息事件
     * @param messageEvent 消息事件
     */
    public void dispatchMessageEvent(MessageEvent messageEvent) {
        com.sellatro.tas.event.EventBus.getInstance().post(messageEvent);
    }

    /**
     *事件
     * @param muchEvent 事件
     */
    public void dispatchMuchEvent(MuchEvent muchEvent) {
        com.sellatro.tas.event.EventBus.getInstance().post(muchEvent);
    }

    /**
     * 功能码事件
     * @param funCode 功能码
     */
    public void postFunctionCode(String funCode) {
        Bundle bundle = new Bundle();
        bundle.putString("FUNCODE", funCode);
        com.sellatro.tas.event.EventBus.getInstance().post(new MuchEvent(1002,bundle ));
    }

    /**
     * 返回结果
     * @param key 标识
     * @param retcode 返回码
     */
    public void postMessageResult(String key,int retcode) {
        // Handlers pass their function code as the key. For example, AccountInitCommand posts its
        // function code with RETCODE 0 on success, while its failure path goes through
        // postReturnMessage, whose value sits under RETURNCODE.
        Bundle bundle = new Bundle();
        bundle.putInt("RETCODE", retcode);
        MessageEvent messageEvent = new MessageEvent(key,bundle);
        dispatchMessageEvent(messageEvent);
    }

    /**
     * 签名结果
     * @param key 标识
     * @param retcode 返回码
     * @param strSignStatus 签名状态
     */
    public void postSignStatus(String key,int retcode,String strSignStatus) {
        // SIGNSTATUS is passed through as given, so the result code and the status travel together
        // under one key.
        Bundle bundle = new Bundle();
        bundle.putInt("RETCODE", retcode);
        bundle.putString("SIGNSTATUS",strSignStatus );
        MessageEvent messageEvent = new MessageEvent(key,bundle);
        dispatchMessageEvent(messageEvent);
    }

    /**
     * 是否点击
     * @param click
     */
    public void postClickEvent(boolean click){
        // This method and postCancelClick both store the flag under "click"; only the event code,
        // 1004 here and 1003 there, tells them apart.
        Bundle bundle = new Bundle();
        bundle.putBoolean("click", click);
        MuchEvent muchEvent = new MuchEvent(1004,bundle);
        dispatchMuchEvent(muchEvent);
    }

    /**
     * 产品结果
     * @param symbol 产品名称
     * @param key 标识
     * @param retcode 返回码
     */
    public void postSymbolResult(String[] symbol,String key,int retcode) {
        // RETCODE sits beside SYMBOL, so ResultParseCommand delivers the symbol list and its
        // return code in one keyed event.
        Bundle bundle = new Bundle();
        bundle.putStringArray("SYMBOL", symbol);
        bundle.putInt("RETCODE", retcode);
        MessageEvent messageEvent = new MessageEvent(key,bundle);
        dispatchMessageEvent(messageEvent);
    }

    /**
     * The Bundle is empty, as in postEventWithoutResult and postCloseEvent, so only code 1005
     * carries meaning.
     */
    public void postRefreshEvent(){
        Bundle bundle = new Bundle();
        MuchEvent muchEvent = new MuchEvent(1005,bundle);
        dispatchMuchEvent(muchEvent);
    }

    /**
     * CustomerOfflineNoticeCommand calls this with return code 12 or 10001 only.
     */
    public void postReturnCodeEvent(int returnCode){
        Bundle bundle = new Bundle();
        bundle.putInt("RETURNCODE",returnCode );
        MuchEvent muchEvent = new MuchEvent(500,bundle);
        dispatchMuchEvent(muchEvent);
    }

    /**
     * This is the keyed counterpart of postReturnCodeEvent: it uses the same RETURNCODE key but is
     * addressed by a string key instead of code 500.
     */
    public void postReturnMessage(String key,int returnCode){
        Bundle bundle = new Bundle();
        bundle.putInt("RETURNCODE", returnCode);
        MessageEvent messageEvent = new MessageEvent(key,bundle);
        dispatchMessageEvent(messageEvent);
    }
    /**
     * 返回结果
     * @param key 标识
     * @param retcode 返回码
     * @param msgid 消息ID
     */
    public void postMessageIdResult(String key,int retcode,String msgid) {
        Bundle bundle = new Bundle();
        bundle.putInt("RETCODE", retcode);
        bundle.putString("MSGID", msgid);
        MessageEvent messageEvent = new MessageEvent(key,bundle);
        dispatchMessageEvent(messageEvent);
    }

    public void postCancelClick(boolean click){
        Bundle bundle = new Bundle();
        bundle.putBoolean("click", click);
        MuchEvent muchEvent = new MuchEvent(1003,bundle);
        dispatchMuchEvent(muchEvent);
    }
    public void postCloseEvent(){
        Bundle bundle = new Bundle();
        MuchEvent muchEvent = new MuchEvent(704,bundle);
        dispatchMuchEvent(muchEvent);
    }

    /**
     * Its caller, ExchangeControlNoticeCommand, sends it only for settlement status 9.
     */
    public void postSettlementNotice(int retCode){
         Bundle bundle = new Bundle();
        bundle.putInt("RETURNCODE",retCode );
        MuchEvent muchEvent = new MuchEvent(502,bundle);
        dispatchMuchEvent(muchEvent);
    }
}
