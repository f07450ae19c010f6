/*
 * Google Play purchase screen started by EfunPlatform.efunGooglePay. It fills the order bean from
 * the intent extras, starts the purchase for the requested product id and supplies the payment
 * URLs to BaseBillActivity through its overridden hooks. The screen is shown full-screen, without
 * a title and locked to landscape.
 */
package com.talnora.tc.google;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.googlepay.BaseBillActivity;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;

public class BillingActivity extends BaseBillActivity{ 
	private String skuPayId;
	/**
	 * Product ids compared by equals in EfunPlatform.getPayItem and passed on as the purchase id.
	 */
	public static final String EFUN_PAY_01 = "kr.lthz.1usd";
	public static final String EFUN_PAY_02 = "kr.lthz.5usd";
	public static final String EFUN_PAY_03 = "kr.lthz.10usd";
	public static final String EFUN_PAY_04 = "kr.lthz.20usd";
	public static final String EFUN_PAY_05 = "kr.lthz.30usd";
	public static final String EFUN_PAY_06 = "kr.lthz.50usd";
	public static final String EFUN_PAY_07 = "kr.lthz.100usd";

	public static final String EFUN_PAY_08 = " kr.lthz.5usd.mc";
	public static final String EFUN_PAY_09 = "kr.lthz.20usd.mc";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

    @Override
    protected GoogleOrderBean initGoogleOrderBean() {
        EfunLogUtil.logI("initOrderBean");
	    // Reads the extras set by EfunPlatform; without extras, bundle is null and the next line
	    // throws.
	    Bundle bundle = this.getIntent().getExtras(); 
	    GoogleOrderBean orderBean = new GoogleOrderBean();
	    orderBean.setUserId(bundle.getString("userId")); 
	    orderBean.setCreditId(bundle.getString("creditId")); 
	    orderBean.setServerCode(bundle.getString("serverCode"));
	    orderBean.setRemark(bundle.getString("remark")); 
	    orderBean.setEfunRole(bundle.getString("roleId")); 
	    orderBean.setEfunLevel(bundle.getString("level"));
	    EfunLogUtil.logI("orderBean初始化完成");
	    skuPayId = this.getIntent().getExtras().getString("skuPayId");
	    // The purchase starts here, before the bean is returned, using the id trimmed of
	    // surrounding whitespace.
	    startPurchaseWithoutDialog(skuPayId.trim());
	    return orderBean;
    }
	@Override
	protected void initPay() {
		UrlBean urlBean = EfunDynamicUrl.getUrlBean(this);
    	// With no UrlBean available, neither payment URL is set.
    	if( urlBean!=null ){
	    	setPayPreferredUrl(urlBean.getEfunPayPreferredUrl());
	        setPaySpareUrl(urlBean.getEfunPaySpareUrl());
    	}
	}

	@Override
	protected WebOrderBean initWebOrderBean() {
		// No web order is supplied.
		return null;
	}


}
