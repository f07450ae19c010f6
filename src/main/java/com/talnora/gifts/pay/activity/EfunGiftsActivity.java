/*
 * Hosts two flows, chosen by the TYPE intent extra. One is a single pay prompt whose buttons
 * report success or cancel to a callback stored in EfunPersistence. The other is a series of gift
 * offer pages read one at a time from EfunPersistence. In the gift flow, nextPage clears the
 * container, recycles the old bitmap and advances pageIndex, and showPayView then either skips the
 * item or builds a level or VIP view and starts a background image load. ImageDownloadCallback
 * posts codes through sendMessage to downloadHandler, which shows or hides a progress dialog and,
 * once the picture arrives, fills the current view with it and with buy and close listeners.
 */
package com.talnora.gifts.pay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talnora.gifts.pay.activity.view.giftsActivityView.EfunKrGiftLevelView;
import com.talnora.gifts.pay.activity.view.giftsActivityView.EfunKrGiftVipView;
import com.talnora.gifts.pay.activity.view.giftsActivityView.EfunKrPayDialogView;
import com.talnora.gifts.pay.bean.EfunGiftMessageBean;
import com.talnora.gifts.pay.callback.EfunGiftPaymentCallback;
import com.talnora.gifts.pay.callback.EfunKrImageDownloadCallback;
import com.talnora.gifts.pay.callback.EfunPayDialogCallback;
import com.talnora.gifts.pay.entrance.EfunGiftsEntrence;
import com.talnora.gifts.pay.persistence.EfunPersistence;
import com.talnora.gifts.pay.thread.EfunLoadImageThread;

/**
 * 界面的控制
 */
public class EfunGiftsActivity extends Activity {

	/**
	 * onCreate picks the flow from the TYPE extra; any other value, including the default 0 when
	 * the extra is absent, finishes the activity.
	 */
	public static final int TYPE_DIALOG = 1;
	public static final int TYPE_BILLING = 2;

	/**
	 * Intent extra keys read by onCreate and addPayDialogView.
	 */
	public static final String TYPE_KEY = "TYPE";
	public static final String DIALOG_MONEY = "payMoney";
	public static final String DIALOG_STONE = "payStone";
	public static final String DIALOG_PAYID = "payItemID";
	public static final String SCREEN_ORIENTATION = "keyScreen";

	/**
	 * Set by showPayView for the page currently shown. The handler listeners, sendMessage,
	 * showNoticeDialog and onBackPressed all read it, so it decides which item a close or a
	 * purchase applies to.
	 */
	private EfunGiftMessageBean bean;// 保存当前礼包实体类型
	/**
	 * Starts at -1 so the first nextPage call moves it to 0, the first gift item.
	 */
	int pageIndex = -1;// 计数器
	int size;
	/**
	 * Kept after onCreate so onBackPressed can tell the pay prompt from the gift flow.
	 */
	int type;

	private LinearLayout ll;

	/**
	 * Written by sendMessage only for the message that carries the picture, read by
	 * downloadHandler to fill the view, and recycled by nextPage before the next page is built.
	 */
	Bitmap bitmap;

	EfunPayDialogCallback dialogCallback;
	EfunKrPayDialogView giftView;
	EfunKrGiftVipView vipPayView;
	EfunKrGiftLevelView levelPayView;
	EfunGiftPaymentCallback payCallback;

