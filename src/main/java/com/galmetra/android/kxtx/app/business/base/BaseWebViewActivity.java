/*
 * Base web screen that loads a shared layout and lets subclasses supply the header, footer,
 * page-title view and first page load. Its chrome client drives load progress and full-screen
 * custom views, and pages get a JavaScript interface named mobile_android. A local broadcast
 * receiver, registered in onCreate and removed in onDestroy, takes WeChat Pay results. It either
 * hands them to page JavaScript directly or, for a reported success, queries the order endpoint on
 * a background task and passes the parsed state to the page.
 */
package com.galmetra.android.kxtx.app.business.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.wxapi.WxPayJsInterface;
import com.galmetra.android.kxtx.wxapi.domain.WxPayResult;
import com.galmetra.android.kxtx.wxapi.util.Util;
import com.galmetra.android.kxtx.wxapi.util.WxPayUtil;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Web界面的基本类
 */
public abstract class BaseWebViewActivity extends BaseAppCompatActivity {

	private TextView title;
	//中央进度条
	private ProgressBar mProgressBar;
	private X5WebView mX5WebView;
	/**
	 * 加载数据的中央loading图
	 */
	private ImageView mMiddleLoadingView;
	/**
	 * 是否显示中央loading图，默认显示进度条
	 */
	private boolean isMiddleProgress = false;
	/**
	 * 中央loading图的动画
	 */
	private AnimationDrawable loadingAnim;

	/**
	 * Passed to WxPayJsInterface when onCreate registers it, so that interface only sees a value
	 * assigned before that point.
	 */
	protected Handler mHandler;

	/**
	 * 接收微信支付状态的广播
	 */
	private LocalBroadcastReceiver localReceiver;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**
		 * 将Web界面的layout加载到窗口上
		 */
		super.setContentView(R.layout.base_tbc_webview);

