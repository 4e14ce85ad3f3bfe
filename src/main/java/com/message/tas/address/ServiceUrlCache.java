/*
 * Caches service addresses by service type id and turns them into connection URLs. loadAddresses
 * copies each incoming ServiceAddresses whose state is "0" into a CachedAddress, places it in its
 * type's list through insertSorted, then calls buildUrls to rebuild every URL list from all stored
 * records and sets loginState to 1. getUrl reads the first built URL of a type and getFirstAddress
 * the first raw uri, so list order decides which server is used. Records build up over loads until
 * clear or resetConnection empties both maps.
 */
package com.message.tas.address;

import com.sellatro.tas.business.control.identification.ServiceAddresses;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.global.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 通讯地址缓存，含排序
 */
public class ServiceUrlCache {
	/**
	 * Maps a service type id string to an ArrayList of CachedAddress. It is created on the first
	 * accepted record, and each later insert re-sorts the list with AddressComparator.
	 */
	private HashMap recordsByType=null;
	/**
	 * Uses the same keys as recordsByType, each mapped to a list of URL strings in record order;
	 * only buildUrls fills it.
	 */
	private HashMap urlsByType=null;
	private AccountStore recordHolder = new AccountStore();
	/**
	 * 1 once addresses are loaded, 0 after a reset.
	 */
	private int loginState = 0;
	
	/*
	 * 返回第一个余额不大于在线余额的记录位置，没有则返回 0
	 */
	private int findInsertIndex(String type,ServiceAddresses address){
		CachedAddress tempRecord=null;
		// The type's list must already exist; insertSorted calls this only after finding it.
		// Example: balances 9, 7, 3 against an online balance of 5 give index 2.
		for (int i=0;i<((ArrayList)recordsByType.get(type)).size();i++){
			tempRecord=(CachedAddress)((ArrayList)recordsByType.get(type)).get(i);
			if(tempRecord.getBalance().compareTo(address.getOnLineBalance())<=0){
				return i;
			}
		}
		// This is also 0 when every balance is larger, and insertSorted turns that into index 1 by
		// adding one.
		return 0;
	}
	