	// 1: 等级诱导图片已下载, 3: Vip诱导图片已下载, 100: 开始下载, 101: 下载结束
	@SuppressLint("HandlerLeak")
	private Handler downloadHandler = new Handler() {
		// The handler is created with the activity, so its messages are handled on the main
		// thread. The null checks on the view fields drop a picture message whose view nextPage
		// has already cleared.
		public void handleMessage(Message msg) {
			if (msg.what == EfunGiftMessageBean.TYPE_LEVEL && levelPayView != null) {
				levelPayView.initLevelPay(bitmap, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						payment(bean.getProjectId1());
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showNoticeDialog(new NoticeCallback() {

							@Override
							public void submit() {
								if (levelPayView != null) {
									levelPayView.onDestory();
								}
								nextPage(bean != null ? bean.getType() : -2);
							}
						});
					}
				});
			} else if (msg.what == EfunGiftMessageBean.TYPE_VIP && vipPayView != null) {
				vipPayView.initVipPay(bitmap, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The VIP buttons carry integer tags: 0 buys project 1, 1 buys project 2,
						// and any other value buys project 3. The tag must parse as an integer.
						int tag = Integer.parseInt(v.getTag().toString());
						if (tag == 0) {
							payment(bean.getProjectId1());
						} else if (tag == 1) {
							payment(bean.getProjectId2());
						} else {
							payment(bean.getProjectId3());
						}
					}

				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showNoticeDialog(new NoticeCallback() {
							@Override
							public void submit() {
								if (vipPayView != null) {
									vipPayView.onDestory();
								}
								nextPage(bean != null ? bean.getType() : -2);
							}
						});
					}
				});
			} else if (msg.what == 100) {
				// Code 100 comes from beforeDownload and builds a new dialog each time; code 101
				// dismisses whichever dialog pd holds.
				pd = new ProgressDialog(EfunGiftsActivity.this);
				pd.setMessage("Load the picture, please...");
				pd.show();
			} else if (msg.what == 101) {
				if (pd != null && pd.isShowing())
					pd.dismiss();
			}
		}
	};
	private ProgressDialog pd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		type = intent.getIntExtra(TYPE_KEY, 0);
		if (type == TYPE_DIALOG) {
			addPayDialogView(intent);
		} else if (type == TYPE_BILLING) {
			addGiftView();
		} else {
			Log.i("efun", "传入的key值属于非识别范围内");
			finish();
		}
	}

	/**
	 * 显示充值提示弹出框
	 * 
	 * @param intent
	 */
	private void addPayDialogView(Intent intent) {
		// The default -3 means no orientation was passed. Any value other than the two entrance
		// constants falls back to the activity's requested orientation.
		int screen = intent.getIntExtra(SCREEN_ORIENTATION, -3);
		if (screen == EfunGiftsEntrence.SCREEN_LANDSCAPE || screen == EfunGiftsEntrence.SCREEN_PORTRAIT) {
			Log.i("efun", "当前有代码设置横竖屏，并且横竖屏为:" + screen);
		} else {
			screen = getRequestedOrientation(); // 使用当前界面的方向
			Log.i("efun", "当前没有代码设置横竖屏，并且横竖屏为:" + screen);
		}
		Log.i("efun", "当前界面需要显示充值提示界面");
		String money = intent.getStringExtra(DIALOG_MONEY);
		String stone = intent.getStringExtra(DIALOG_STONE);
		int resId = intent.getIntExtra(DIALOG_PAYID, -1);
		// A missing DIALOG_PAYID gives -1, so a missing id and a non-positive id both end the
		// activity before any view is set.
		if (resId <= 0) {
			Log.i("efun", "接口中传入的图片id不存在，请检查图片和对应的索引id是否正确");
			this.finish();
		} else if (EfunPersistence.getInstances().getCallbackFromMap(EfunPersistence.MAPKEY_DIALOG) == null) {
			Log.i("efun", "储值提示页面回调为空，调用EfunGiftsEntrence.starPayDialog()方法进行初始化");
			this.finish();
		} else {
			// The callback registered under MAPKEY_DIALOG; each listener below reports once,
			// destroys the view and then finishes.
			dialogCallback = (EfunPayDialogCallback) EfunPersistence
					.getInstances().getCallbackFromMap(
							EfunPersistence.MAPKEY_DIALOG);

			giftView = new EfunKrPayDialogView(this);
			giftView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogCallback.onCancle();
					giftView.onDestory();
					finish();
				}
			});

			// initView builds the prompt and returns the view used as content; the first listener
			// passed reports success and the second reports cancel.
			setContentView(giftView.initView(screen, money, stone, resId,
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialogCallback.onSuccess();
							giftView.onDestory();
							finish();
						}
					}, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialogCallback.onCancle();
							giftView.onDestory();
							finish();
						}
					}));
		}
	}

	/**
	 * 显示激励活动界面
	 */
	private void addGiftView() {
		// Full-size centred container that holds one gift page at a time; nextPage finishes the
		// activity when it is null.
		ll = new LinearLayout(this);
		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		ll.setGravity(Gravity.CENTER);
		setContentView(ll);

		Log.i("efun", "当前界面需要显示充值激励活动");
		// The number of gift items decides how many pages nextPage may show.
		size = EfunPersistence.getInstances().size();
		if (EfunPersistence.getInstances().getCallbackFromMap(
				EfunPersistence.MAPKEY_BILLING) == null) {
			Log.i("efun", "激励储值回调为null");
			this.finish();
		}
		payCallback = (EfunGiftPaymentCallback) EfunPersistence.getInstances()
				.getCallbackFromMap(EfunPersistence.MAPKEY_BILLING);
		// With zero items no page is built; pressing back then finishes at once, since pageIndex +
		// 1 = 0 already reaches size 0.
		if (size != 0) {
			nextPage(-1);
		}
	}

	/**
	 * 处理下一页的显示与关闭
	 */
	private void nextPage(int closeType) {
		// closeType is used only for logging: -1 on the first call, the previous item's type
		// afterwards, and -2 when no bean was set.
		Log.i("efun", closeType == -1 ? "-1表示第一项之前" : closeType == EfunGiftMessageBean.TYPE_LEVEL ? "1为等级诱导"
				: "3为Vip诱导");

		// 首先处理需要关闭的布局
		if (ll == null) {
			this.finish();
		} else {
			// Clearing both view fields makes any late picture message for the old page fail the
			// handler's null checks.
			ll.removeAllViews();
			vipPayView = null;
			levelPayView = null;
			// 回收图片，防止内存消耗过大
			try {
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 创建新的布局
		pageIndex++;
		// With 3 items, pageIndex goes 0, 1, 2, and the fourth call (3) closes the activity.
		if (pageIndex >= size) {
			Log.i("efun", closeType + "为最后一项，页面关闭" + " i=" + pageIndex + " size="
					+ size);
			this.finish();
		} else {
			Log.i("efun", closeType + "关闭，进入下一项处置诱导项" + " i=" + pageIndex + " size="
					+ size);

			// This local shadows the field; showPayView copies it into the field.
			EfunGiftMessageBean bean = EfunPersistence.getInstances()
					.getGiftsBean(pageIndex);
			showPayView(bean);
		}
	}

	public void showPayView(final EfunGiftMessageBean bean) {
		Log.i("efun",
				"当前是第" + (pageIndex + 1) + "项诱导储值,诱导类型为" + bean.getType());
		this.bean = bean;
		// When the interval check fails, this page is skipped by calling nextPage again. Several
		// skipped items in a row recurse once each.
		boolean allowShow = bean.allowShowGiftMessageBean(this);
		if (!allowShow) {
			Log.i("efun", "间隔时长小于设的的时长,进入下一项");
			nextPage(bean.getType());
		} else {
			Log.i("efun", "间隔时长大于设的的时长,开始显示诱导储值");

			if (bean.getType() == EfunGiftMessageBean.TYPE_LEVEL) {
				// Each close listener captures its own bean, so submit moves on with that item's
				// type. The image thread is started before the view is added, and its results come
				// back through downloadHandler.
				levelPayView = new EfunKrGiftLevelView(this);
				levelPayView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showNoticeDialog(new NoticeCallback() {

							@Override
							public void submit() {
								if (levelPayView != null) {
									levelPayView.onDestory();
								}
								nextPage(bean.getType());
							}
						});
					}
				});

				new Thread(new EfunLoadImageThread(bean.getPicFile(),
						new ImageDownloadCallback(bean))).start();
				ll.addView(levelPayView);
			} else {
				vipPayView = new EfunKrGiftVipView(this);
				vipPayView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showNoticeDialog(new NoticeCallback() {

							@Override
							public void submit() {
								if (vipPayView != null) {
									vipPayView.onDestory();
								}
								nextPage(bean.getType());
							}
						});
					}
				});

				new Thread(new EfunLoadImageThread(bean.getPicFile(),
						new ImageDownloadCallback(bean))).start();
				ll.addView(vipPayView);
			}
		}
	}

	/**
	 * Tied to the bean it was started for, so downloadError can compare it against the page shown
	 * now.
	 */
	class ImageDownloadCallback implements EfunKrImageDownloadCallback {

		EfunGiftMessageBean bean;

		public ImageDownloadCallback(EfunGiftMessageBean bean) {
			this.bean = bean;
		}

		@Override
		public void beforeDownload() {
			// Goes through sendMessage so that downloadHandler shows the progress dialog.
			sendMessage(100, null);
		}

		@Override
		public void downloadSuccess(String filePath, Bitmap bt) {
			sendMessage(101, null);
			// The order matters: 101 first dismisses the progress dialog, then the type code
			// delivers the picture, which sendMessage stores only when that code equals the
			// current bean's type.
			sendMessage(bean.getType(), bt);
		}

		@Override
		public void downloadError(Exception ex) {
			sendMessage(101, null);
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// A page that was already left does not move past the page shown now.
					if (bean != EfunGiftsActivity.this.bean)
						return;
					if (vipPayView != null) {
						vipPayView.onDestory();
					}
					nextPage(bean.getType());
				}
			});
		}
	}

	/**
	 * Example: on a VIP page, code 3 stores the bitmap, while 100 and 101 leave it as it is.
	 */
	private void sendMessage(int what, Bitmap bitmap) {
		Message msg = new Message();
		msg.what = what;
		if (what == bean.getType()) {
			this.bitmap = bitmap;
		}
		downloadHandler.sendMessage(msg);
	}

	@Override
	public void onBackPressed() {
		// For the pay prompt, back counts as cancel. Each step is wrapped separately, so a failing
		// callback still lets the view be destroyed and the activity finish.
		if (type == TYPE_DIALOG) {
			if (dialogCallback != null) {
				try {
					dialogCallback.onCancle();
				} catch (Exception e) {
					Log.e("efun", "EfunGiftsActivity callback " + e.getMessage());
				}
			}
			if (giftView != null) {
				try {
					giftView.onDestory();
				} catch (Exception e) {
					Log.e("efun", "EfunGiftsActivity giftView " + e.getMessage());
				}
			}
			this.finish();
		} else {
			showNoticeDialog(new NoticeCallback() {

				@Override
				public void submit() {
					// On the last item, the activity finishes directly instead of going through
					// nextPage.
					if (pageIndex + 1 >= size) {
						EfunGiftsActivity.this.finish();
					} else {
						nextPage(bean != null ? bean.getType() : -2);
					}
				}
			});
		}
	}

	/**
	 * Hands the chosen project id to the billing callback; the current page stays on screen.
	 */
	private void payment(String efunPayItemId) {
		Log.i("efun", "玩家点击的储值项id为" + efunPayItemId);
		if (payCallback != null) {
			payCallback.onSuccess(efunPayItemId);
		}
	}

	interface NoticeCallback {
		void submit();
	}

	/**
	 * submit runs either at once or from the neutral button.
	 */
	public void showNoticeDialog(final NoticeCallback callback) {
		// With no page shown, or a dismiss time of 0 or less, it closes without confirmation.
		// Otherwise "cancel" dismisses the dialog and stays on the current page.
		if (bean == null || bean.getDismissTime() <= 0) {
			callback.submit();
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage("이창을 닫으면 오늘은 더 이상 구매할 수 없습니다. 정말 닫겠습니다.");
			dialog.setNeutralButton("submit", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					callback.submit();
				}
			});
			dialog.setNegativeButton("cancel", null);
			dialog.show();
		}
	}

}
