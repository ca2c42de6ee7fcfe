/*
 * Shows one notice as a web page inside the base web-view screen, with a native title bar above it
 * and a bottom bar that opens the comments screen. initData and initHandler run before
 * super.onCreate, so the intent fields and the handler are already set when the base class's own
 * creation runs. The comments button passes the notice id, the enterprise flag and the code on
 * under the same extra keys this screen was started with.
 */
package com.galmetra.android.kxtx.pn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseWebViewActivity;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.global.constants.CommonImageConstants;
import com.galmetra.android.mc.character.StringUtils;

/**
 * 公示详情
 */

public class PublicNoticeDetailActivity extends BaseWebViewActivity {
	
	private X5WebView mWebView;
	private String mNoticeId;
	private String mTitle;
	private String mUrl;
	private boolean isShowNativeHead = true;
	private TextView mTitleTv;
	private boolean mIsFromEnterprise = false;
	private String mEnterpriseCode;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		initData();
		initHandler();
		super.onCreate(savedInstanceState);
	}

	private void initData() {
		Intent intent = getIntent();
		mTitle = intent.getStringExtra("title");
		mUrl = intent.getStringExtra("url");
		mNoticeId = intent.getStringExtra("resource_id");
		mIsFromEnterprise = intent.getBooleanExtra("isFromEnterpriseCourse", false);
		mEnterpriseCode = intent.getStringExtra("enterprise_code");
	}
	
	@Override
	protected View initTitleLayout() {
		View view = LayoutInflater.from(this).inflate(R.layout.public_notice_detail_activity, null);
		
		//标题布局
		RelativeLayout headTitle = (RelativeLayout)view.findViewById(R.id.notice_detail_title_layout);
		// isShowNativeHead is never changed from true here, so the bar is always visible.
		headTitle.setVisibility(isShowNativeHead ? View.VISIBLE : View.GONE);

		//关闭点击事件
		TextView returnBtn = (TextView) view.findViewById(R.id.close_btn);
		initFinishBtn(returnBtn);
				
		//标题
		mTitleTv = (TextView) view.findViewById(R.id.notice_detail_title_tv);
		// The title comes straight from the intent and may be null.
		if(null != mTitleTv){
			mTitleTv.setText(mTitle);
		}
		return view;
	}
	
	@Override
	protected View initBottomLayout() {
		View view = LayoutInflater.from(this).inflate(R.layout.public_notice_detail_bottom_layout, null);
		
		TextView viewCommentsBtn = (TextView) view.findViewById(R.id.notice_detail_bottom_view_comments_tv);
		if(null != viewCommentsBtn){//评论
			viewCommentsBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(PublicNoticeDetailActivity.this, PublicNoticeCommentsActivity.class);
					intent.putExtra("resource_id", mNoticeId);
					intent.putExtra("isFromEnterpriseCourse", mIsFromEnterprise);
					// Passes the code as it was received, even for non-enterprise notices; the
					// comments screen then replaces it with harvest_public itself.
					intent.putExtra("enterprise_code", mEnterpriseCode);
					startActivity(intent);
				}
			});
		}
		return view;
	}

	/**
	 * 设置了标题就不显示默认的标题
	 * @return
	 */
	@Override
	protected TextView showPageTitle() {
		// A missing or empty title returns the title view for the base class to use; a title such
		// as "Notice" returns null.
		return StringUtils.isNotEmpty(mTitle) ? null : mTitleTv;
	}

	@Override
	protected void initWebView(@NonNull X5WebView webView) {
		mWebView = webView;
		webView.loadUrl(mUrl);
		
		LogUtil.debug("公告详情url----->", mUrl);
	}
	
	private void initHandler() {
		this.mHandler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				System.out.println("===PublicNoticeDetailActivity.handleMessage==" + msg);
				// Only FADE_OUT_MSG is acted on, by applying the platform fade-in and fade-out
				// transition; any other message is only printed.
				if(msg.what == CommonImageConstants.FADE_OUT_MSG){
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
			}
		};
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// mWebView stays null if initWebView never ran. Its child views are removed before
		// destroy, and both steps happen before super.onDestroy.
		if(null != mWebView){
			mWebView.removeAllViews();
			mWebView.destroy();
		}
		super.onDestroy();
	}
}
