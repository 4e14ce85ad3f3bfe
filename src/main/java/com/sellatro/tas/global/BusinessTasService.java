/*
 * Android service that keeps the "websocket_business" connection open and handles its messages one
 * at a time on a worker thread. onMessage calls pushMessage, which stores the text in
 * pendingMessage, releases messageSignal and waits on lock. The BusinessQueueWorker thread started
 * in onCreate runs processPendingMessage and then notifies. After a connect in mode 1 it
 * subscribes the symbols of the hold list; after a disconnect it may post event 2001 and, for
 * account types 1 and 2, reconnects after reconnectDelay. Start intents with login, subscribe and
 * logout actions drive connecting, subscribing and closing.
 */
package com.sellatro.tas.global;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.message.tas.socket.WebSocketConnection;
import com.message.tas.socket.WebSocketManager;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.taldevan.smaetrader.mobile_core.websocket.WebSocketListener;
import com.sellatro.tas.business.data.BusinessGoodsData;
import com.sellatro.tas.business.request.WebSocketRequest;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.trade.data.event.MuchEvent;

import java.util.HashMap;
import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessTasService extends Service implements
        WebSocketListener {
    private static final String tag = "BussinessTasService---------实时行情服务----------";

    private Thread worker;

    /**
     * Taken from the application when the service is constructed; sockets are looked up in it by
     * name, here "websocket_business".
     */
    private WebSocketManager connectionManager = GlobalApplication.getInstance().getWebsocketManager();

    /**
     * Hand-off slot between pushMessage and the worker: it holds one raw message and is reset to
     * empty once that message is processed.
     */
    String pendingMessage = "";

    /**
     * Static map from function code to action name, filled by registerFunction;
     * processPendingMessage acts only on codes present as keys.
     */
    private static HashMap functionActions;

    /**
     * Milliseconds that DelayedBusinessConnect sleeps before reconnecting; because it is static,
     * every instance shares the same value.
     */
    public static int reconnectDelay = 5000; // 断线重连的时间间隔
    /**
     * A value of 1 makes onConnected send subscriptions; onDisconnected overwrites it with the
     * mode it receives, and a value of 2 there posts the disconnect event.
     */
    private int mode = 0; // connect stats

    /**
     * Starts with no permits, so the worker blocks in acquire until pushMessage releases one
     * permit per message.
     */
    Semaphore messageSignal = new Semaphore(0); // 信号量

    /**
     * Monitor that pushMessage waits on until the worker notifies that the message has been
     * processed.
     */
    Object lock = new Object();

    /**
     * @Title: registerFunctions
     * @Description: 功能码注册
     */
    private void registerFunctions() {

        try {
            // Without this entry every 10001002 message would only be logged as unregistered and
            // never handed on.
            this.registerFunction("com.taldevan.subinfo", "10001002"); // 行情推送注册
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads address type 29 from the URL cache. An empty address posts the disconnect event
     * instead of connecting, and an open socket is reused. Otherwise getSocket creates the
     * connection if needed and starts it. Any exception, including the one from a null address, is
     * printed and swallowed.
     */
    final void connectToServer() {
        try{
            String host = GlobalApplication.getInstance().getServiceUrlCache().getUrl(29);
            if (host.length() <= 0) {
                Logger.debug(tag, "找不到连接地址 ！");
                notifyDisconnect();
                return;
            }

            Logger.debug(tag, "Connect  : " + host);
            if (getSocket("websocket_business").isConnected()) {
                Logger.debug(tag, "连接已存在");
            } else {
                Logger.debug(tag, "连接中。。。");
                getSocket("websocket_business").connect(host);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyDisconnect() {
        Logger.debug(tag, "发出分析系统服务断开通知！");
        Bundle b = new Bundle();
        // Posts MuchEvent 2001 with an empty bundle on the app EventBus.
        EventBus.getInstance().post(new MuchEvent(2001, b));
    }


    /**
     * 解析请求数据
     *
     * @throws JSONException
     */
    public void processPendingMessage() throws JSONException {
        // An empty string means nothing is pending.
        if (pendingMessage != null && !"".equals(pendingMessage)) {
            JSONObject json = new JSONObject(pendingMessage);
            // pendingMessage is reused to hold the function code, so the raw text is gone after
            // this line; it is cleared at the end in either branch.
            pendingMessage = json.getString("FunCode");
            // Only registered codes get their Data read. Of those, only 10001002 is acted on: its
            // data goes to WebSocketRequest.handlePush together with the application context.
            if (functionActions.get(pendingMessage) != null) {
                Logger.debug(tag, "收到得消息包  ：FunCode :  "
                        + json.getString("FunCode"));
                String data = json.getString("Data");
                Logger.debug(tag, data);
                if (pendingMessage.equals("10001002")) // 行情推送消息
                {
                    WebSocketRequest request = new WebSocketRequest();
                    request.handlePush(data,
                            GlobalApplication.getInstance().getApplicationContext());
                }

            } else {
                Logger.debug("收到尚未记录的消息包", json.getString("FunCode"));
            }
            pendingMessage = "";
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * @Title: onConnected
     * @Description: 连接成功回调
     */
    @Override
    public void onConnected(String socket) {
        // Subscriptions go out only in mode 1. After a disconnect the stored mode is the one
        // onDisconnected received, so an automatic reconnect resubscribes only if that mode was 1.
        if (mode == 1) {
            Logger.info(tag, " 分析系统注册成功 ");
            WebSocketConnection conn = getSocket(socket);
            if (conn.isConnected()) {
                sendSubscriptions();
            }

        }
    }

    /**
     * @Title: onDisconnected
     * @Description: 连接断开回调   重连
     */
    @Override
    public void onDisconnected(String socket, int mode) {
        // The mode passed by the connection layer replaces the stored one. It decides both the
        // notice below and whether the next onConnected subscribes.
        setMode(mode);
        if (this.mode == 2) {
            // 断开通知用户
            notifyDisconnect();
        }

        // Only account types 1 and 2 reconnect. DelayedBusinessConnect sleeps on its own thread,
        // sets type 2, then calls connectToServer, so this callback returns at once.
        if (GlobalApplication.getInstance().getAccountType() == 1
                || GlobalApplication.getInstance().getAccountType() == 2) {
            Thread thread = new Thread(new DelayedBusinessConnect(this));
            thread.start();
        }
    }

    @Override
    public void onMessage(String socket, String message) {
        Logger.debug(tag, "收到得消息   ：" + message);
        // Blocks the socket callback thread until the worker has processed this message.
        pushMessage(message);
    }

    /**
     * @Title: sendSubscriptions
     * @Description: 发送行情注册信息
     */
    public void sendSubscriptions() {
        WebSocketRequest request = new WebSocketRequest();
        // One symbol is taken per hold list entry, and each entry is cast to BusinessGoodsData; an
        // empty hold list subscribes an empty array.
        String[] symbols = new String[GlobalApplication.getInstance().getHoldList().size()];
        String symbol = "";
        for (int i = 0; i < GlobalApplication.getInstance().getHoldList().size(); i++) {
            symbol = ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(i))
                    .getSymbol();
            symbols[i] = symbol;
        }

        // Sends only when the connection exists; unlike getSocket, this never creates one.
        if (connectionManager.getConnection("websocket_business") != null) {
            connectionManager.getConnection("websocket_business").send(
                    request.buildSubscribe(symbols));
        }
    }

    /**
     * @Title: pushMessage
     * @Description: 设置消息队列
     */
    public synchronized void pushMessage(String json) {
        // Because the method is synchronized, a later caller blocks until this message has been
        // processed, so pendingMessage never holds more than one message.
        pendingMessage = json;

        synchronized (lock) {
            try {
                // Releasing while holding lock means the worker's notify, which needs lock, can
                // only come once this thread is in wait, so the wake-up is not missed.
                messageSignal.release();
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param actionName 要注册得功能码名称
     * @param funCode    对应得功能码
     */
    public void registerFunction(String actionName, String funCode) {
        try {
            // The map is created on the first registration and, being static, keeps its entries
            // across service instances; registering a code twice replaces its action name.
            if (functionActions == null) {
                functionActions = new HashMap();
            }
            functionActions.put(funCode, actionName);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * @Title: getSocket
     * @Description: 获取并发连接
     */
    public WebSocketConnection getSocket(String name) {
        // Returns the named connection, or creates one with this service as listener when the
        // manager has none.
        if (connectionManager.getConnection(name) == null) {
            return createSocket(name);
        } else {
            return connectionManager.getConnection(name);
        }
    }

    /**
     * @Title: createSocket
     * @Description: 创建并发连接
     */
    public WebSocketConnection createSocket(String name) {
        return connectionManager.createConnection(name, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerFunctions();
        // A message that arrives before the worker reaches acquire is not lost, because the
        // released permit stays in the semaphore.
        connectionManager.addListener("websocket_business", this);
        worker = new Thread(new BusinessQueueWorker(this));
        worker.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A new service registers its own listener and worker, so this one's are let go.
        connectionManager.removeListener("websocket_business", this);
        // The worker returns at its next acquire, which throws at once because the interrupt flag
        // stays set.
        worker.interrupt();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("com.taldevan.Business.login")) { // 普通登入行情
                    // A live socket is removed and BusinessReconnect runs 200 ms later on the main
                    // looper, where onStartCommand runs; that path leaves mode as it was.
                    if (getSocket("websocket_business").isConnected()) {
                        connectionManager
                                .removeConnection("websocket_business");
                        new Handler().postDelayed(new BusinessReconnect(this), 200);
                    } else {
                        GlobalApplication.getInstance().setPageIndex(0);
                        setMode(1); // the first connect subscribes the held symbols
                        this.connectToServer();
                    }
                } else if (action.equals("")) {
                } else if (action.equals("com.taldevan.Business.ReLogin")) {
                    Logger.debug(tag, "断线重连");
                } else if (action.equals("com.taldevan.Business")) {
                    Logger.debug(tag, "行情注册");
                    WebSocketRequest request = new WebSocketRequest();
                    String[] symbols = new String[GlobalApplication.getInstance().getHoldList().size()];
                    String symbol = "";
                    for (int i = 0; i < GlobalApplication.getInstance().getHoldList().size(); i++) {
                        symbol = ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(i)).getSymbol();
                        symbols[i] = symbol;
                    }
                    if (connectionManager.getConnection("websocket_business") != null) {
                        connectionManager.getConnection("websocket_business").send(request.buildSubscribe(symbols));
                    }
                } else if (action.equals("com.taldevan.LogoutBusiness")) { // 退出登入
                    // stopSelf only asks the system to stop the service; the close below still
                    // runs in this call, and onDestroy later removes the listener and interrupts
                    // the worker.
                    this.stopSelf(); // 终止service  释放资源
                    if (connectionManager.getConnection("websocket_business") != null) {
                        connectionManager.getConnection("websocket_business").close();
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
