/*
 * Shows one web page whose URL, header title and display flags come from the launching Intent,
 * using the shared web screen of BaseWebViewActivity. Back presses walk the page history first;
 * with none left, handleBack closes the screen, opening IndexActivity first when the launch was
 * flagged as from an ad.
 */
package com.galmetra.android.kxtx.app.business.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

/**
 * 网页界面
 */
public class AppWebViewActivity extends BaseWebViewActivity {
	private String url;
	private String title;
	private boolean isShowNativeHead = true;
	private boolean isShowHtmlTitle = false;

	TextView mTextView;
	X5WebView mWebView;

	private boolean mIsFromAd = false;

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Must stay before super.onCreate, because the base onCreate calls initTitleLayout and
		// initWebView, which read title, url and the flags set here.
		initData();
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初始化顶部title
	 */
	@Override protected View initTitleLayout() {
		View view = LayoutInflater.from(this).inflate(R.layout.app_webview, null);
		// 判断是否显示导航栏
		final RelativeLayout headTitle = (RelativeLayout) view.findViewById(R.id.app_webview_title_layout);
		headTitle.setVisibility(isShowNativeHead ? View.VISIBLE : View.GONE);

		// 初始化顶部导航栏
		TextView returnBtn = (TextView) view.findViewById(R.id.close_btn);
		returnBtn.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				handleBack();
			}
		});
		// Reassigned on each call, so it holds the title view from the latest inflation;
		// showPageTitle hands this same view to the base.
		mTextView = (TextView) view.findViewById(R.id.app_webview_title_tv);
		if (mTextView != null && StringUtils.isNotEmpty(title)) {
			mTextView.setText(title);
		}

		return view;
	}

	@Override protected View initBottomLayout() {
		return null;
	}

	/**
	 * 对加载到web页面上的html标题进行设置
	 */
	@Override protected TextView showPageTitle() {
		// With show_html_title set, the base writes each received HTML title into mTextView,
		// overwriting the Intent title; returning null keeps the Intent title.
		return isShowHtmlTitle ? mTextView : null;
	}

	/**
	 * 初始化Web Url链接
	 */
	@Override protected void initWebView(@NonNull X5WebView webView) {
		mWebView = webView;

		System.out.println("webview.url------->" + url);
		webView.loadUrl(url);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent intent = getIntent();

		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		isShowNativeHead = intent.getBooleanExtra("show_native_head", true);
		isShowHtmlTitle = intent.getBooleanExtra("show_html_title", false);
		// The default passes the field's initial false, so only an explicit FROM_AD true changes
		// back behaviour.
		mIsFromAd = intent.getBooleanExtra("FROM_AD", mIsFromAd);
	}

	/**
	 * 处理Back事件,如果可以返回上一层,则返回上一层,如果不能则关闭
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Overrides the base handler so that leaving the last page goes through handleBack and its
		// ad redirect.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (mWebView.canGoBack()) {

				mWebView.goBack();
			} else {

				handleBack();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void handleBack() {
		if (mIsFromAd) {
			Intent intent = new Intent();

			TbcSharedpreferences.get("INDEX_NEWBIE_GUIDE_0619", false);
			intent.setClass(this, IndexActivity.class);
			startActivity(intent);
		}
		finish();
	}

	@Override protected void onDestroy() {
		if (mWebView != null) {
			mWebView.removeAllViews();
			mWebView.destroy();
		}

		super.onDestroy();
	}
}
