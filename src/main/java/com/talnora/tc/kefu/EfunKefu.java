package com.talnora.tc.kefu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.lang.ref.SoftReference;

/**
 * 韩语版本的客服
 *
 */
public class EfunKefu extends Activity{
	WebView wv;
	ImageView iv;
	ProgressBar pb;
	private int ScreenHeight;
	private int ScreenWidth;
	float dex;
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle bundledni){
		super.onCreate(bundledni);
		//外层布局 内定义背景图片及网页
		 RelativeLayout rl=new RelativeLayout(this);
		 rl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));   
		 //背景
		 iv=new ImageView(this);
		 iv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		 // getDis must run before getBitmap, which divides by ScreenWidth and ScreenHeight and
		 // would otherwise see zero.
		 getDis();
		 
		 SoftReference<Bitmap> sr= getBitmap();
		 iv.setImageBitmap(sr.get());
		 Matrix mx=new Matrix();
		 // dex is set as a side effect of getBitmap, so this scale is only meaningful after that
		 // call.
		 mx.setScale(dex, dex);
		 iv.setImageMatrix(mx);
		 rl.addView(iv);
		 LinearLayout ll=new LinearLayout(this);
		
		 ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		 ll.setOrientation(LinearLayout.VERTICAL);
		 wv=new WebView(this);
		 wv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		 // A transparent WebView background lets the cropped image behind it show through.
		 wv.setBackgroundColor(0); 
		if(wv.getBackground()!=null){
			wv.getBackground().setAlpha(0);
		}
		 WebSettings st=wv.getSettings();
		 st.setJavaScriptEnabled(true);
		 st.setSupportZoom(true);
		 st.setBuiltInZoomControls(true);
		 st.setUseWideViewPort(true);
		 ll.addView(wv);
		 rl.addView(ll);
		 ImageView iv2=new ImageView(this);
		// The close button is added after the WebView container, so it is drawn above the page.
		// Its side is one eleventh of the screen height, e.g. 1080 / 11 = 98 px.
		RelativeLayout.LayoutParams rlp=new RelativeLayout.LayoutParams(ScreenHeight/11, ScreenHeight/11);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
		rlp.rightMargin=8;
		rlp.topMargin=8;
		 iv2.setLayoutParams(rlp);
		 iv2.setImageResource(getResources().getIdentifier("efun_pay_close", "drawable", getPackageName()));
		 rl.addView(iv2);
		pb=new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		pb.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
		rl.addView(pb);
		 this.setContentView(rl);
		 wv.setWebChromeClient(new WebChromeClient(){
			 @Override
			 public void onProgressChanged(WebView view,int newProgress){
				 // The bar is shown again whenever a new load reports progress below 100, and
				 // hidden once a load reaches 100.
				 if(newProgress!=100){  
					 if(pb.getVisibility()==View.GONE){
						 pb.setVisibility(View.VISIBLE);
					 }
					 pb.setProgress(newProgress);
             }else{  
                 
                 pb.setVisibility(View.GONE);  
             };
			 };
		 });
		 wv.setWebViewClient(new WebViewClient(){
			 @Override
			 public boolean shouldOverrideUrlLoading(WebView view, String url) {  
                 // 使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面  
				 wv.loadUrl(url);
				 return true; 
             }  
		 });
		 wv.loadUrl(this.getIntent().getStringExtra("url"));
	
		iv2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				EfunKefu.this.finish();
			}
		});
		
	}
	/**
	 * Crops the background to the screen's aspect ratio, keeping the right or bottom part, and
	 * sets dex to the scale from cropped width to screen width. Example: a 1000x500 image on a
	 * 1600x1000 screen gives width2 = 1.6 * 500 / 1000 = 0.8, a crop from x 200 with width 800,
	 * and dex = 1600 / 800 = 2.0.
	 */
	private SoftReference<Bitmap> getBitmap() {
		
		
	 float width2=	 1;
		float height2=1;
		Bitmap bp=BitmapFactory.decodeResource(this.getResources(), getIdByName());
		
		int width=bp.getWidth();
		int height=bp.getHeight();
		
		float dex=(float)width/height;
		float dex2=(float)ScreenWidth/ScreenHeight;
		// 按屏幕宽高比裁剪背景图
		if(dex>dex2){
			width2=(float)ScreenWidth/ScreenHeight*height/width;
			
			Log.i("efunLog", width2+"   width");
		}else{
			
			height2=(float)ScreenHeight/ScreenWidth*width/height;
			Log.i("efunLog", height2+"  height");
		}
		 // Only one of width2 and height2 drops below 1, so only one axis is cropped. With equal
		 // ratios nothing is cropped.
		 bp=	Bitmap.createBitmap(bp,(int) (bp.getWidth()*(1-width2)), (int) (bp.getHeight()*(1-height2)), (int) (bp.getWidth()*width2), (int) (bp.getHeight()*height2));
		 float dex3=(float)ScreenWidth/bp.getWidth();
		 
		 this.dex=dex3;
		SoftReference<Bitmap> sr=new SoftReference<Bitmap>(bp);
		return sr;
	}
	private void getDis() {

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		ScreenHeight = wm.getDefaultDisplay().getHeight();
		
	}
	private int getIdByName(){
	return getResources().getIdentifier("efun_kr_kefu", "drawable", getPackageName());	
	}
}
