/*
 * Process-wide singleton holding shared state in static fields: a list of gift items, a map of
 * callbacks by string key, and a flag that lets only one gift request run at a time. The request
 * thread fills the list and the entrance reads its size. The list and map are plain unsynchronized
 * collections; only the two flag methods are synchronized.
 */
package com.talnora.gifts.pay.persistence;

import com.talnora.gifts.pay.bean.EfunGiftMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:用来存储各种对象的单例的仓库
 */
public class EfunPersistence {
	private static EfunPersistence instance = new EfunPersistence();
	//存储诱导品项的列表
	private static final List<EfunGiftMessageBean> list =new ArrayList<EfunGiftMessageBean>();
	private EfunPersistence(){
		
	}
	
	//存储各种回调函数的Map
	private static final Map<String,Object> map = new HashMap<String,Object>();
	public static EfunPersistence getInstances(){
		return instance;
	}
	
	//map的key
	//支付回调函数key
	public static final String MAPKEY_BILLING = "dialog_billing";
	//dialog回调函数key
	public static final String MAPKEY_DIALOG = "dialog_callback";
	
	/**
	 * 清空内存存储容器
	 */
	public void clear(){
		// Only the item list is emptied; stored callbacks stay in the map.
		list.clear();
	}
	
	/**
	 * 将EfunGiftMessageBean添加到list
	 */
	public void addGiftsBean(EfunGiftMessageBean bean){
		list.add(bean);
	}
	
	/**
	 * 获取列表内的EfunGiftMessageBean
	 * @param index
	 * @return 
	 */
	public EfunGiftMessageBean getGiftsBean(int index){
		// An index at or past the end returns null; a negative index passes this check and
		// list.get throws IndexOutOfBoundsException.
		if(list.size()>index ){
			return list.get(index);
		}
		return null;	
	}
	
	/**
	 * 
	 * @return 内存列表的长度
	 */
	public int size(){
		return list.size();	
	}
	
	//是否成功开启线程
	private static boolean threadIsStart = false;
	/**获取当前线程的启动状态，并且将线程标记设置为true*/
	public synchronized boolean setThreadIsStart(){
		// Returns the previous value: the first caller gets false and now owns the flag, and later
		// callers get true until setThreadStop runs.
		boolean starting = threadIsStart;
		if(!threadIsStart){
			threadIsStart = true;
		}
		return starting;
	}
	
	/**将线程的启动标记设为false*/
	public synchronized void setThreadStop(){
		threadIsStart = false;
	}
	
	/**map集合部分*/
	public void setCallbackToMap(String key,Object object){
		// A second put with the same key replaces the earlier callback.
		map.put(key, object);
	}
	
	public Object getCallbackFromMap(String key){
		if(map != null && map.containsKey(key)){
			return map.get(key);
		}
		return null;
	}
}
