/*
 * Shows a link inside an X5 web view, taking the page URL and an optional title from the launching
 * intent. It uses its own header layout and no bottom layout. Leaving by the close button, or by
 * back once the page has no history left, opens the home screen and finishes this one.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseWebViewActivity;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

/**
 * 描述：APP页面显示链接
 */
public class AdWebViewActivity extends BaseWebViewActivity {
    private String       title;
    private String       url;
    X5WebView            mWebView;
    TextView             mTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads title and url before super.onCreate, so both are already set if the base class
        // calls initTitleLayout or initWebView while it is being created.
        initData();
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the app_webview layout, inflated with a null parent, so it carries no layout
     * parameters until the caller attaches it. Its close button goes home, and its title text is
     * set only when the intent supplied a non-empty title.
     */
    @Override
    protected View initTitleLayout() {
        // 此处替代父类中方法，引用app_webview.xml文件
        View webLayout = LayoutInflater.from(this).inflate(R.layout.app_webview,
                null);
        TextView closeBtn = (TextView) webLayout.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToIndex();
            }
        });
        mTextView = (TextView) webLayout.findViewById(R.id.app_webview_title_tv);
        if(mTextView != null && StringUtils.isNotEmpty(title)) {
            mTextView.setText(title);
        }
        return webLayout;
    }

    @Override
    protected View initBottomLayout() {
        return null;
    }

    @Override
    protected TextView showPageTitle() {
        // Returns null when the intent supplied a title, which was already written into the
        // header; otherwise it returns the header text view.
        return StringUtils.isNotEmpty(title) ? null : mTextView;
    }

    @Override
    protected void initWebView(@NonNull X5WebView webview) {
        mWebView = webview;
        System.out.println("webview.url------->" + url);
        webview.loadUrl(url);
    }

    /**
     * 初始化
     */
    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//在键盘按下时
            // Back first walks the page history of the web view, and only goes home once nothing
            // is left.
            if (mWebView.canGoBack()) {
                // 跳到h5上一级页面
                mWebView.goBack();
            } else {
                navigateToIndex();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void navigateToIndex() {
        TbcSharedpreferences.get("INDEX_NEWBIE_GUIDE_0619", false).booleanValue();
        Intent intent = new Intent();
        intent.setClass(AdWebViewActivity.this, IndexActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Child views are removed before destroy, and both happen before super.onDestroy.
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
