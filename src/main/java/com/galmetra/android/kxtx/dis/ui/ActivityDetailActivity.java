/*
 * Shows one discovery activity as a web page. The title and URL arrive as intent extras, a native
 * header with a close button and the title is inflated as the title layout, and the X5 web view
 * loads the URL. No bottom layout is supplied, and the web view is torn down when the activity is
 * destroyed.
 */
package com.galmetra.android.kxtx.dis.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.galmetra.android.mc.character.StringUtils;

/**
 * <p>页面：发现活动详情</p>
 *
 */
public class ActivityDetailActivity extends BaseWebViewActivity {

    private String mUrl;
    private String mTitle;

    private X5WebView mWebView;
    private TextView mTitleTv;

    private boolean isShowNativeHead = true;

    /**
     * The extras are read before super.onCreate so that mTitle and mUrl are already set if the
     * base class builds the title layout or the web view during its own onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        initData();
        super.onCreate(savedInstanceState);
    }

    private void initData() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
    }

    @Override
    protected View initTitleLayout() {
        View view = LayoutInflater.from(this).inflate(R.layout.dis_detail_activity, null);

        RelativeLayout headTitle = (RelativeLayout) view.findViewById(R.id.discover_detail_title_layout);
        headTitle.setVisibility(isShowNativeHead ? View.VISIBLE : View.GONE);

        TextView returnBtn = (TextView) view.findViewById(R.id.close_btn);
        initFinishBtn(returnBtn);

        mTitleTv = (TextView) view.findViewById(R.id.discover_detail_title_tv);
        if (mTitleTv != null) {
            mTitleTv.setText(mTitle);
        }

        return view;
    }

    @Override
    protected View initBottomLayout() {
        return null;
    }

    /**
     * Returns null when a non-empty title was passed in, and the header TextView otherwise;
     * DiscoverActivityMainFragment puts no title extra, so launches from it get mTitleTv back.
     */
    @Override
    protected TextView showPageTitle() {
        return StringUtils.isNotEmpty(mTitle) ? null : mTitleTv;
    }

    @Override
    protected void initWebView(@NonNull X5WebView webView) {
        this.mWebView = webView;
        webView.loadUrl(mUrl);
        LogUtil.debug("发现活动详情url----->", mUrl);

    }

    /**
     * Child views are removed and the web view destroyed before super.onDestroy, and only if
     * initWebView ever ran.
     */
    @Override
    protected void onDestroy() {

        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        super.onDestroy();
    }
}
