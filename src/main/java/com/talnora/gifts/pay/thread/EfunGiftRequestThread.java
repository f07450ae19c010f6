/*
 * Runnable that fetches the gift configuration with an HTTP GET and, on success, replaces the
 * shared item list with one EfunGiftMessageBean per JSON entry. Progress is reported through the
 * request bean's callback: before the request, after success, or an error message. The constructor
 * claims the shared thread flag in EfunPersistence. If the flag was already taken, the fields stay
 * null and run() does nothing. Otherwise run() releases the flag in its finally block.
 */
package com.talnora.gifts.pay.thread;

import android.util.Log;

import com.talnora.core.http.HttpRequest;
import com.talnora.gifts.pay.bean.EfunGiftMessageBean;
import com.talnora.gifts.pay.bean.EfuntGiftRequesBean;
import com.talnora.gifts.pay.persistence.EfunPersistence;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:请求网络，并将请求到的json串转化为EfunGiftMessageBean存储在 内存中
 */
public class EfunGiftRequestThread implements Runnable{
	
	/**
	 * JSON keys read from the response and from each item in its data array.
	 */
	private final String TYPE_CODE = "code";
	private final String TYPE_DATA = "data";
	
	private final String TYPE_PRODUCT1 ="productId1";
	private final String TYPE_PRODUCT2 ="productId2";
	private final String TYPE_PRODUCT3 ="productId3";
	
	private final String TYPE_INDUCEIMAGE ="induceImage";
	private final String TYPE_INDUCELEVEL ="induceLevel";
	
	private final String TYPE_INTERVALTIME ="showTime";
	private final String TYPE_SHOWSCREEN   ="showType";
	
	private String packageName;
	private boolean allowSdCard;
	private String requestUrl;
	
	/**
	 * 构造函数
	 * @param packageName 当前程序的包名
	 * @param allowSdCard 是否表允许创建sd卡存储
	 * @param bean 诱导储值的请求参数，提供访问地址和回调
	 */
	public EfunGiftRequestThread(String packageName,boolean allowSdCard,EfuntGiftRequesBean bean){
		// The value is true when another request already holds the flag; in that case every field
		// below is left unset.
		threadIsStart = EfunPersistence.getInstances().setThreadIsStart();
		if(!threadIsStart){//如果线程没有启动
			this.packageName = packageName;
			this.requestUrl = bean.requestUrl();
			this.allowSdCard = allowSdCard;
			this.bean = bean;
		}
	}

	EfuntGiftRequesBean bean;
	
	/**
	 * False means this instance owns the flag and may run the request.
	 */
	boolean threadIsStart = false;
	@Override
	public void run() {
		if(!threadIsStart){
			// Only the owning instance reaches the finally block that clears the flag, so a
			// skipped instance never releases another request's claim.
			try {
				bean.getCallback().efunBeforeRequest();//网络请求前
					String json = HttpRequest.get(requestUrl);
					// A null or empty body is reported as "Network request failed,".
					if(json != null && !json.equals("")){//请求到的json
						Log.i("efun", "诱导储值接口返回数据:"+json);
						JSONObject jsonObject = new JSONObject(json);
						if(jsonObject.has(TYPE_CODE)){
							String code = jsonObject.getString(TYPE_CODE);
							// Only the exact string "0000" counts as success; any other code ends
							// with an error and no items.
							if(code != null && code.equals("0000")){
								JSONArray  array = jsonObject.getJSONArray(TYPE_DATA);
								if(array != null && array.length()>0){
									// The old items are cleared only once a non-empty array
									// arrives, so every error path keeps the previous list.
									EfunPersistence.getInstances().clear();
									for(int i = 0;i<array.length();i++){
										JSONObject object = array.getJSONObject(i);
										// A failing entry throws out of the loop: entries parsed
										// before it stay in the list, and the catch reports an
										// error instead of efunAfterRequest.
										readDataNoDownLoad(object);
									}
									// efunAfterRequest is sent only on this success path, so the
									// entrance opens the billing screen only after new items were
									// stored.
									bean.getCallback().efunAfterRequest();//网络请求完毕
								}else{
									Log.i("efun", "没配置任何诱导项,活动暂未开启"+(array!=null?array.toString():null));	
									bean.getCallback().efunRequestError("No preferential found");
								}
							}else{
								Log.i("efun", "code返回值不为0000,活动暂未开启"+code);
								bean.getCallback().efunRequestError("There is no preferential treatment");
							}	
						}else{
							Log.i("efun", "服务端返回值错误，json数据未找到code值");
							bean.getCallback().efunRequestError("Json data format error, did not find 'code'");
						}
						
					}else{
						Log.i("efun", "网络有问题，没有从服务端获取到数据");
						bean.getCallback().efunRequestError("Network request failed,");
					}
			} catch (Exception e) {
				// getMessage() may be null, which reaches the handler as a null message.
				bean.getCallback().efunRequestError(e.getMessage());
				try {
					e.printStackTrace();
				} catch (Exception e2) {
				}
			}finally{
				//将线程标记设置为false
				EfunPersistence.getInstances().setThreadStop();
			}
		}
	}
	
	/**
	 * 读取单个诱导项的json，生成EfunGiftMessageBean并保存到内存中
	 * @param object 从json串中解析出来的单个实体的JSONObject
	 */
	private void readDataNoDownLoad(JSONObject object) throws Exception{
		//和谷歌支付商一致的商品ID
		String productId1 = object.getString(TYPE_PRODUCT1);
		// productId1, induceImage, induceLevel, showTime and showScreen are required, and
		// getString or getInt throws if one is missing; productId2 and productId3 stay null when
		// absent.
		String productId2 = null;
		if(object.has(TYPE_PRODUCT2)){
			productId2 = object.getString(TYPE_PRODUCT2);
		}
		
		String productId3 = null;
		if(object.has(TYPE_PRODUCT3)){
			productId3 =object.getString(TYPE_PRODUCT3);
		}
		//弹窗的图片
		String induceImage = object.getString(TYPE_INDUCEIMAGE);		
		//等级判断
		int induceLevel = object.getInt(TYPE_INDUCELEVEL);
		//等级判断的时间间隔
		long showTime = object.getLong(TYPE_INTERVALTIME);
		//显示的屏幕方向
		int showScreen = object.getInt(TYPE_SHOWSCREEN);
	
		// The constructor order differs from the read order: showTime and showScreen come before
		// induceLevel.
		EfunGiftMessageBean  giftBean = new EfunGiftMessageBean(productId1, productId2, productId3,induceImage, showTime,showScreen,induceLevel);
		EfunPersistence.getInstances().addGiftsBean(giftBean);
		Log.i("efun", "成功创建EfunVipPaymentBean:"+giftBean.toString());
	}
	
	private boolean notEmpt(String str){
		return (str!=null&&!str.equals(""));
	}
}
