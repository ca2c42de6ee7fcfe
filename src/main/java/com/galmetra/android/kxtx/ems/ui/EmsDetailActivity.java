/*
 * Shows an exam detail page in an X5 web view under a native header. The title, URL and ad flag
 * come from the launching intent and are read before the base class's onCreate runs. Back presses
 * walk the web history first and only then leave. When the page was entered from an ad, leaving
 * also opens IndexActivity.
 */
package com.galmetra.android.kxtx.ems.ui;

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
import com.galmetra.android.kxtx.app.business.base.BaseWebViewActivity;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

public class EmsDetailActivity extends BaseWebViewActivity{
	private boolean isShowNativeHead = true;
	private String mTitle;
	private String mUrl;
	private X5WebView mWebView;
	private TextView mTitleTv;
	private boolean mIsFromAd = false;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Intent extras are read before super.onCreate so that mTitle and mUrl are already set
		// while the base class's onCreate runs.
		initData();
		super.onCreate(savedInstanceState);
	}

	private void initData(){
		Intent intent = getIntent();
		mTitle = intent.getStringExtra("title");
		mUrl = intent.getStringExtra("url");
		mIsFromAd = intent.getBooleanExtra("FROM_AD", false);
	}

	@Override
	protected View initTitleLayout() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.ems_detail_activity, null);
		RelativeLayout headTitle = (RelativeLayout) contentView.findViewById(R.id.ems_detail_title_layout);
		headTitle.setVisibility(isShowNativeHead ? View.VISIBLE : View.GONE);
		TextView returnBtn = (TextView) contentView.findViewById(R.id.close_btn);
		returnBtn.setOnClickListener(new View.OnClickListener (){
			@Override
			public void onClick(View v) {
				handleBack();
			}
		});
		mTitleTv = (TextView) contentView.findViewById(R.id.ems_detail_title_tv);
		if(mTitleTv != null) {
			mTitleTv.setText(mTitle);
		}
		return contentView;
	}

	@Override
	protected View initBottomLayout() {
		return null;
	}

	/**
	 * With a non-empty title from the intent, null is returned and the header keeps that title.
	 * With no title, the header's TextView is handed to the base class instead.
	 */
	@Override
	protected TextView showPageTitle() {
		// 如果存在抬头则不必显示页面标题只需要使用通用头部即可
		return StringUtils.isNotEmpty(mTitle) ? null : mTitleTv;
	}

	@Override
	protected void initWebView(@NonNull X5WebView webView) {
		this.mWebView = webView;
		webView.loadUrl(mUrl);
		LogUtil.debug("考试详情url----->", mUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press is always consumed here. For example, after following two links inside the
		// page, two presses step back through the history and a third reaches handleBack.
		if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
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
		// Only an ad launch opens the home screen before finishing. Otherwise finish simply
		// returns to whatever started this activity.
		if (mIsFromAd) {
			// 从广告页进入时，返回时打开首页
			Intent intent = new Intent();
			TbcSharedpreferences.get("INDEX_NEWBIE_GUIDE_0619", false);
			intent.setClass(this, IndexActivity.class);
			this.startActivity(intent);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// The web view is torn down before super.onDestroy. It stays null if initWebView never
		// ran.
		if (null != mWebView) {
			mWebView.removeAllViews();
			mWebView.destroy();
		}
		super.onDestroy();
	}
}
