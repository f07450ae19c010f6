/*
 * Builds the list of pages for the ads wall and opens KRADSWebView with them. efunStartNoticeWall
 * asks EfunSwitchHelper for the "notice" switch. switch_callBack then receives the notice bean,
 * copies its URLs, and appends the stored credentials to each list URL. Finally it either starts
 * KRADSWebView or calls closeCallBack.webViewClosed. url_bean and closeCallBack are static, so all
 * instances share them.
 */
package com.talnora.web.ads.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.platform.login.comm.bean.SwitchNoticeBean;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.talnora.web.ads.bean.URLBean;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.talnora.web.ads.view.KRADSWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** 
 * <pre> 
 * 广告墙打开类，
 * 先调用ininUrlBean(Context context, String uid, String timestamp, String sign)，
 * 再调用efunStartNoticeWall()方法来跳转到广告墙
 * </pre> 
 */ 
public class EfunOpenWeb extends EfunAdsWeb {
	
	Activity context;//上下文来源，其他类调用EfunOpenWeb类的上下文
	ArrayList<String> listUrl = new ArrayList<String>();//装的内容是给游戏跳转的页面
	int index = -1;
	String url_final = null;//把传递过来的链接获取“？”以前的地址，+userid等地址来显示
	SwitchNoticeBean noticeBean;
	/**
	 * **********************对传过来的网址加入url_bean的参数******************************
	 */
	static URLBean url_bean;	//链接底层类
	String noticeUrl;//公告页面
	String payUrl;//充值页面
	String snsUrl;//交流页面
	String consultUrl;//客服页面
	String serviceUrl;
	/**
	 * Held statically, exposed through getCloseCallBack and replaced on each efunStartNoticeWall
	 * call.
	 */
	static EfunAdsWeb.CloseCallBack closeCallBack;
	String text = "";
	
	public static EfunAdsWeb.CloseCallBack getCloseCallBack() {
		return closeCallBack;
	}
	
	private OnEfunSwitchCallBack switch_callBack = new OnEfunSwitchCallBack()
	{
		@Override
		public void switchCallBack(SwitchParameters parameters) {
			noticeBean = parameters.getSwitchNoticeBean();
			// A non-null bean with code "1000" takes the open path. Every branch that opens
			// nothing calls closeCallBack.webViewClosed, so the caller is still notified.
			if(noticeBean!=null&&!"".equals(noticeBean)) {
				if("1000".equals(noticeBean.getCode())) {
					// The URLs are copied into fields first. Then the non-empty pay, sns, consult
					// and service URLs are appended to listUrl in that order, each spliced with
					// the credentials; noticeUrl is kept unspliced.
					initGetGameNoticeBean(noticeBean);
					// 充值网页
					if (EfunStringUtil.isNotEmpty(payUrl))
						listUrl.add(getSplicedUrl(payUrl));
					// 交流网页
					if (EfunStringUtil.isNotEmpty(snsUrl))
						listUrl.add(getSplicedUrl(snsUrl));
					// 客服网页
					if (EfunStringUtil.isNotEmpty(consultUrl))
						listUrl.add(getSplicedUrl(consultUrl));
					
					if (EfunStringUtil.isNotEmpty(serviceUrl))
						listUrl.add(getSplicedUrl(serviceUrl));
					
					// With the isSystemNotice flag on, the page opens only if noticeUrl is
					// non-empty. With the flag off, it opens only if jurdgeShow returns true and
					// listUrl has an entry. Example: flag off, jurdgeShow true and only payUrl set
					// give a one-entry list, so the page opens.
					KRADSWebView.getParams(context);
					// 当系统公告开关为开时，且有公告url时弹出框
					if (KRADSWebView.sharedata.getBoolean(
							"isSystemNotice", false)) {
						if (EfunStringUtil.isNotEmpty(noticeUrl))
							startActivity(context);
						else 
							closeCallBack.webViewClosed();
					} else {
						if (!KRADSWebView.jurdgeShow() || listUrl.isEmpty()){
							closeCallBack.webViewClosed();
						}else{
							startActivity(context);
						}
					}
				}else {
					closeCallBack.webViewClosed();
					Log.e("efun", "SwitchNoticeBean.code:"+ noticeBean.getCode());
				}
			}else {
				closeCallBack.webViewClosed();
				Log.e("efun", "SwitchNoticeBean為空.");
			}
		}
	};
	public SwitchNoticeBean  getSwitchNoticeBean() {
		return noticeBean;
	}
	
	
	
