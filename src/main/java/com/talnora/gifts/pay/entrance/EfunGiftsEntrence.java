/*
 * Singleton entry point that opens the gift screens in two ways. starPayDialog stores its callback
 * in the shared EfunPersistence map and starts EfunGiftsActivity at once with the amounts, item
 * image and orientation. setPayGifts stores the billing callback, checks the goods type and level,
 * and starts EfunGiftRequestThread on a new thread. That thread reports back through the request
 * bean's callback, which posts messages to a Handler. The Handler calls networkCallback on its own
 * thread, and when the request finishes with items stored it opens the activity in billing mode.
 */
package com.talnora.gifts.pay.entrance;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.gifts.pay.activity.EfunGiftsActivity;
import com.talnora.gifts.pay.annotation.EfunStore;
import com.talnora.gifts.pay.bean.EfuntGiftRequesBean;
import com.talnora.gifts.pay.callback.EfunGiftPaymentCallback;
import com.talnora.gifts.pay.callback.EfunGiftRequestCallback;
import com.talnora.gifts.pay.callback.EfunNetworkCallback;
import com.talnora.gifts.pay.callback.EfunPayDialogCallback;
import com.talnora.gifts.pay.persistence.EfunPersistence;
import com.talnora.gifts.pay.thread.EfunGiftRequestThread;
import com.talnora.krui.callback.EfunRestarGameCallback;
import com.talnora.platform.login.comm.bean.LoginParameters;

/**
 * 
 * @Description:礼包功能，对外的入口类
 */
public class EfunGiftsEntrence {

	//横屏参数0
	public static final int SCREEN_LANDSCAPE = 0;
    //竖屏参数1
	public static final int SCREEN_PORTRAIT = 1;
	
	//购买谷歌石头
	public final static int PAYSTORE_G = 1;
	//购买魔法石
	public final static int PAYSTORE_T = 2;
	
	/**
	 * Eagerly created; the private constructor below keeps this the only instance, shared by every
	 * caller.
	 */
	private static EfunGiftsEntrence  instance =new EfunGiftsEntrence();
	private EfunGiftsEntrence(){}
	public static EfunGiftsEntrence getEntrence(){
		return instance;
		
	}
	
	/**
	 * 
	 * @param context 安卓上下文
	 * @param payRmbMoney 支付金额
	 * @param payStoneMoney 对应的游戏内货币
	 * @param payItemResID 品项图片资源ID
	 * @param screenlayout 横竖屏参数：0横屏，1竖屏。
	 * @param back 支付结果回调
	 */
	public void starPayDialog(Context context,@NonNull String payRmbMoney,@NonNull String payStoneMoney,@NonNull int payItemResID,int screenlayout,@NonNull EfunPayDialogCallback back){
		Intent intent = new Intent();
		intent.setClass(context, EfunGiftsActivity.class);
		// Stored under MAPKEY_DIALOG before the activity starts; HashMap.put replaces any callback
		// left by an earlier call.
		EfunPersistence.getInstances().setCallbackToMap(EfunPersistence.MAPKEY_DIALOG,back);
		// TYPE_DIALOG opens the direct pay dialog. The handler below sends TYPE_BILLING for the gift screen.
		intent.putExtra(EfunGiftsActivity.TYPE_KEY, EfunGiftsActivity.TYPE_DIALOG);	
		intent.putExtra(EfunGiftsActivity.DIALOG_MONEY,payRmbMoney );
		intent.putExtra(EfunGiftsActivity.DIALOG_STONE,payStoneMoney);
		intent.putExtra(EfunGiftsActivity.DIALOG_PAYID,payItemResID );
		intent.putExtra(EfunGiftsActivity.SCREEN_ORIENTATION, screenlayout);
		
		context.startActivity(intent);
	}
	
