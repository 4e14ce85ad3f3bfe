/*
 * Wraps a SocketConnection for a quote feed and forwards its packets to a ConnectionListener
 * according to a two-value state. In state -1 it waits for a packet flagged as a heartbeat (byte 0
 * FLAG, byte 5 TYPE_HEARTBEAT); on one it sends a subscription request for every symbol in
 * GlobalApplication's state map, moves to state 1 and calls onConnected. In state 1 each packet
 * goes to onDataReceived. sendHeartbeat sends a heartbeat frame and sets the state back to -1, so
 * data is not forwarded again until the next heartbeat-typed packet.
 */
package com.message.tas.tcp;

import com.message.tas.tcp.listener.HeartbeatCallback;
import com.message.tas.tcp.socket.SocketConnection;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.MarketData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QuoteConnection implements ConnectionCallback {
	private SocketConnection connection = null;
	private Object lock = new Object();
	private ConnectionState state = new ConnectionState();
	private ConnectionListener listener = null;
	private int retryCount = 0;
	
	public QuoteConnection(String hostAddress, String port, ConnectionListener listener) {
		this.listener = listener;
		connection = new SocketConnection(hostAddress, port, this);//初始化这个连接
	}
	
	/**
	 * Symbols come from the MarketData values, not the map keys, in HashMap iteration order; an
	 * empty map yields null so no request is built.
	 */
	private String[] getSymbols() {
		HashMap map = GlobalApplication.getInstance().getStateMap();
		String[] symbols = null;
		
		if (map.isEmpty()) {
			return null;
		}
		
		Iterator it = map.entrySet().iterator();
		symbols = new String[map.size()];
		int i = 0;
		while (it.hasNext()) {
			Map.Entry pairs =  (Map.Entry) it.next();
			MarketData data =  (MarketData) pairs.getValue();
			symbols[i] = data.getSymbol();
			i = i + 1;
		}
		return symbols;
	}
	
	/**
	 * Returns null when there are no symbols, when encoding yields null, or when header assembly
	 * throws.
	 */
	private byte[] buildQuoteRequest() {
		byte[] content = null;
		
		String[] symbols = this.getSymbols();   //获取订阅的商品代码列表
		if (symbols == null) {
			return null;
		}
		
		content = new SymbolEncoder().encodeItems(symbols);
		if (content == null) {
			return null;
		}
		
		byte[] packet = null;
		try {
			HeaderParts hParts = new HeaderParts(content);
			PacketBuilder builder = new PacketBuilder();
			builder.append(hParts.getHeader()).append(hParts.getSubHeader()).appendBody(hParts.getBody()); // 组装报文
			packet = builder.build();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return packet;
	}
	
	private byte[] buildLogonPacket() {
		LogonData logon = new LogonData();
		
		PacketBuilder builder = new PacketBuilder();
		
		builder.append(logon.getHeader()).append(logon.getSubHeader()).appendBody(logon.getBody());
		
		return builder.build();
	}
	
	private byte[] buildHeartbeatPacket() {
		HeartbeatData heartbeat = new HeartbeatData();
		
		PacketBuilder builder = new PacketBuilder();
		
		builder.append(heartbeat.getHeader()).append(heartbeat.getSubHeader()).appendBody(heartbeat.getBody());
		
		return builder.build();
	}
	
	public void connect() {
		connection.connect();
	}
	
	/**
	 * Sends the logon frame, not the heartbeat frame, and leaves the state unchanged, unlike
	 * sendHeartbeat.
	 */
	public void sendKeepAlive(HeartbeatCallback heartbeatListener) {
		if (connection != null) {
			if (connection.isConnected() == false) {
				return;
			}
			byte[] data = buildLogonPacket();
			connection.send(data);
			if (heartbeatListener != null) {
				heartbeatListener.onHeartbeat();
			}
		}
	}
	
	@Override
	public void onReceive(byte[] data) {
		// Packets must be at least 6 bytes long, since bytes 0 and 5 are read before any length
		// check.
		if (state.getState() == -1) {
			if (data[0] == HeaderParts.FLAG && data[5] == HeaderParts.TYPE_HEARTBEAT) {
				if (connection != null && connection.isConnected()) {
					// If the socket is not connected here, the state stays -1 but onConnected
					// still fires.
					connection.send(buildQuoteRequest());
					state.setState(1);
				}
				if (listener != null) {
					listener.onConnected(data);//成功地连接
				}
			} else {
				// Every other packet counts as a retry and blocks this thread for 2 seconds. Past
				// 100 retries, setRunning(false) is called and onError fires; the count is
				// never reset here.
				if (retryCount > 100) {
					connection.setRunning(false);
					if (listener != null) {
						listener.onError();
					}
				}
				state.setState(-1);
				try {
					retryCount = retryCount + 1;
					Thread.sleep(2000); //未成功则等待2秒
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else if (state.getState() ==1) {
			// The lock serializes delivery, and the 50 ms sleep after each packet caps one
			// receiving thread at about 20 packets per second.
			synchronized (lock) {
				if (listener != null) {
					listener.onDataReceived(data);
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				state.setState(1);
			}
		}
	}

	public boolean isConnected() {
		return connection != null ? connection.isConnected() : false;
	}

	public void disconnect() {
		if (connection != null) {
			connection.disconnect();
		}
	}

	@Override
	public void sendHeartbeat() {
		if (connection != null) {
			if (connection.isConnected() == false) {
				return;
			}
			connection.send(buildHeartbeatPacket());
			// Dropping to -1 pauses forwarding until the server answers with a heartbeat-typed
			// packet.
			state.setState(-1);
		}
	}

	@Override
	public void onDisconnected() {
		if (listener != null) {
			listener.onClosed();
		}
	}

	@Override
	public void onTimeout() {
		
	}

}
