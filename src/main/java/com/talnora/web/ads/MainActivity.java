/*
 * Test screen that opens the ads wall through EfunSystemAcitivtyEntrance from two buttons and lets
 * the tester pick an SDK language from a spinner. Both buttons read the current user's id,
 * timestamp and sign from EfunRestarGameCallback and pass them to efunOpenAdsWall. The two calls
 * differ only in the boolean second argument: false for btn_ads_wall and true for
 * btn_system_notice. The spinner writes the chosen language string into the local database.
 */
package com.talnora.web.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.callback.EfunRestarGameCallback;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.talnora.web.ads.inter.EfunAdsWeb;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends Activity {

	/**
	 * 测试类
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Debug and info logging are switched on, and the stored unify switch data is cleared,
		// before either button can be pressed.
		EfunLogUtil.enableDebug(true);
		EfunLogUtil.enableInfo(true);
		EfunSwitchHelper.cleanUnifySwitch(this);
		findViewById(R.id.btn_ads_wall).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("aa", "AAAAAAAAAAAAA");
						EfunSystemAcitivtyEntrance.getInstance().setLanguageChoice(MainActivity.this, map);
						String userId = "" ;
						String timestamp = "";
						String sign= "";
						// Any Exception or Error from these lookups is printed, and values not yet
						// read stay as empty strings; the wall is still opened with them.
						try {
							userId = EfunRestarGameCallback.getUser(MainActivity.this).getUserId().toString();
							timestamp = EfunRestarGameCallback.getUser(MainActivity.this).getTimestamp()+"";
							sign = EfunRestarGameCallback.getUser(MainActivity.this).getSign();
						} catch (Exception e) {
							e.printStackTrace();
						}catch (Error e) {

							e.printStackTrace();
						}

						EfunSystemAcitivtyEntrance.getInstance()
								.efunOpenAdsWall(MainActivity.this, false, new EfunAdsWeb.CloseCallBack() {

									@Override
									public void webViewClosed() {
										Log.i("efun", "广告墙的页面关闭！");
									}
								},userId,timestamp,sign);

					}
				});
		
		findViewById(R.id.btn_system_notice).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String userId = "" ;
				String timestamp = "";
				String sign= "";
				try {
					userId = EfunRestarGameCallback.getUser(MainActivity.this).getUserId().toString();
					timestamp = EfunRestarGameCallback.getUser(MainActivity.this).getTimestamp()+"";
					sign = EfunRestarGameCallback.getUser(MainActivity.this).getSign();
				} catch (Exception e) {
					e.printStackTrace();
				}catch (Error e) {

					e.printStackTrace();
				}

				EfunSystemAcitivtyEntrance.getInstance()
						.efunOpenAdsWall(MainActivity.this,true, new EfunAdsWeb.CloseCallBack() {

							@Override
							public void webViewClosed() {
								Log.i("efun", "广告墙的页面关闭！");
							}
						},userId,timestamp,sign);
			}
		});
		Spinner spinner = findViewById(R.id.spinner_language);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {
				// pos indexes the "languages" string array found by name, so the spinner entries
				// must follow the same order. Example: selecting position 2 saves the third string
				// under EFUN_SDK_LANGUAGE in Efun.db.
				String[] languages =  getResources().getStringArray(EfunResourceUtil.findArrayIdByName(MainActivity.this, "languages"));
				EfunDatabase.saveSimpleInfo(MainActivity.this, "Efun.db", "EFUN_SDK_LANGUAGE", languages[pos]);
				Toast.makeText(MainActivity.this, "你选择的语种是:"+languages[pos], 2000).show();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	
	
}