	/**
	 * 统一入口。
	 * @param goodsType : PAYSTORE_G 或者 PAYSTORE_T
	 * @param level 玩家等级（数字字符串）
	 */
	public void setPayGifts(Context context,@EfunStore int goodsType,@NonNull String level,@NonNull EfunGiftPaymentCallback vipCallback,EfunNetworkCallback networkCallback){
		// The billing callback is stored before validation, so it replaces the previous one even
		// when the checks below reject the call.
		EfunPersistence.getInstances().setCallbackToMap(EfunPersistence.MAPKEY_BILLING,vipCallback);
		// Each failed check only logs and clears this flag; no request is made unless all three
		// checks pass.
		boolean isRight = true;
		if(goodsType != PAYSTORE_G&&goodsType != PAYSTORE_T){
			Log.i("efun", "setPayGifts接口 payStone参数越界");
			isRight = false;
		}
		
		if(level == null||level.equals("")){
			Log.i("efun", "setPayGifts接口传入level为空");
			isRight = false;
		}
		
		try {
			int playerLevel = Integer.parseInt(level);
			// A high level only logs an error and still passes: "20000" is sent as is, while "12a"
			// fails parsing and blocks the request.
			if(playerLevel > 10000){
				Log.e("efun", "当前玩家等级为:"+playerLevel+"超出预期的10000级，请确认是否传错");
			}
		} catch (Exception e) {
			Log.i("efun", "setPayGifts接口传入level不是出数字");
			isRight = false;
		}
		
		if(isRight){
			String versionCode = EfunLocalUtil.getVersionCode(context);
			String gameCode = EfunResourceUtil.findStringByName(context, "efunGameCode");
			LoginParameters user = EfunRestarGameCallback.getUser(context);
			// String concatenation turns the user id into a string for the request bean.
			String userId = ""+user.getUserId();	
			// Level is passed as the original string; currency and request URL are fixed for every
			// call.
			EfuntGiftRequesBean giftRequesBean = new EfuntGiftRequesBean(gameCode,userId,goodsType,context.getPackageName(),versionCode,level,"USD","https://pay.vendor.example/configCard_getPayInduce.shtml");
			
			// The callbacks below run on the request thread and only post messages: what 1 means
			// before the request, 2 means finished, 3 means error with the text in obj.
			final Handler handler = createHandler(context,networkCallback);
			giftRequesBean.setCallback(new EfunGiftRequestCallback(){
				@Override
				public void efunRequestError(String errString) {
					Message  msg =handler.obtainMessage();
					msg.what = 3;
					msg.obj  = errString;
					handler.sendMessage(msg);
				}

				@Override
				public void efunBeforeRequest() {
					Message  msg =handler.obtainMessage();
					msg.what = 1;
					handler.sendMessage(msg);
				}

				@Override
				public void efunAfterRequest() {
					Message  msg =handler.obtainMessage();
					msg.what = 2;
					handler.sendMessage(msg);
				}});
			// The EfunGiftRequestThread constructor runs here on the caller's thread and claims
			// the shared thread flag; if another request still holds it, run() does nothing and no
			// message is posted.
			new Thread(new EfunGiftRequestThread(context.getPackageName(), true,giftRequesBean)).start();
		}
	}
	
	/**
	 * 
	 * @param context
	 * @param networkCallback
	 * @return
	 */
	private Handler createHandler(final Context context,final EfunNetworkCallback networkCallback){
		// A Handler built with no Looper binds to the calling thread's looper, so setPayGifts must
		// be called from a thread that has one, normally the main thread.
		return new Handler(){

			@Override
			public void handleMessage(Message msg) {
				// 1:请求前 2:请求完毕 其他:请求报错
				if(msg.what == 1){
				
					if(networkCallback != null){
						networkCallback.beforeRequestInUIThread();
						Log.i("efun", "诱导储值EfunGiftsEntrence.java 网络请求前,当前有回调函数");
					}else{
						Log.i("efun", "诱导储值EfunGiftsEntrence.java 网络请求前,当前回调函数为null");
					}
				}else if(msg.what == 2){
					if(networkCallback != null){
						networkCallback.afterRequestInUIThread();
						Log.i("efun", "诱导储值EfunGiftsEntrence.java 网络请求完毕,当前有回调函数");
					}else{
						Log.i("efun", "诱导储值EfunGiftsEntrence.java 网络请求完毕,当前回调函数为null");
					}
					
					// The billing screen opens only if the shared list, filled by the request
					// thread, holds at least one item.
					int sizeNow = EfunPersistence.getInstances().size();
					if(sizeNow > 0){
						Log.i("efun", "成功从服务器端获取到了诱导品项，开启诱导界面");
						Intent intent = new Intent();
						intent.setClass(context, EfunGiftsActivity.class);
						intent.putExtra(EfunGiftsActivity.TYPE_KEY, EfunGiftsActivity.TYPE_BILLING);	

						context.startActivity(intent);
					}else{
						Log.i("efun", "从服务端获取诱导品项失败，诱导界面不开启");
					}
				}else{
					// Any what other than 1 or 2 is treated as an error; a null obj gives a null
					// message, which is logged as "null".
					String err = null;
					if(msg.obj == null){
						err = null;
					}else{
						err = msg.obj.toString();
					}
					Log.i("efun", "诱导储值EfunGiftsEntrence.java 网络请求报错"+err);
					if(networkCallback != null){
						networkCallback.requestError(err);
						Log.i("efun", "诱导储值EfunGiftsEntrence.java 网络请求报错,当前有回调函数");
					}else{
						Log.i("efun", "诱导储值EfunGiftsEntrence.java 网络请求报错,当前原厂回调为null");
					}
				}			
			}
			
		};
	}
}
