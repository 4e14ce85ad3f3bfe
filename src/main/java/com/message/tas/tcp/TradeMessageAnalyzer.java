/*
 * Reassembles socket reads into frames and applies quote frames to the MarketData entries in
 * GlobalApplication's state map. Call order is receiveBytes (the constructor does this) and then
 * parseFrames: receiveBytes prepends any leftover kept by the previous parseFrames, and
 * parseFrames cuts the buffer into frames, keeps an incomplete tail as the new leftover and
 * analyzes each flagged frame. A frame holds a flag at byte 0, a 4-byte length at bytes 1-4 that
 * counts the whole frame, a type at byte 5, a market code at byte 6 and a body from byte 15 to the
 * byte before last. The body splits into records by PriceSplit, fields by FieldStart, and key and
 * value by ValueStart; newer records update MarketData, and one notification per frame lists the
 * changed symbols.
 */
package com.message.tas.tcp;

import com.message.tas.ResultNotifier;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.MarketData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TradeMessageAnalyzer {
	private byte[] inputBytes = null;
	/**
	 * Tail of the last buffer that did not make a whole frame; the next receiveBytes puts it in
	 * front of the new bytes.
	 */
	private byte[] remainder = null;
	/**
	 * Counts how many reads in a row were joined to a leftover.
	 */
	int concatCount = 0;
	private ArrayList frames = new ArrayList();
	private ArrayList parsedMessages = new ArrayList();
	private int frameCount = 0;
	private int lastCounter = 0;
	
	public TradeMessageAnalyzer(byte[] bytes) {
		receiveBytes(bytes);
	}
	
	/**
	 * Parts with no ValueStart are skipped, a part with several keeps only the text between the
	 * first and second, and a repeated key keeps its last value.
	 */
	private HashMap parseFields(String quote) {
		HashMap fmap = new HashMap(); 
		
		String[] parts = quote.split("" + QuoteTikPart.FieldStart);
		
		for (int i = 0; i < parts.length; i++) {
			if ("".equals(parts[i])) {
				continue;
			}
			String[] kvs = parts[i].split("" + QuoteTikPart.ValueStart);
			if (kvs.length == 1) {
				continue;
			}
			fmap.put(kvs[0], kvs[1]);
		}
		System.gc();
		return fmap;
	}
	
	/**
	 * Returns true when the incoming date plus time sorts before the stored date plus time (colons
	 * removed). It returns false for an unknown symbol or one
	 * with no stored date. The comparison is on strings, so both sides need the same fixed-width
	 * digit layout.
	 */
	private boolean isOlderQuote(String marketCode, HashMap fmap) {
		boolean isOld = false;
		// Field keys are one-character strings built from the QuoteTikPart byte codes; the state
		// map key is market code plus symbol.
		String symbol = (String)fmap.get(new String(new byte[]{QuoteTikPart.GoodsCode}));
		MarketData marketData = GlobalApplication.getInstance().getStateMap().get(marketCode + symbol);
		if (marketData == null) {
			return false;
		}
		if (marketData.getData() == null) {
			return false;
		}
		String date = (String)fmap.get(new String(new byte[]{QuoteTikPart.Date}));
		String tm = (String)fmap.get(new String(new byte[]{QuoteTikPart.Time}));
		if ((date + (tm == null ? "" : tm)).compareTo(marketData.getData() + marketData.getAtTime().replace(":", "")) < 0) {
			isOld = true;
		}
		return isOld;
	}

	private String analyzeMessage(byte[] message) {
		// Frames shorter than 23 bytes are ignored.
		if (message == null || message.length < 23) {
			return null;
		}

		
		boolean quoteChanged = false;
		// Byte.toString is signed, so byte 0xC8 reads as -56; adding 256 gives the market code
		// "200".
		String marketCodeStr = Byte.toString(message[6]); //市场代码字节
		if (Integer.parseInt(marketCodeStr) < 0) { //小于0
			marketCodeStr = (String.valueOf(Integer.parseInt(marketCodeStr) + 256)); //转为无符号值
		}
		
		// The body runs from byte 15 to the byte before last, so a 30-byte frame yields 14 bytes,
		// indexes 15 to 28.
		byte[] valueRange = new byte[message.length - 15 - 1];
		System.arraycopy(message, 15, valueRange, 0, valueRange.length); //拷贝数据的值范围
		
		String messageContent = new String(valueRange);
		
		String[] priceSplits = messageContent.split("" + QuoteTikPart.PriceSplit); //按价格分隔符拆分
		List subscribed = new ArrayList();
		
		for (int i = 0; i < priceSplits.length; i++) {
			Logger.info(" priceSplits : " , priceSplits[i]);
			if ("".equals(priceSplits[i])) {
				continue;
			}
			HashMap fieldsMap = this.parseFields(priceSplits[i]); //解析字段
			
			if (isOlderQuote(marketCodeStr, fieldsMap) == true) { //报价时间早于已有数据时跳过
				continue;
			}
			
			String symbol = null;
			try {
				symbol = new String (new byte[] {QuoteTikPart.GoodsCode}, "utf-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			symbol = (String)fieldsMap.get(symbol);
			if (symbol == null) {
				continue;
			} else if (symbol != null && symbol.equals("")) {
				continue;
			}
			
			// Records for symbols not in the state map are skipped.
			if (GlobalApplication.getInstance().getStateMap().get(marketCodeStr + symbol) == null) {
				continue;
			}
			
			MarketData marketData = GlobalApplication.getInstance().getStateMap().get(marketCodeStr + symbol);

			// A symbol found in two records of one frame is added to the notification list twice.
			subscribed.add(GlobalApplication.getInstance().padFields(symbol, marketCodeStr));
			
			quoteChanged = true;
			// Fields are applied in HashMap order, so Last may be set before or after the Highest
			// and Lowest checks run.
			Iterator it = fieldsMap.entrySet().iterator();
			while(it.hasNext()) {
				Map.Entry pairs =  (Map.Entry) it.next();
				// Only the first byte of a key selects the field.
				if (((String)pairs.getKey()).getBytes().length == 0) {
					continue;
				}
				byte key = ((String)pairs.getKey()).getBytes()[0];
				String value = (String)pairs.getValue();
				if (key == QuoteTikPart.Last) {
					marketData.setUpDownPriceColor(value);
					marketData.setLast(value);
				// For example last 10.5 over a stored highest of 10.2 makes the highest 10.5; a
				// non-numeric price throws NumberFormatException, which parseFrames catches,
				// dropping the rest of the batch.
				if (marketData.getLast() != null && marketData.getHighest() != null && Double.parseDouble(marketData.getLast()) > Double.parseDouble(marketData.getHighest())) {
					// 最高价处理
					marketData.setHighest(value);
				}
				if (marketData.getLast() != null && marketData.getLowest() != null && Double.parseDouble(marketData.getLast()) < Double.parseDouble(marketData.getLowest())) {
					// 最低价处理
					marketData.setLowest(value);
				}
				} else if (key == QuoteTikPart.Bid) {
					marketData.setUpDownColor(value);
					marketData.setBuyPrice(value);
				} else if (key == QuoteTikPart.Ask) {
					marketData.setSellPrice(value);
				} else if (key == QuoteTikPart.Time) {
					marketData.setAtTime1(GlobalApplication.getInstance().formatTimeString(value));
				} else if (key == QuoteTikPart.Date) {
					marketData.setData(value);
					
				} else if (key == QuoteTikPart.Highest) {
					// 最高价
					if (marketData.getLast() != null && marketData.getHighest() != null) {
						// The field's value replaces the highest only while the stored last price
						// is above the stored highest.
						if (Double.parseDouble(marketData.getLast()) > Double.parseDouble(marketData.getHighest())) {
							marketData.setHighest(value);
						}
					}
				} else if (key == QuoteTikPart.Lowest) {
					// 最低价
					if (marketData.getLast() != null && marketData.getLowest() != null) {
						if (Double.parseDouble(marketData.getLast()) < Double.parseDouble(marketData.getLowest())) {
							marketData.setLowest(value);
						}
					}
				}
			}
		}
		
		if (quoteChanged == true) {
			// One notification per frame, sent only when at least one record matched a subscribed
			// symbol.
			new ResultNotifier().postSymbolResult((String[])subscribed.toArray(new String[0]), "10001002", 0);  //产生了一个报价通知，用于推送
		}
		System.gc();
		// The result is always "" or null.
		return "";
	}
	

	/**
	 * Only the first four bytes of the argument are read and turned into an int by
	 * DateUtils.bytesToInt.
	 */
	private int readFrameLength(byte...source) {
		byte[] lengthBytes = new byte[] {source[0], source[1], source[2], source[3]};
		return DateUtils.bytesToInt(lengthBytes);
	}

	/**
	 * 分帧的过程
	 * */
	public synchronized void parseFrames() {
		// Both public methods are synchronized on this instance, so receiveBytes cannot swap
		// inputBytes during a parse.
		try{
		// Only input that starts with the 0xFF flag (-1 signed) is split. Other input is ignored
		// and not kept, and a null buffer ends in the catch.
		if(inputBytes[0] == HeaderParts.FLAG){
			
			Logger.debug("sdasdas", " YCL -- >" + inputBytes.length);
		int i = 0;
		while (true) {
			// 剩下字节小于5，获取下一帧因剩余不足报头
			byte[] head = null;
			// With fewer than 5 bytes left the length field is not complete, so those bytes become
			// the leftover.
			if (this.inputBytes.length - i < 5) {  //1字节标志 + 4字节长度
				this.remainder = new byte[this.inputBytes.length - i];
				System.arraycopy(this.inputBytes, i, this.remainder, 0, this.remainder.length);
				break;
			}
			head = new byte[4];
			System.arraycopy(this.inputBytes, i + 1, head, 0, head.length);
			// The length counts the flag byte, since a frame is copied from i for frameLength
			// bytes; with a 40-byte buffer and a first length of 25, bytes 0 to 24 form a frame
			// and i becomes 25.
			int frameLength = readFrameLength(head);
			// A length under 5 ends the loop and discards the rest with no leftover kept.
			if (frameLength < 5) { //长度小于报头，丢弃剩余字节
				break;
			}
			// When i is 0 this means the buffer is exactly one frame, and it is added without
			// copying.
			if (frameLength == this.inputBytes.length) { //等于总的长度
				this.frames.add(this.inputBytes);
				break;
			} else if (frameLength <= this.inputBytes.length - i) { //小于剩余的长度
				// 完整socket包含一帧以上情况，提取帧
				byte[] frame = new byte[frameLength];
				System.arraycopy(this.inputBytes, i, frame, 0, frame.length);
				this.frames.add(frame); 
				i = i + frameLength; 
				continue;
			}
			else if (frameLength > this.inputBytes.length - i) { //大于剩下的长度，所以剩下的数据就不够一帧的数据,
				// 长度不足一帧，保留剩余字节
				this.remainder = new byte[frameLength - (frameLength - this.inputBytes.length + i)];
				System.arraycopy(this.inputBytes, i, this.remainder, 0, this.remainder.length);
				break;
			}
		}
		
	
		for (int m = 0; m < this.frames.size(); m++) {
			// Logon-type frames are skipped, and frames whose first byte is not the flag are
			// skipped by the check below.
			if (((byte[]) frames.get(m))[0] == HeaderParts.FLAG && ((byte[]) frames.get(m))[5] == HeaderParts.TYPE_LOGON){
				// 类型为0x12的帧不解析
			}
			else {
				if (((byte[]) frames.get(m))[0] == HeaderParts.FLAG) {
					this.parsedMessages.add(analyzeMessage((byte[]) frames.get(m))); // 解析
				}
			}
		}
		// 清空消息
		this.parsedMessages.clear();

		// Frames are cleared after each pass, so no frame is analyzed twice.
		this.frames.clear();
		}}catch(Exception e){
			// A frame that fails to parse is dropped with the rest of this read, so the next
			// read does not parse it again.
			e.printStackTrace();
			this.parsedMessages.clear();
			this.frames.clear();
		}
		
	
	}
	
	public synchronized void receiveBytes(byte[] bytes) {
		// Once two joins in a row have happened, the next call drops any leftover and resets the
		// count. A read with no leftover before it resets the count too.
		if (concatCount == 2) {
			remainder = null;
			concatCount = 0;
		}

		// 剩下的数据是否组帧
		if (remainder != null) {
			concatCount++;
			Logger.error(" AnalysisTradeMessage ", "有数据拼接情况");
			// 上一次剩下的和这一次的合并
			inputBytes = new byte[remainder.length + bytes.length];
			System.arraycopy(remainder, 0, inputBytes, 0, remainder.length);
			System.arraycopy(bytes, 0, inputBytes, remainder.length, bytes.length);
			remainder = null;
		}else{
			concatCount = 0;
			this.inputBytes = bytes;
		}

	
	}
}
