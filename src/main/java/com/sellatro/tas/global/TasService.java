/*
 * Android service for the trade WebSocket, listening on "websocket_trade" and
 * "websocket_trade_push". pushMessage hands each incoming text over through messageSignal and lock
 * to the SendLoop worker started in onCreate. processPendingMessage routes it: serial "0"
 * broadcasts go to push handlers, and numeric serials release their SlotPool slot and go to the
 * reply handler for their function code. On connect it sends a gateway or token check request and
 * restarts heartbeatTimer. Losing the trade socket posts event 1001 and starts retryTimer, unless
 * the connection state is 0.
 */
package com.sellatro.tas.global;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.message.tas.command.CommandRegistry;
import com.message.tas.command2.PriceDiffHandler;
import com.message.tas.slot.SlotPool;
import com.message.tas.socket.ConnectionCheckListener;
import com.message.tas.socket.SocketManager;
import com.message.tas.socket.WebSocketConnection;
import com.message.tas.socket.WebSocketManager;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.taldevan.smaetrader.mobile_core.websocket.WebSocketListener;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.trade.order.GatewayMode;
import com.sellatro.tas.trade.order.TokenCheckMode;

import java.util.concurrent.Semaphore;

import org.json.JSONException;

public class TasService extends Service implements ConnectionCheckListener,
        WebSocketListener {
    private static final String tag = "TasService-------交易系统服务--------";
    boolean running = true;
    /**
     * Hand-off slot shared with the worker: one raw message at a time, reset to empty after
     * processing.
     */
    String pendingMessage = "";
    boolean connected = false;
    /**
     * Starts with no permits; pushMessage releases one per message.
     */
    Semaphore messageSignal = new Semaphore(0);
    Object lock = new Object();
    /**
     * Set false in onDestroy before the worker is interrupted.
     */
    boolean keepRunning = true;
    /**
     * The AsyncTask for connection checks; it is replaced when finished or restarted, because an
     * AsyncTask runs only once.
     */
    TcpConnectTask tcpConnectTask = new TcpConnectTask(this);
    private CommandRegistry commandRegistry = new CommandRegistry();
    private Thread worker;
    private WebSocketManager connectionManager = GlobalApplication.getInstance().getWebsocketManager();
    /**
     * Created in onCreate, or in keepAlive if still null; its idle count belongs to the instance,
     * so replacing it restarts the thirty-minute count.
     */
    private AvoidTradeDisconnect avoidDisconnect = null;
    public static int reconnectDelay = 5000;
    IntervalTimer heartbeatTimer = new TradeCountdownTimer(this, 60000L, 30000L);
    IntervalTimer retryTimer = new TradeReconnectTimer(this, 500L, 500L);

    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    Runnable heartbeatRunnable = new HeartbeatRunnable(this);

    /**
     * 总时长30秒，间隔为1秒
     */
    IntervalTimer tcpTimeoutTimer = new TcpHeartbeatTimeoutTimer(this, 1000 * 30,
            1000);

    /**
     * 系统状态广播
     */
    void broadcastStatus(int state) {
        // The state travels as int "status" in the Bundle of MuchEvent 1007, sent through
        // ResultNotifier rather than posted on EventBus directly.
        Bundle b = new Bundle();
        b.putInt("status", state);
        new ResultNotifier().dispatchMuchEvent(new MuchEvent(1007, b));
    }

    void keepAlive(long elapse) {
        if (avoidDisconnect == null) {
            avoidDisconnect = new AvoidTradeDisconnect();
        }
        // Passes the elapsed milliseconds on, so a position request goes out once thirty minutes
        // have built up.
        avoidDisconnect.tick(elapse);
    }

    private void notifyConnectionLost() {
        Logger.debug(tag, "发出交易系统服务断开通知！");
        Bundle b = new Bundle();
        // Posts MuchEvent 1001 with an empty bundle on the app EventBus.
        EventBus.getInstance().post(new MuchEvent(1001, b));
    }

    final void connectTrade() {
        try {
            String host = GlobalApplication.getInstance().getServiceUrlCache().getUrl(25);

            // The trade address (type 25). A null one only posts an event and does not connect.
            // An empty one posts the disconnect event.
            if (host==null) {
                new ResultNotifier().postEventWithoutResult();
            }else if (host.length() <= 0) {
                Logger.debug(tag, "找不到连接地址 ！");
                notifyConnectionLost();
                return;

            }else {
                Logger.debug(tag, "Connect  : " + host);

                // An open socket is reused and only updates the state through markLoggedIn;
                // otherwise getSocket creates the connection if needed and connect starts it.
                if (getSocket("websocket_trade").isConnected()) {
                    markLoggedIn();
                    Logger.debug(tag, "连接已存在");
                } else {
                    Logger.debug(tag, "连接中。。。");
                    getSocket("websocket_trade").connect(host);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and not rethrown, so callers see no failure.
            e.printStackTrace();
        }
    }

    private void markLoggedIn() {
        // Moves state 2 to 1 only when the main activity exists and does not show the logged-in
        // state (its name and risk lines flipping).
        if (GlobalApplication.getInstance().getMainActivity() != null
                && !GlobalApplication.getInstance().getMainActivity().isFlipping()
                && GlobalApplication.getInstance().getConnectionState() == 2) {
            GlobalApplication.getInstance().setConnectionState(1);
        }
    }

    final void stopListening() {
        running = false;
    }

    final void restartTcpConnectTask() {
        if (tcpConnectTask != null) {
            // cancel(true) may interrupt a running task; a cancelled task cannot run again, so a
            // new one replaces it before scheduling.
            tcpConnectTask.cancel(true);
            tcpConnectTask = new TcpConnectTask(this);
        }
        scheduleTcpConnectTask();
    }

    @Override
    public void onCheckConnection() {
        // Called by SocketManager, which gets this service as its listener in onCreate.
        scheduleTcpConnectTask();
    }

    @Override
    public void onConnected(String socket) {
        if (socket.equals("websocket_trade")) {
            // With an empty client key a gateway request is sent; with any other key a token check
            // request is sent.
            if ("".equals(GlobalApplication.getInstance().getClientKey())) {
                requestSessionInfo();
            } else {
                TokenCheckMode tokenCheck = new TokenCheckMode();
                tokenCheck.send(tokenCheck.buildRequest());
            }
            // cancel before start restarts the countdown from its full length, because start alone
            // would add a second message beside a pending one.
            heartbeatTimer.cancel();
            heartbeatTimer.start();

        } else if (socket.equals("websocket_trade_push")) {
        }
    }

    @Override
    public void onDisconnected(String socket, int mode) {
        // In state 0 the retry timer is stopped and no notice is posted, so nothing reconnects.
        if (GlobalApplication.getInstance().getConnectionState() == 0) {
            retryTimer.cancel();
            return;
        }

        Logger.debug(socket, "发出交易系统服务断开通知！" + socket + "原因码  ：" + mode);
        if (socket.equals("websocket_trade")) {
            // Only the trade socket posts the notice and starts retryTimer.
            notifyConnectionLost();
            retryTimer.start();
        } else if (socket.equals("websocket_trade_push")) { // 推送断开
        }
    }

    @Override
    public void onMessage(String socket, String message) {
        // Blocks the socket callback until the worker has processed this message.
        pushMessage(message);
    }

    public WebSocketConnection getSocket(String name) {
        if (connectionManager.getConnection(name) == null) {
            return createSocket(name);
        } else {
            return connectionManager.getConnection(name);
        }
    }

    /**
     * 解析请求数据
     *
     * @throws JSONException
     */
    public void processPendingMessage() throws JSONException {

        if (pendingMessage != null && !"".equals(pendingMessage)) {
            CommandData data = new CommandData(pendingMessage);

            // Any message other than a 10001002 quote push that arrives while the state is 2, or
            // while the main activity is reconnecting, moves the state to 1. When the state is not
            // 2 the main activity must exist, because its isReconnecting is called.
            if ((GlobalApplication.getInstance().getConnectionState() == 2 || GlobalApplication
                    .getInstance().getMainActivity().isReconnecting())
                    && !data.getFuncCode().equals("10001002")) {
                GlobalApplication
                        .getInstance()
                        .setConnectionState(1);
            }
            Logger.info(tag, "收到消息  功能码 :" + data.getFuncCode() + "流水号 ："
                    + data.getSerialNo());
            // A broadcast goes to the push handler registered for its function code, and a
            // 10001004 broadcast also restarts heartbeatTimer. A null serial matches neither
            // branch.
            if (data.getSerialNo() != null && data.getSerialNo().equals("0")) { // 过滤流水号为0的交易广播
                AbstractHandler handler = (AbstractHandler) commandRegistry.getPushHandlers().get(data.getFuncCode());
                if (handler != null) {
                    handler.setResponse(data);
                    handler.execute();
                }
                if (data.getFuncCode().equals("10001004")) {
                    heartbeatTimer.cancel();
                    heartbeatTimer.start();
                }
            } else if (data.getSerialNo() != null && data.getSerialNo().matches("\\d{1,9}")) {
                SlotPool slotPool = new SlotPool();
                // A missing or non-numeric serial belongs to no request and is dropped above.
                // Releasing the slot of a live request also stops its reply timeout.
                if (slotPool.release(Integer.valueOf(data.getSerialNo()))) { // 判断流水号为有效流水号

                    // The reply handler comes from a different map than the push handlers, looked
                    // up by the same function code.
                    AbstractHandler handler = (AbstractHandler) commandRegistry.getHandlers().get(data.getFuncCode());
                    if (handler != null) {
                        handler.setResponse(data);
                        handler.execute();
                    }
                }
            }

            // Cleared whether or not a handler ran, so the next call sees nothing pending.
            pendingMessage = "";
        }
    }

    public WebSocketConnection createSocket(String name) {
        return connectionManager.createConnection(name, this);
    }

    public void scheduleTcpConnectTask() {
        // Runs only when there is no connection or it is down. A running task is left alone. A
        // finished task cannot execute again, so a fresh one takes its place.
        if ((tcpConnectTask.connection != null && !tcpConnectTask.connection.isConnected())
                || tcpConnectTask.connection == null) {
            if (tcpConnectTask.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }
            if (tcpConnectTask.getStatus() == AsyncTask.Status.FINISHED) {
                tcpConnectTask = new TcpConnectTask(this);
            }
            // The manager is given the task about to run, so it always refers to the current one.
            GlobalApplication.getInstance().getWebsocketManager()
                    .setConnectTask(tcpConnectTask);
            // An AsyncTask may execute only once, which is why a finished task was replaced above.
            tcpConnectTask.execute(new String[]{"", "", ""});
        }
    }

    public void requestSessionInfo() {
        // Sent when the trade socket connects while the client key is empty.
        GatewayMode gateway = new GatewayMode();
        gateway.send(gateway.buildRequest());
    }

    public synchronized void pushMessage(String json) {

        // Because the method is synchronized, a later caller waits until this message has been
        // processed, so pendingMessage never holds two messages.
        pendingMessage = json;

        synchronized (lock) {
            try {
                // Releasing while holding lock means the worker's notify, which needs lock, comes
                // only after this thread is in wait.
                messageSignal.release();
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Handlers are registered before the listeners are added and the worker starts, so the
        // first message finds its handler.
        commandRegistry.initialize();
        connectionManager.addListener("websocket_trade", this);
        connectionManager.addListener("websocket_trade_push", this);
        avoidDisconnect = new AvoidTradeDisconnect();
        SocketManager.getInstance().setConnectionCheckListener(this);
        worker = new Thread(new SendLoop(this));
        worker.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The handler for 17105282 is cast to PriceDiffHandler and its refresh stopped, so it does
        // not keep running after the service is gone.
        Object priceDiffHandler = commandRegistry.getHandlers().get("17105282");
        if (priceDiffHandler != null) {
            ((PriceDiffHandler) priceDiffHandler).stopRefresh();
        }
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        connectionManager.removeListener("websocket_trade", this);
        connectionManager.removeListener("websocket_trade_push", this);
        if (worker != null) {
            keepRunning = false;
            if (worker.isAlive()) {
                worker.interrupt();
            }
        }
        if (tcpConnectTask != null) {
            // The connect task's connection is disconnected if it exists; the task itself is not
            // cancelled.
            if (tcpConnectTask.connection != null) {
                tcpConnectTask.connection.disconnect();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("com.taldevan.Login")) { // 普通登入交易事件
                    // An open trade socket is removed and StartupRunnable runs 200 ms later on the
                    // main looper; otherwise the page index is reset and connectTrade runs now.
                    if (getSocket("websocket_trade").isConnected()) {
                        connectionManager
                                .removeConnection("websocket_trade");
                        new Handler().postDelayed(new StartupRunnable(this), 200);
                    } else {
                        GlobalApplication.getInstance().setPageIndex(0);
                        this.connectTrade();
                    }
                } else if (action.equals("com.taldevan.LogoutTrade")) { // 停服

                    Logger.info(tag, " stop server");
                    // Each connection is closed, then removed, then the service stops. Nothing
                    // creates the push connection, so it is closed only when it exists.
                    connectionManager.getConnection("websocket_trade")
                            .close();
                    // The trade connection must exist at this point, because close above is called
                    // on it without a null check.
                    connectionManager
                            .removeConnection("websocket_trade");
                    if (connectionManager.getConnection("websocket_trade_push") != null) {
                        connectionManager.getConnection(
                                "websocket_trade_push").close();
                    }
                    connectionManager
                            .removeConnection("websocket_trade_push");

                    // stopSelf runs after both connections are closed; onDestroy then removes the
                    // listeners and stops the worker.
                    this.stopSelf();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