	@Override
	public void efunStartNoticeWall(Activity context,CloseCallBack closeCallBack,String text) {
		Log.e("efun", "***********************"+ "广告墙版本号:"+ "4.8.3"+"統一開關接口"+"**************************");
		this.context = context;
		this.text = text;
		EfunOpenWeb.closeCallBack = closeCallBack;
		// Without an earlier ininUrlBean call, a Toast names the call to make and the callback
		// fires at once, so the switch lookup never starts.
		if (url_bean == null) {
			Toast.makeText(
					context,
					"请先调用EfunOpenWeb.ininUrlBean(Context context)"
							+ ".setAppPlatform(\"e000X\")",
					Toast.LENGTH_LONG).show();
			EfunOpenWeb.closeCallBack.webViewClosed();
		} else {
			EfunSwitchHelper.switchInitByTypeNames(context, "notice",switch_callBack);
		}
	}

	/**
	 * 跳转到广告页面的方法
	 */
	private void startActivity(Activity context) {
		// KRADSWebView receives the spliced list under "URLLIST", the raw notice URL, and the text
		// passed to efunStartNoticeWall under "chekboxText".
		Intent intent = new Intent();
		intent.setClass(context, KRADSWebView.class);
		intent.putStringArrayListExtra("URLLIST", listUrl);
		intent.putExtra("noticeUrl", noticeUrl);
		intent.putExtra("chekboxText", text);
		context.startActivity(intent);
	}

	public static URLBean ininUrlBean(Context context,String uid,String timestamp,String sign) {
		url_bean = new URLBean();
		url_bean.setGameCode(EfunResourceUtil.findStringByName(context, "efunGameCode"));
		url_bean.setUserid(uid);
		url_bean.setTimestamp(timestamp);
		url_bean.setSign(sign);
		return url_bean;
	}

	private Map<String,String> getURLBeanAsMap(){
		Map<String,String> map = new HashMap<String, String>();
		
		map.put("userid", url_bean.getUserid().toString());
		map.put("timestamp", url_bean.getTimestamp());
		map.put("sign", url_bean.getSign());
		map.put("gamecode", url_bean.getGameCode());
		
		return map;
	}
	
	private void initGetGameNoticeBean(SwitchNoticeBean gncbean){
		payUrl = gncbean.getPayUrl();
		snsUrl = gncbean.getSnsUrl();
		consultUrl = gncbean.getConsultUrl();
		serviceUrl = gncbean.getServiceUrl();
		noticeUrl = gncbean.getGameUrl();
		Log.e("efun", "**[SwitchNoticeBean]**:"+ gncbean.toString());
	}
	
	/**
	 * 对链接进行拼接的方法：取“?”以前的地址，再拼上url_bean的参数
	 * 
	 * @param url
	 * @return
	 */
	private String getSplicedUrl(String url){
		// splitUrl is called for its effect on the url_final field, which the return line below
		// reads.
		StringBuilder stringBuilder = new StringBuilder();
		
		//获取一开始的链接地址
		splitUrl(url);
		Map<String,String> map = getURLBeanAsMap();
		
		//获取hashMap的key,为了遍历拼接map集合
		Iterator<String> its = map.keySet().iterator();
		while(its.hasNext()){
			String key = its.next();
			
			stringBuilder.append(key).append("=").append(map.get(key)).append("&");
		}
		
		// Drops the trailing ampersand; the map always holds four entries, so an ampersand is
		// always present. Example: base?x=1 becomes base?userid=U&timestamp=T&sign=S&gamecode=G,
		// in some key order.
		String params = stringBuilder.substring(0, stringBuilder.lastIndexOf("&"));
		
		Log.i("efun", "拼接完后的推广墙连接地址:" + url_final + "?" + params);
		
		return url_final+"?"+params;
	}
	
	/**
	 * 截取“?”以前的地址
	 * @param url
	 * @return
	 */
    private String splitUrl(String url){
    	
		url_final = url;
		
		if (url.contains("?")) {
			// split takes a regex, so the question mark sits in a character class to match it
			// literally; everything from the first ? onward is dropped.
			url_final = url.split("[?]")[0];
			Log.i("efun", "截取后:" + url_final);
		}
		
		return url_final;
	}
}
