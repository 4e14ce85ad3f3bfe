/*
 * Holds bank transfer data in one shared instance: key data, sign data and six lists that are
 * created on first access. getInstance empties the account, day, URL and ticket lists whenever the
 * login account is "". The static cipher getters hand out their fixed values only while a login
 * account is set.
 */
package com.message.tas.global;

import com.message.tas.glodAccess.data.BankKeyData;
import com.message.tas.glodAccess.data.BankSignData;
import com.sellatro.tas.global.GlobalApplication;

import java.util.ArrayList;

/**
 * 出入金 global 数据中心
 */
public class BankDataStore {
	/**
	 * Created on the first getInstance call; nothing here sets it back to null.
	 */
	private static BankDataStore instance=null;
	private BankKeyData  keyData;
	private BankSignData  signData;
	/**
	 * All lists start as null. Their getters create them on first use, so callers never get null
	 * back.
	 */
	private ArrayList  accountList =null;
	private ArrayList  dayList =null;
	private ArrayList  urlList =null;
	private ArrayList  ticketList =null; 
	private ArrayList  pendingList =null; 
	private ArrayList  historyList =null; 
	
	/**
	 * Every call with an empty login account empties the account, day, URL and ticket lists. Pending
	 * and history lists, key data and sign data are left as they are.
	 */
	public static BankDataStore getInstance(){
		if(instance==null) instance=new BankDataStore();
		// A null login account does not equal "", so no clearing happens in that case.
		if("".equals(GlobalApplication.getInstance().getLoginAccount())){
			instance.clearAll();
		}
		return instance;
	}
	
	/**
	 * Returns "" while no login account is set, and the same applies to the IV and salt getters.
	 */
	public static String getCipherKey(){
		String key = "";
		if (!GlobalApplication.getInstance().getLoginAccount().equals(""))
			key = "YOUR_CIPHER_KEY";
		
		return key;
	}
	
	public static String getCipherIv(){
		String iv = "";
		if (!GlobalApplication.getInstance().getLoginAccount().equals(""))
			iv = "YOUR_CIPHER_IV";
		
		return iv;
	}
	
	public static String getCipherSalt(){
		String salt = "";
		if (!GlobalApplication.getInstance().getLoginAccount().equals(""))
			salt = "YOUR_CIPHER_SALT";
		
		return salt;
	}
	
	private void clearAll(){
		// Going through the getters creates any list that is still null before it is cleared.
		getAccountList().clear();
		getDayList().clear();
		getUrlList().clear();
		getTicketList().clear();
	}
	
	public void setKeyData(BankKeyData  data){
		this.keyData =data;
	}
	
	public void setSignData(BankSignData  data){
		this.signData =data;
	}
	
	public ArrayList  getTicketList(){
		if(ticketList ==null) ticketList =new ArrayList ();
		return ticketList ;
	}
	
	public ArrayList  getAccountList(){
		if(accountList ==null) accountList =new ArrayList ();
		return accountList ;
	}
	
	public ArrayList  getDayList(){
		if(dayList ==null) dayList =new ArrayList ();
		return dayList ;
	}
	
	public ArrayList  getUrlList(){
		if(urlList ==null) urlList =new ArrayList ();
		return urlList ;
	}
	
	public BankKeyData  getKeyData(){
		// Creates an empty BankKeyData on the first call, unlike getSignData, which returns null
		// until setSignData is called.
		if(keyData ==null) keyData =new BankKeyData ();
		return keyData ;
	}
	
	public BankSignData  getSignData(){
		return signData ;
	}
	
	public ArrayList getHistoryList() {
		// The pending and history lists are not touched by clearAll, so they survive the clearing
		// in getInstance.
		if(historyList==null) historyList=new ArrayList();
		return historyList;
	}

	public ArrayList getPendingList() {
		if(pendingList==null) pendingList=new ArrayList();
		return pendingList;
	}
}
