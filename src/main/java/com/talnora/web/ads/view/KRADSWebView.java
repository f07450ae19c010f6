package com.talnora.web.ads.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.talnora.web.ads.core.EfunOpenWeb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The notice wall. With the system notice on it shows the notice page (extra noticeUrl), else the
 * pages of extra URLLIST, one button per page to switch between them. A checkbox labelled with
 * extra chekboxText, ticked at close, keeps the wall shut for the rest of the day.
 */
public class KRADSWebView extends Activity {

	/** Efun.web.show, opened by getParams: isSystemNotice and the day the wall was shut. */
	public static SharedPreferences sharedata;
	private static final String KEY_CLOSED_DAY = "closedDay";

	private CheckBox checkBox;

	public static void getParams(Context context) {
		sharedata = context.getSharedPreferences("Efun.web.show", Context.MODE_PRIVATE);
	}

	/** Whether the wall may show now: not on the day it was shut with the checkbox. */
	public static boolean jurdgeShow() {
		return !today().equals(sharedata.getString(KEY_CLOSED_DAY, null));
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getParams(this);
		ArrayList<String> urls = new ArrayList<String>();
		if (sharedata.getBoolean("isSystemNotice", false)) {
			urls.add(getIntent().getStringExtra("noticeUrl"));
		} else if (getIntent().getStringArrayListExtra("URLLIST") != null) {
			urls.addAll(getIntent().getStringArrayListExtra("URLLIST"));
		}

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		final WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		if (urls.size() > 1) {
			LinearLayout pages = new LinearLayout(this);
			for (int i = 0; i < urls.size(); i++) {
				final String url = urls.get(i);
				Button page = new Button(this);
				page.setText(String.valueOf(i + 1));
				page.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						webView.loadUrl(url);
					}
				});
				pages.addView(page);
			}
			root.addView(pages);
		}
		root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		if (!urls.isEmpty())
			webView.loadUrl(urls.get(0));

		LinearLayout bottom = new LinearLayout(this);
		checkBox = new CheckBox(this);
		String text = getIntent().getStringExtra("chekboxText");
		checkBox.setText(text);
		checkBox.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
		bottom.addView(checkBox, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button close = new Button(this);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
		bottom.addView(close);
		root.addView(bottom);
		setContentView(root);
	}

	@Override
	public void onBackPressed() {
		close();
	}

	private void close() {
		if (checkBox.isChecked())
			sharedata.edit().putString(KEY_CLOSED_DAY, today()).commit();
		finish();
		if (EfunOpenWeb.getCloseCallBack() != null)
			EfunOpenWeb.getCloseCallBack().webViewClosed();
	}
}
