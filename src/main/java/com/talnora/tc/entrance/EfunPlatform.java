/*
 * Wraps a game's calls to login, user-center, sharing, ads, tracking, Google Play payment and the
 * Glink community SDK behind one lazily created singleton. Most methods forward straight to
 * EfunManager.init(context) or another SDK entry point. Payment takes the longest path:
 * efunGooglePay registers a wallet listener, looks up the display labels for the product id, shows
 * a confirm dialog, and on confirm starts BillingActivity with the order fields in a bundle. The
 * wallet listener then reports success or failure to the caller's EfunReportListener.
 */
package com.talnora.tc.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.core.tools.EfunReportListener;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.gifts.pay.callback.EfunPayDialogCallback;
import com.talnora.gifts.pay.entrance.EfunGiftsEntrence;
import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.invite.entry.EfunFaceBookInviteEntry;
import com.talnora.krui.callback.EfunRestarGameCallback;
import com.talnora.krui.callback.EfunRestarGameImpl;
import com.talnora.krui.inter.EfunManager;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.tc.ads.AdvertUtil;
import com.talnora.tc.google.BillingActivity;
import com.talnora.web.ads.core.EfunOpenWeb;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.naver.glink.android.sdk.Glink;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EfunPlatform {
	private static EfunPlatform instance = null;
	
	private EfunPlatform() {
		
	}
	public static EfunPlatform getInstance(){
		// Creates the instance on the first call and returns that same instance on every later
		// call.
		return(instance!=null) ? instance : (instance = new EfunPlatform());
	}
	
	/** 初始化服务器广告 */
	public void efunAds(Activity activity){
		EfunAdsPlatform.initEfunAdsS2S(activity);
	}
	
	/** 登录接口 */
	public void egEfunLogin(Context ctx,OnEfunLoginListener onEfunLoginListener){
		EfunManager.init(ctx).efunBaseLogin(onEfunLoginListener,false);
		
	}
	
	/** 付款接口 */
	public void efunGooglePay(final Context ctx, final String userId, final String creditId, final String serverCode,final String efunLevel, final String remark, final String skuPayId, final EfunReportListener listener){

		// Each call registers a listener with the wallet service. The result bean's success flag
		// chooses between efunWallet, which gets the two order ids with the other six arguments
		// null, and efunError. With a null listener the result is dropped.
		EfunWalletService.getInstance().addWalletListeners(new EfunWalletListener() {
			
			@Override
			public void efunWallet(EfunBaseWalletBean bean) {

				if (bean.isPurchaseSuccess()) {
					if (listener != null) {
						listener.efunWallet(bean.getEfunOrderId(), bean.getOrderId()
								, null, null, null, null, null, null);
					}
				} else {

					if (listener != null) {
						listener.efunError();
					}
				}
			}
		});

		// Only ids known to getPayItem give a three-element array. For any other id, or a null or
		// empty one, no dialog is shown and this path makes no callback.
		String[] payItem = getPayItem(skuPayId);
		if (payItem!=null && payItem.length==3) {
			// The third element is a drawable name resolved at runtime; getIdentifier returns 0
			// when no drawable has that name.
			int resId= ctx.getResources().getIdentifier(payItem[2], "drawable", ctx.getPackageName());
			EfunGiftsEntrence.getEntrence().starPayDialog(ctx, payItem[0], payItem[1], resId, 0, new EfunPayDialogCallback() {
				@Override
				public void onSuccess() {
					// These bundle keys must match the ones BillingActivity.initGoogleOrderBean
					// reads back. "roleId" is filled from creditId.
					Intent intent = new Intent(ctx, BillingActivity.class);
				    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				    Bundle bundle = new Bundle();
			    	bundle.putString("userId", userId); 
			    	bundle.putString("creditId", creditId); 
			    	bundle.putString("serverCode", serverCode); 
			    	bundle.putString("remark", remark); 
			    	bundle.putString("roleId", creditId); 
			    	bundle.putString("level", efunLevel);
			    	bundle.putString("skuPayId", skuPayId);
			    	bundle.putString("paystore", "google");
			    	
			    	intent.putExtras(bundle);
			    	
			    	ctx.startActivity(intent);
					
				}
				
				@Override
				public void onCancle() {
					// A cancelled dialog is reported through efunError, just like a failed
					// purchase, so the caller cannot tell the two apart.
					if(listener!=null){//错误
						listener.efunError();
					}
				}
			});
		}
	}
	
	/**
	 * Maps a product id to {price label, item label, drawable name} by exact string match. For
	 * example, EFUN_PAY_03 gives "13,200원", "530금화" and "efun_kr_pay_530". Any unmatched id
	 * returns null.
	 */
	private String[] getPayItem(String payId){
		String[] payItem = null;
		if (payId!=null && !"".equals(payId)) {
			if (payId.equals(BillingActivity.EFUN_PAY_01)) {
				payItem = new String[]{"1,300원", "50금화", "efun_kr_pay_50"}; 
			}else if (payId.equals(BillingActivity.EFUN_PAY_02)) {
				payItem = new String[]{"6,600원", "260금화", "efun_kr_pay_260"};
			}else if (payId.equals(BillingActivity.EFUN_PAY_03)) {
				payItem = new String[]{"13,200원", "530금화", "efun_kr_pay_530"};
			}else if (payId.equals(BillingActivity.EFUN_PAY_04)) {
				payItem = new String[]{"26,500원", "1080금화", "efun_kr_pay_1080"};
			}else if (payId.equals(BillingActivity.EFUN_PAY_05)) {
				payItem = new String[]{"40,000원", "1650금화", "efun_kr_pay_1650"};
			}else if (payId.equals(BillingActivity.EFUN_PAY_06)) {
				payItem = new String[]{"66,000원", "2800금화", "efun_kr_pay_2800"};
			}else if (payId.equals(BillingActivity.EFUN_PAY_07)) {
				payItem = new String[]{"132,000원", "5700금화", "efun_kr_pay_5700"};
			}else if (payId.equals(BillingActivity.EFUN_PAY_08)) {
				payItem = new String[]{"6,600원", "은빛휘장", "efun_kr_pay_mc_pt"};
			}else if (payId.equals(BillingActivity.EFUN_PAY_09)) {
				payItem = new String[]{"26,500원", "금빛휘장", "efun_kr_pay_mc_baijin"};
			}
		}
		return payItem;
	}
	
	
	/** 个人中心 */
	public void efunUserCenter(final Context context,EfunRestarGameImpl restar,String serverCode, String userId, String vipLel , String roleId, String roleName){
		// The forward passes its arguments in a different order (role id, role name, server code,
		// VIP level), and userId is not passed on.
		EfunManager.init(context).efunUserCenter(context, restar, roleId, roleName, serverCode, vipLel);
	}
	
	/** 切换账号 */
	public void changeAccount(Context context , OnEfunLoginListener efunLoginListener){
		EfunManager.init(context).efunRestarGame(efunLoginListener);
	} 
	
	/** 判断有没有登录历史*/
	public boolean efunHasUser(Context context){
		return EfunManager.init(context).efunHasUser(context);
	}
	
	/** 设置Kakao分享内容  */
	public void efunKakaoShareWidthDownload(Context context,String messageOnline, String imgURL, String downloadText){
		EfunManager.init(context).efunKakaoShareWidthDownload(context,messageOnline, imgURL, downloadText); 
	} 
	
	/** WebView */
	public void efunOpenAdsWall(Activity act ,boolean isShow, EfunAdsWeb.CloseCallBack callBack){
		// The show flag is saved to shared preferences before the wall opens.
		setSharedPre(act,isShow);
		EfunAdsWeb adsWeb = new EfunOpenWeb();
		
		String userId = "";
		String timestamp = "";
		String sign = "";
		// If reading the stored user throws any Exception or Error, the three values stay as empty
		// strings and the wall still opens.
		try {
			userId = EfunRestarGameCallback.getUser(act).getUserId().toString();
			timestamp = EfunRestarGameCallback.getUser(act).getTimestamp()+"";
			sign = EfunRestarGameCallback.getUser(act).getSign(); 
		} catch (Exception e) {
			e.printStackTrace();
		}catch (Error e) {
			e.printStackTrace();
		}
		//公告配置 
		EfunOpenWeb.ininUrlBean(act, userId, timestamp, sign);
		adsWeb.efunStartNoticeWall(act, callBack,"");

	}
	
	/** 打点 */
	public void addGameTrackingEvent(Context mContext){
		try {
			AdvertUtil.sendTrackingWithEvent(mContext,"newRole_finishguide","");
			Log.i("efun", "addGameTrackingEvent ..............");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/** 打点 Role*/
	public void createdRole(Context mContext){
		AdvertUtil.sendTrackingWithEvent(mContext,"newRole_createdRole","");
		Log.i("efun", "createdRole ..............");
	}
	
	private void setSharedPre(Context context,boolean isShow){
        SharedPreferences share= context.getSharedPreferences( "Efun.web.show", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean("isSystemNotice", isShow);
        // commit writes synchronously and returns only once the value is stored.
        editor.commit();
    }

	/** 用CAFE社区*/
	private void efunCafeInit(final Activity act,final String roleId){
		// The client id, secret and cafe id come from string resources. parseInt throws
		// NumberFormatException if cafeId is not numeric.
		Glink.init(
	    		EfunResourceUtil.findStringByName(act, "clientId"),
	    		EfunResourceUtil.findStringByName(act, "clientSecret"),
	    		Integer.parseInt( EfunResourceUtil.findStringByName(act, "cafeId") ));
		
	    //유저 아이디 셋팅
	    Glink.syncGameUserId(act,roleId);
	    
	    Glink.setUseVideoRecord(act, true);
	    
	    // When a recording finishes, a cafe write screen opens with the video file attached.
	    Glink.setOnRecordFinishListener(new Glink.OnRecordFinishListener() {
	        @Override
	        public void onRecordFinished(String videoFile) {
	       	 Glink.startVideoWrite(act,
	       	     3,
	             "", 
	             "",
	             videoFile 
	       	 );
	        }
	    });
	    //스크린샷 버튼 클릭시 카페 글쓰기 화면 띄워주기
	    Glink.setOnWidgetScreenshotClickListener(new Glink.OnWidgetScreenshotClickListener() {
	        @Override
	        public void onScreenshotClick() {
	            Glink.startWrite(act,
	                    3,
	                    "",
	                    "");
	        }
	    });
	}
	/**
	 * Initialisation runs again on every call, re-registering both listeners and re-syncing the
	 * role id before the cafe home opens.
	 */
	public void EfunCafeStartHome(Activity act,String roleId){
		efunCafeInit(act, roleId);
		Glink.startHome(act);
	}
	
	/**
	 * Renders the root view's drawing cache to a PNG in the app's files directory. It returns the
	 * file URI string, or null if an IOException happens before the URI is taken.
	 */
	private String screenshot(Activity activity) {
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap screenshot = view.getDrawingCache(true);

        File file;
        String filename = "screenshot" + System.currentTimeMillis() + ".png";
        String fileUri = null;
        try {
            file = new File(activity.getFilesDir(), filename);
            file.createNewFile();
            fileUri=file.toURI().toString();
            OutputStream outStream = new FileOutputStream(file);
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Turns the drawing cache off again once the bitmap has been written.
        view.setDrawingCacheEnabled(false);
        return fileUri;
    }
	

	/** Facebook分享  */
	public void efunFbShare(Context context,String userId, String roleId, String roleName, String serverCode){
		// The getInstance result is not used; startFbInvite is called statically with the Korean
		// locale fixed.
		EfunFaceBookInviteEntry.getInstance();
		EfunFaceBookInviteEntry.startFbInvite(context, userId, "ko_KR", roleId, roleName, serverCode, "efun022");
	}

}