	/**
	 * Returns the index of the first record whose group differs from lineGroup, or 0 if every
	 * record matches or the list is empty.
	 */
	private int findFirstDifferent(String lineGroup,String type){
		CachedAddress tempRecord=null;
		// Example: groups "A", "A", "B" with lineGroup "A" give 1, so the new record lands ahead
		// of the first other group before sorting.
		for (int i=0;i<((ArrayList)recordsByType.get(type)).size();i++){
			tempRecord=(CachedAddress)((ArrayList)recordsByType.get(type)).get(i);
			if(!lineGroup.equals(tempRecord.getGroup())){
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * The first record of a type starts a new list and skips the group and balance logic below.
	 */
	private void insertSorted(String lineGroup,CachedAddress record,ServiceAddresses address){
		// A record is filed under its own service type id; the address passed in only supplies the
		// online balance used below.
		if(recordsByType.get(record.getServiceTypeId())==null){
			ArrayList records=new ArrayList();
			records.add(record);
			recordsByType.put(record.getServiceTypeId(), records);
		}else{
			// "0" acts as a wildcard group on either side. If both groups are real and differ, the
			// record is dropped.
			if((!"0".equals(lineGroup))&&(!"0".equals(record.getGroup()))){
				if(!lineGroup.equals(record.getGroup())){
		       		   return;
		        }
			}
			// When the list's first balance exceeds the online balance, the record goes one past
			// findInsertIndex; otherwise it goes at findFirstDifferent. Example: balances 9 and 7
			// with online balance 5 find no match, so the index is 0 + 1 and the record sits
			// between them.
			if(((CachedAddress)((ArrayList)recordsByType.get(record.getServiceTypeId())).get(0)).getBalance().compareTo(address.getOnLineBalance())>0){
				((ArrayList)recordsByType.get(record.getServiceTypeId())).add(findInsertIndex(record.getServiceTypeId(),address)+1, record);
			}else{
				((ArrayList)recordsByType.get(record.getServiceTypeId())).add(findFirstDifferent(lineGroup,record.getServiceTypeId()), record);
			}
			// The full sort decides the final order. Because Collections.sort keeps the existing
			// order of records the comparator ranks as equal, the index chosen above only matters
			// among those records.
			Collections.sort(((ArrayList)recordsByType.get(record.getServiceTypeId())), new AddressComparator(this));
		}
	}
	
	/**
	 * Rebuilds urlsByType for a fixed set of type ids: 25, 27, 26, 28, 29, 30, 9 and 31. Other
	 * type ids get no URL list, so getUrl returns "" for them even when records exist.
	 */
	private void buildUrls()
	{
		StringBuffer urlBuffer = null;
		if(urlsByType==null){
			urlsByType=new HashMap();
		}
		// Cleared first, so a type whose first uri is now empty after re-sorting loses its old
		// URLs.
		urlsByType.clear();
		
		ArrayList urls;
		if(recordsByType.get(String.valueOf(25))!=null
				&& ((ArrayList)recordsByType.get(String.valueOf(25))).size()>0
				&& ((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(25))).get(0)).getUri().length()!=0){//交易WS服务
			
			urls=new ArrayList();
			for(int i=0;i<((ArrayList)recordsByType.get(String.valueOf(25))).size();i++){
				urlBuffer = new StringBuffer();
				urlBuffer.append("ws://");		
				urlBuffer.append(((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(25))).get(i)).getUri());
				urlBuffer.append("/BusinessService");
				
				urls.add(urlBuffer.toString());
			}
			urlsByType.put(String.valueOf(25),urls);
		}
		//电话WS服务
		if(recordsByType.get(String.valueOf(27))!=null
				&& ((ArrayList)recordsByType.get(String.valueOf(27))).size()>0
				&& ((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(27))).get(0)).getUri().length()!=0){
			
			urls=new ArrayList();
			for(int i=0;i<((ArrayList)recordsByType.get(String.valueOf(27))).size();i++){
				urlBuffer = new StringBuffer();
				urlBuffer.append("ws://");		
				urlBuffer.append(((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(27))).get(i)).getUri());
				urlBuffer.append("/PhoneService");
				
				urls.add(urlBuffer.toString());
			}
			urlsByType.put(String.valueOf(27),urls);
		}
		//交易HTTP服务
		if(recordsByType.get(String.valueOf(26))!=null
				&& ((ArrayList)recordsByType.get(String.valueOf(26))).size()>0
				&& ((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(26))).get(0)).getUri().length()!=0){//交易http服务
			
			urls=new ArrayList();
			for(int i=0;i<((ArrayList)recordsByType.get(String.valueOf(26))).size();i++){
				urlBuffer = new StringBuffer();
				urlBuffer.append("http://");		
				urlBuffer.append(((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(26))).get(i)).getUri());
				urlBuffer.append("/BusinessService");
				
				urls.add(urlBuffer.toString());
			}
			urlsByType.put(String.valueOf(26),urls);
		}
		
		//行情HTTP服务
		if(recordsByType.get(String.valueOf(28))!=null
				&& ((ArrayList)recordsByType.get(String.valueOf(28))).size()>0
				&& ((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(28))).get(0)).getUri().length()!=0){
			
			urls=new ArrayList();
			for(int i=0;i<((ArrayList)recordsByType.get(String.valueOf(28))).size();i++){
				urlBuffer = new StringBuffer();
				urlBuffer.append("http://");		
				urlBuffer.append(((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(28))).get(i)).getUri());
				urlBuffer.append("/QuoteApplicationService");
				
				urls.add(urlBuffer.toString());
			}
			urlsByType.put(String.valueOf(28),urls);
		}
		// Type 29 gets the same ws scheme and /PhoneService path as type 27.
		if(recordsByType.get(String.valueOf(29))!=null
				&& ((ArrayList)recordsByType.get(String.valueOf(29))).size()>0
				&& ((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(29))).get(0)).getUri().length()!=0){
			
			urls=new ArrayList();
			for(int i=0;i<((ArrayList)recordsByType.get(String.valueOf(29))).size();i++){
				urlBuffer = new StringBuffer();
				urlBuffer.append("ws://");		
				urlBuffer.append(((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(29))).get(i)).getUri());
				urlBuffer.append("/PhoneService");
				
				urls.add(urlBuffer.toString());
			}
			urlsByType.put(String.valueOf(29),urls);
		}
		//上一日行情HTTP服务
		if(recordsByType.get(String.valueOf(30))!=null
				&& ((ArrayList)recordsByType.get(String.valueOf(30))).size()>0
				&& ((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(30))).get(0)).getUri().length()!=0){
			
			urls=new ArrayList();
			for(int i=0;i<((ArrayList)recordsByType.get(String.valueOf(30))).size();i++){
				urlBuffer = new StringBuffer();
				urlBuffer.append("http://");		
				urlBuffer.append(((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(30))).get(i)).getUri());
				// The path adds a segment after /QuoteApplicationService, unlike type 28.
				urlBuffer.append("/QuoteApplicationService/GetLastDayQuotes");
				
				urls.add(urlBuffer.toString());
			}
			urlsByType.put(String.valueOf(30),urls);
		}
		
		//新闻服务
		if(recordsByType.get(String.valueOf(9))!=null
				&& ((ArrayList)recordsByType.get(String.valueOf(9))).size()>0
				&& ((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(9))).get(0)).getUri().length()!=0){
			
			urls=new ArrayList();
			for(int i=0;i<((ArrayList)recordsByType.get(String.valueOf(9))).size();i++){
				urlBuffer = new StringBuffer();
				urlBuffer.append("http://");		
				urlBuffer.append(((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(9))).get(i)).getUri());
				urlBuffer.append("/NewsApplicationService");
				
				urls.add(urlBuffer.toString());
			}
			urlsByType.put(String.valueOf(9),urls);
		}
		// Type 31 uses each uri as stored, with no scheme or path added.
		if(recordsByType.get(String.valueOf(31))!=null
				&& ((ArrayList)recordsByType.get(String.valueOf(31))).size()>0
				&& ((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(31))).get(0)).getUri().length()!=0){
			
			urls=new ArrayList();
			for(int i=0;i<((ArrayList)recordsByType.get(String.valueOf(31))).size();i++){
				urlBuffer = new StringBuffer();
				urlBuffer.append(((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(31))).get(i)).getUri());
				
				urls.add(urlBuffer.toString());
			}
			urlsByType.put(String.valueOf(31),urls);
		}
	}
	
	/**
	 * Counts service types that hold records, not addresses; this is 0 before the first load.
	 */
	public int size(){
		if(recordsByType!=null)
			return recordsByType.size();
		else
			return 0;
	}
	
	public String getUrl(int type){
		String url="";
		if(urlsByType==null) return url;
		
		try{
			// For a type with no list, get returns null and the following call throws; the empty
			// catch turns that into "".
			url=(String)((ArrayList)urlsByType.get(String.valueOf(type))).get(0);
		}catch(Exception ex){
			
		}
		
		return url;
	}
	
	public void loadAddresses(ArrayList addrs){
		// Null or empty input leaves the cache, the URLs and loginState as they were.
		if((addrs==null) || (addrs.size()==0)) return;
		CachedAddress record=null;
		// Read once, so every insert in this batch uses the same line group.
		String lineGroup=AppConfig.lineGroup;
		for(int i=0;i<addrs.size();i++){
			// Only addresses whose state is "0" are kept; all others are skipped without any
			// record.
			if(((ServiceAddresses)addrs.get(i)).getState().equals("0")){
				record=new CachedAddress();
				record.setGroup(((ServiceAddresses)addrs.get(i)).getGroup());
				record.setLastModify(((ServiceAddresses)addrs.get(i)).getLastModify());
				record.setMax(((ServiceAddresses)addrs.get(i)).getMax());
				record.setOnline(((ServiceAddresses)addrs.get(i)).getOnline());
				record.setProductContractCollection(((ServiceAddresses)addrs.get(i)).getProductContractCollection());
				record.setServiceProvider(((ServiceAddresses)addrs.get(i)).getServiceProvider());
				record.setServiceTypeId(((ServiceAddresses)addrs.get(i)).getServiceTypeId());
				record.setState(((ServiceAddresses)addrs.get(i)).getState());
				record.setUri(((ServiceAddresses)addrs.get(i)).getUri());
				record.setUserOnlines(((ServiceAddresses)addrs.get(i)).getUserOnlines());
				if(recordsByType==null)
					recordsByType=new HashMap();
				// The source ServiceAddresses is passed along because insertSorted compares
				// balances against its online balance.
				insertSorted(lineGroup,record,((ServiceAddresses)addrs.get(i)));
			}
		}
		
		// URLs are rebuilt from every stored record, including those from earlier loads, since
		// nothing here clears recordsByType.
		buildUrls();
		// After clear the map stays non-null, so a later load sets 1 even when it accepts no
		// address.
		if(recordsByType!=null) loginState=1;
	}
	
	public int getLoginState(){
		return loginState;
	}
	
	/**
	 * Forgets the addresses, so the next login loads them again.
	 */
	public void resetConnection(){
		// clear empties the maps but keeps them, so getFirstAddress and hasAllTypes see no types
		// until the next load.
		clear();
		loginState=0;
	}
	
	/**
	 * Before a load with at least one state "0" address of the type there is none, and the
	 * answer is "".
	 */
	public String getFirstAddress(int type){
		if(recordsByType==null || recordsByType.get(String.valueOf(type))==null) return "";
		// Returns the uri without a scheme or path, unlike getUrl. A type's list is never empty
		// once present, because it is created holding one record and nothing removes entries.
		return ((CachedAddress)((ArrayList)recordsByType.get(String.valueOf(type))).get(0)).getUri();
	}
	
	public void clear(){
		 // Both maps are emptied in place, not set to null.
		 if((recordsByType!=null) && (recordsByType.size()>0)) recordsByType.clear();
		 if((urlsByType!=null) && (urlsByType.size()>0)) urlsByType.clear();
	}
	
	/**
	 * Null types gives false and an empty list gives true. Each entry goes through String.valueOf,
	 * so Integer and String ids both match. Before any load has stored an address, no type is
	 * there.
	 */
	public boolean hasAllTypes(ArrayList types){
		boolean allOK=false;
		if(types!=null){
			for(int i=0;i<types.size();i++){
				// Returns false at the first id missing from recordsByType.
				if(recordsByType==null || recordsByType.get(String.valueOf(types.get(i)))==null) return allOK;
			}
			allOK=true;
		}
		
		return allOK;
	}
	
}
