/*
 * WebView from the X5 SDK that enables JavaScript and DOM storage when constructed. It installs a
 * plain WebViewClient and a WebChromeClient that forwards each page title to an optional listener.
 * If a caller later sets another chrome client, titles reach the listener only if that client
 * calls it itself.
 */
package com.galmetra.android.kxtx.app.business.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯X5内核的WebView：开启js和DOM存储，页面内跳转仍在本控件中打开。
 * 没有X5内核时SDK自动使用系统WebView。
 */
public class X5WebView extends WebView {

	/**
	 * 页面标题回调，由WebChromeClient.onReceivedTitle通知；
	 * BaseWebViewActivity设置了自己的WebChromeClient，由它来调用
	 */
	public PageTitleReceivedListener mPageTitleReceivedListener;

	public X5WebView(Context context) {
		super(context);
		initWebViewSettings();
	}

	public X5WebView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initWebViewSettings();
	}

	private void initWebViewSettings() {
		WebSettings webSetting = getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDomStorageEnabled(true);
		// 链接在本控件中打开，不跳转到外部浏览器
		setWebViewClient(new WebViewClient());
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The listener is optional, and titles that arrive before it is set are not
				// replayed.
				if (mPageTitleReceivedListener != null) {
					mPageTitleReceivedListener.onPageTitleReceived(title);
				}
			}
		});
	}

	public void setPageTitleReceivedListener(PageTitleReceivedListener pageTitleReceivedListener) {
		mPageTitleReceivedListener = pageTitleReceivedListener;
	}

	/**
	 * 接收页面标题
	 */
	public interface PageTitleReceivedListener {
		void onPageTitleReceived(String title);
	}
}
