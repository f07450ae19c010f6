package com.talnora.tc.kefu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
	private int screenHeight;
	private int screenWidth;
	float scale;
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		//外层布局 内定义背景图片及网页
		 RelativeLayout rl=new RelativeLayout(this);
		 rl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));   
		 //背景
		 iv=new ImageView(this);
		 iv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		 // getScreenSize must run before getBitmap, which divides by screenWidth and screenHeight and
		 // would otherwise see zero.
		 getScreenSize();
		 
		 SoftReference<Bitmap> sr= getBitmap();
		 iv.setImageBitmap(sr.get());
		 Matrix mx=new Matrix();
		 // scale is set as a side effect of getBitmap, so this matrix is only meaningful after that
		 // call.
		 mx.setScale(scale, scale);
		 iv.setImageMatrix(mx);
		 rl.addView(iv);
		 LinearLayout ll=new LinearLayout(this);
		
		 ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		 ll.setOrientation(LinearLayout.VERTICAL);
		 wv=new WebView(this);
		 wv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		 // A transparent WebView background lets the cropped image behind it show through.
		 wv.setBackgroundColor(Color.TRANSPARENT); 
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
		RelativeLayout.LayoutParams rlp=new RelativeLayout.LayoutParams(screenHeight/11, screenHeight/11);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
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
             }
			 }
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
			public void onClick(View v) {
				EfunKefu.this.finish();
			}
		});
		
	}
	/**
	 * Crops the background to the screen's aspect ratio, keeping the right or bottom part, and
	 * sets scale to the factor from cropped width to screen width. Example: a 1000x500 image on a
	 * 1600x1000 screen gives keptWidth = 1.6 * 500 / 1000 = 0.8, a crop from x 200 with width 800,
	 * and scale = 1600 / 800 = 2.0.
	 */
	private SoftReference<Bitmap> getBitmap() {
		
		
	 float keptWidth=	 1;
		float keptHeight=1;
		Bitmap bp=BitmapFactory.decodeResource(this.getResources(), getBackgroundId());
		
		int width=bp.getWidth();
		int height=bp.getHeight();
		
		float imageRatio=(float)width/height;
		float screenRatio=(float)screenWidth/screenHeight;
		// 按屏幕宽高比裁剪背景图
		if(imageRatio>screenRatio){
			keptWidth=(float)screenWidth/screenHeight*height/width;
			
			Log.i("efunLog", keptWidth+"   width");
		}else{
			
			keptHeight=(float)screenHeight/screenWidth*width/height;
			Log.i("efunLog", keptHeight+"  height");
		}
		 // Only one of keptWidth and keptHeight drops below 1, so only one axis is cropped. With equal
		 // ratios nothing is cropped.
		 bp=	Bitmap.createBitmap(bp,(int) (bp.getWidth()*(1-keptWidth)), (int) (bp.getHeight()*(1-keptHeight)), (int) (bp.getWidth()*keptWidth), (int) (bp.getHeight()*keptHeight));
		 this.scale=(float)screenWidth/bp.getWidth();
		return new SoftReference<Bitmap>(bp);
	}
	private void getScreenSize() {

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		
	}
	private int getBackgroundId(){
	return getResources().getIdentifier("efun_kr_kefu", "drawable", getPackageName());	
	}
}