		/**动态加载title*/
		RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.base_tbc_webview_title_ll);
		RelativeLayout linearLayoutFooter = (RelativeLayout) findViewById(R.id.base_tbc_webview_bottom_ll);
		/**
		 * 添加顶部和底部布局
		 */
		if (initTitleLayout() != null) {
			// Each of initTitleLayout and initBottomLayout runs twice here, once for the null
			// check and once for the view that is added.
			linearLayout.addView(initTitleLayout());
		}
		if (initBottomLayout() != null) {
			linearLayoutFooter.addView(initBottomLayout());
		}

		/**
		 * 默认显示进度条，isMiddleProgress为true时显示中央loading图
		 */
		mX5WebView = ((X5WebView) findViewById(R.id.base_tbc_webview));
		mProgressBar = ((ProgressBar) findViewById(R.id.base_tbc_webview_progressbar));
		//显示中央loading图
		mMiddleLoadingView = ((ImageView) findViewById(R.id.base_tbc_webview_middle_loading_view));
		mMiddleLoadingView.setImageResource(R.drawable.middle_loading_anim_list);
		// The drawable set from the animation list is cast to AnimationDrawable so
		// onProgressChanged can start and stop it.
		loadingAnim = (AnimationDrawable) mMiddleLoadingView.getDrawable();
		if (isMiddleProgress) {
			// 显示Loading图
			mProgressBar.setVisibility(View.GONE);
			mMiddleLoadingView.setVisibility(View.VISIBLE);
		} else {
			//显示进度条
			mProgressBar.setVisibility(View.VISIBLE);
			mMiddleLoadingView.setVisibility(View.GONE);
		}
		//设置进度条
		mX5WebView.setWebChromeClient(new ProgressBarWebChromeClient());
		/**
		 * 设置的Html标题
		 */
		// set  page title
		setTitle(showPageTitle());

		/*
		加载js接口
		 */
		mX5WebView.addJavascriptInterface(new WxPayJsInterface(this, mHandler), "mobile_android");
		/**
		 * 初始化Web界面<br/>
		 * 填充的是
		 * @see #initWebView(X5WebView)
		 */
		// then initWebView
		initWebView(mX5WebView);

		initBroadCast();
	}

	/**
	 * Stores the subclass title view that onReceivedTitle writes into; null turns page titles off.
	 */
	private void setTitle(TextView title) {
		this.title = title;
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		ViewGroup view = (ViewGroup) getWindow().getDecorView();
		// Clearing the decor view detaches the web view from the window before it is destroyed.
		view.removeAllViews();
		if (mX5WebView != null) {
			mX5WebView.destroy();
		}

		if (localReceiver != null) {

			LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
		}
	}

	private void initBroadCast() {
		localReceiver = new LocalBroadcastReceiver();

		IntentFilter filter = new IntentFilter();
		// Only broadcasts with this action reach the receiver, so senders must use the same
		// string.
		filter.addAction("com.galmetra.android.harvest.wxapi.WXPayEntryActivity");
		LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, filter);
	}

	/**
	 * 处理Back事件,如果可以返回上一层则返回上一层,如果不能则关闭
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes back presses: page history is popped first, and the screen closes only when
		// there is none left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (mX5WebView.canGoBack()) {
				mX5WebView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化Web界面
	 */
	protected abstract void initWebView(@NonNull X5WebView browser);

	/**
	 * 初始化顶部界面
	 */
	protected abstract View initTitleLayout();

	/**
	 * 初始化底部界面
	 */
	protected abstract View initBottomLayout();

	/**
	 * 对加载到web页面上的html标题进行设置
	 */
	protected abstract TextView showPageTitle();

	/**
	 * WebChrome 扩展 编写webview界面 例如加载进度条
	 */
	private class ProgressBarWebChromeClient extends WebChromeClient {
		View myVideoView;
		View myNormalView;
		IX5WebChromeClient.CustomViewCallback callback;

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// In bar mode, progress 100 hides the bar, and any later value below 100, as on the
			// next load, shows it again.
			if (!isMiddleProgress) {
				//设置进度条
				mProgressBar.setProgress(newProgress);
				if (newProgress == 100) {
					mProgressBar.setVisibility(View.GONE);
				} else if (mProgressBar.getVisibility() != View.VISIBLE) {
					mProgressBar.setVisibility(View.VISIBLE);
				}
			} else {
				// Loading-image mode restarts the animation on every callback and stops and hides
				// it at 100.
				if (loadingAnim != null) {
					mMiddleLoadingView.setVisibility(View.VISIBLE);
					loadingAnim.start();
					if (newProgress == 100) {
						//设置loading图
						loadingAnim.stop();
						mMiddleLoadingView.setVisibility(View.GONE);
					}
				}
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
			// Full-screen content replaces the web view in the same parent rather than being laid
			// over it.
			FrameLayout normalView = (FrameLayout) findViewById(R.id.base_tbc_webview);
			ViewGroup viewGroup = (ViewGroup) normalView.getParent();
			viewGroup.removeView(normalView);
			viewGroup.addView(view);
			myVideoView = view;
			myNormalView = normalView;
			callback = customViewCallback;
		}

		@Override
		public void onHideCustomView() {
			if (callback != null) {
				// Tells the engine the custom view is gone before the web view is restored.
				callback.onCustomViewHidden();
				callback = null;
			}
			if (myVideoView != null) {
				ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
				viewGroup.removeView(myVideoView);
				// The web view is restored into the parent that held the custom view, at the end
				// of its child list.
				viewGroup.addView(myNormalView);
			}
		}

		/**
		 * 在Web界面上 如果有Html的Title则显示，没有则不显示
		 *
		 * @param titleString
		 */
		@Override
		public void onReceivedTitle(WebView webView, String titleString) {
			super.onReceivedTitle(webView, titleString);
			System.out.println("===ProgressBarWebChromeClient.onReceivedTitle===" + titleString);
			String domain = "http://" + titleString;

			if (!domain.equals(webView.getUrl())) {
				if (title != null) {
					title.setText(titleString);
				}
			}

			if (mX5WebView.mPageTitleReceivedListener != null) {
				mX5WebView.mPageTitleReceivedListener.onPageTitleReceived(titleString);
			}
		}

	}

	/**
	 * 接收微信支付的结果
	 */
	private class LocalBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing wxpay_result extra yields 100, which lands in the default failure toast.
			int wxPayResult = intent.getIntExtra("wxpay_result", 100);
			String payType = intent.getStringExtra("pay_type");
			if ("doPay".equals(payType)) {
				// doPay results go straight to page JavaScript, so code 0 becomes PayReturn('0')
				// and no order query is made.
				String callbackjs = "javascript:PayReturn('" + wxPayResult + "')";
				mX5WebView.loadUrl(callbackjs);
			} else {
				switch (wxPayResult) {
					// Code 0 is confirmed by an order query, which reports to the page when it
					// finishes.
					case 0:
						//支付成功
						//开启线程向微信服务发送请求，查询支付状态
						new OrderqueryTask().execute();
						break;
					case -1:
						ActivityUtils.showShortToast(BaseWebViewActivity.this, "支付发生错误");
						break;
					case -2:
						ActivityUtils.showShortToast(BaseWebViewActivity.this, "用户取消支付");
						break;
					default:
						ActivityUtils.showShortToast(BaseWebViewActivity.this, "支付失败");
				}
			}

		}
	}

	/**
	 * 查询微信支付状态
	 */
	private class OrderqueryTask extends AsyncTask<Void, Void, Map<String, String>> {
		@Override
		protected Map<String, String> doInBackground(Void... params) {
			final String url = String.format("https://api.mch.weixin.qq.com/pay/orderquery");
			Map<String, String> map = new HashMap<>();
			map.put("appid", "YOUR_WX_APP_ID");
			map.put("mch_id", "YOUR_WX_MCH_ID");
			map.put("nonce_str", WxPayUtil.genNonceStr());
			// Reads the trade number saved under out_trade_no; an empty string is sent when none
			// is stored.
			map.put("out_trade_no", TbcSharedpreferences.get("out_trade_no", ""));
			// The signature is computed over the four fields above and only then added, so it does
			// not cover itself.
			String sign = WxPayUtil.getSign(map);
			map.put("sign", sign);

			String xml = WxPayUtil.toXml(map);
			String entity = null;
			try {
				// Bytes in the platform default charset are reread as ISO-8859-1, one char per
				// byte, before the post.
				entity = new String(xml.getBytes(), "ISO8859-1");
			} catch (UnsupportedEncodingException e) {
				LogUtil.error(e);
			}

			byte[] buf = Util.httpPost(url, entity);
			String content = new String(buf);
			LogUtil.debug("WxPayJsInterface", content);
			return WxPayUtil.decodeXml(content);
		}

		@Override
		protected void onPostExecute(Map<String, String> response) {
			super.onPostExecute(response);
			if (response != null) {
				WxPayResult wxPayResult = new WxPayResult();
				// Checks return_code, then result_code, then trade_state; a failure at each level
				// takes its message from return_msg, err_code_des or a fixed text for the trade
				// state.
				String state = response.get("return_code");
				if ("SUCCESS".equals(state)) {
					String resultCode = response.get("result_code");
					if ("SUCCESS".equals(resultCode)) {
						String tradeState = response.get("trade_state");
						if ("SUCCESS".equals(tradeState)) {
							wxPayResult.setSuccess(true);
						} else {
							wxPayResult.setSuccess(false);
							// A trade_state outside the listed values leaves success false with no
							// message.
							if ("REFUND".equals(tradeState)) {
								wxPayResult.setErrorMsg("转入退款");
							} else if ("NOTPAY".equals(tradeState)) {
								wxPayResult.setErrorMsg("未支付");
							} else if ("CLOSED".equals(tradeState)) {
								wxPayResult.setErrorMsg("已关闭");
							} else if ("REVOKED".equals(tradeState)) {
								wxPayResult.setErrorMsg("已撤销（刷卡支付）");
							} else if ("USERPAYING".equals(tradeState)) {
								wxPayResult.setErrorMsg("用户支付中");
							} else if ("PAYERROR".equals(tradeState)) {
								wxPayResult.setErrorMsg("支付失败");
							}
						}
					} else {
						wxPayResult.setSuccess(false);
						wxPayResult.setErrorMsg(response.get("err_code_des"));
					}
				} else {
					wxPayResult.setSuccess(false);
					wxPayResult.setErrorMsg(response.get("return_msg"));
				}

				String result = new Gson().toJson(wxPayResult);
				LogUtil.debug("WxPayJsInterface", result);
				// The result JSON is passed as a single-quoted string to the page function
				// mobilePayReturn.
				String url = "javascript:mobilePayReturn('" + result + "')";
				mX5WebView.loadUrl(url);
			}
		}
	}
}
