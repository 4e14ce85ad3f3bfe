package com.message.tas.tcp;

public class SymbolEncoder {
	public byte[] encodeItem(String symbol) {
		byte[] encoding = null;
		
		if (symbol == null || symbol.length() < 9) {
			return null;
		}
		encoding = new byte[9];
		String headStr = symbol.substring(0, 3);
		String nameStr = symbol.substring(3, symbol.length());
		encoding[0] = (byte) Integer.parseInt(headStr);
		encoding[1] = " ".getBytes()[0];
		System.arraycopy(nameStr.getBytes(), 0, encoding, 2, nameStr.getBytes().length);
		encoding[8] = "\u0000".getBytes()[0];//用于占位用的
		
		return encoding;
	}
	
	public byte[] encodeItems(String[] symbols) {
		byte[] encoding = null;
		
		if (symbols == null) {
			return null;
		}
		encoding = new byte[9 * symbols.length];
		for (int i = 0; i < symbols.length; i++) {
			byte[] item = encodeItem(symbols[i]);
			System.arraycopy(item, 0, encoding, i * 9, 9);
		}
		
		return encoding;
	}
}
