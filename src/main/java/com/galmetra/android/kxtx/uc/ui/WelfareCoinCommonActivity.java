/*
 * Shows a web page inside the base web-view screen, configured by intent extras that initData
 * reads before super.onCreate runs, so the title, url and flags are already set when the
 * overridden hooks read them. The native header can be hidden, and the page's own title can take
 * the place of the native title. A rule button appears only while the loaded page's title matches
 * the coin-detail string. The back key first steps back through web history; leaving the screen
 * goes through handleBack, which may open the index screen or return RESULT_OK to the caller.
 */
package com.galmetra.android.kxtx.uc.ui;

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
import com.galmetra.android.kxtx.app.business.base.AppWebViewActivity;
import com.galmetra.android.kxtx.app.business.base.BaseWebViewActivity;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.app.utils.LinkUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.me.util.MeUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

/**
 * welfare center web engine rest info show activity
 *
 */
public class WelfareCoinCommonActivity extends BaseWebViewActivity {

    /**
     * These defaults are the same ones initData uses when an extra is absent, so they only hold
     * until initData overwrites them.
     */
    private boolean isShowNativeHead = true;
    private boolean isShowHtmlTitle = false;
    private TextView mTextView;
    /** title */
    private String title;
    /** url */
    private String url;
    private boolean mIsFromAd = false;
    private String mAppCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate so the fields are filled before the base class sets
        // itself up.
        initData();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initTitleLayout() {
        View view = LayoutInflater.from(this).inflate(R.layout.welfare_main_activity, null);
        RelativeLayout headTitle = (RelativeLayout) view.findViewById(R.id.welfare_main_title_layout);
        // The header is inflated either way and only its visibility changes, so the close and rule
        // buttons below are still wired up when it is hidden.
        headTitle.setVisibility(isShowNativeHead ? View.VISIBLE : View.GONE);
        TextView returnBtn = (TextView) view.findViewById(R.id.close_btn);
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button leaves through the same path as the back key at the root of the
                // web history.
                handleBack();
            }
        });
        mTextView = (TextView) view.findViewById(R.id.welfare_main_title_tv);
        // The title is set only for a non-empty extra; otherwise the layout's own text stays.
        if(mTextView != null && StringUtils.isNotEmpty(title)){
            mTextView.setText(title);
        }

        mRuleBtn = (TextView) view.findViewById(R.id.welfare_main_rule_btn);
        mRuleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelfareCoinCommonActivity.this, AppWebViewActivity.class);
                // The rule page link comes from the "coin_rule" function link, formatted with
                // "ME", and opens in a separate web-view activity.
                String url = LinkUtil.getFormatLink(MeUtil.getFunctionLink("coin_rule"), "ME");
                intent.putExtra("url", url);
                intent.putExtra("title", ResourcesUtils.getString(R.string.coin_rule_title));
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    protected View initBottomLayout() {
        return null;
    }

    @Override
    protected TextView showPageTitle() {
        // The native title view is handed over only when show_html_title is true; otherwise null
        // is returned.
        return isShowHtmlTitle ? mTextView : null;
    }

    private X5WebView mWebView;
    private TextView mRuleBtn;
    @Override
    protected void initWebView(@NonNull X5WebView webView) {
        // The view is kept so the back key can use its history and onDestroy can release it.
        mWebView = webView;
        System.out.println("webview.url------->" + url);
        webView.loadUrl(url);
        webView.setPageTitleReceivedListener(new X5WebView.PageTitleReceivedListener() {
            @Override
            public void onPageTitleReceived(String title) {
                // This runs on every received title, so moving on to another page hides the rule
                // button again.
                if (ResourcesUtils.getString(R.string.coin_detail_title).equals(title)) {
                    mRuleBtn.setVisibility(View.VISIBLE);
                } else {
                    mRuleBtn.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 初始化参数
     */
    private void initData(){
        Intent intent = getIntent();

        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        isShowNativeHead = intent.getBooleanExtra("show_native_head", true);
        isShowHtmlTitle = intent.getBooleanExtra("show_html_title", false);
        mIsFromAd = intent.getBooleanExtra("FROM_AD", false);
        mAppCode = intent.getStringExtra("appCode");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Relies on initWebView having stored the view before any back key arrives.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                handleBack();
            }
            // The back key is consumed in both branches; all other keys and actions go to the
            // superclass.
            isHandled = true;
        } else {
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }

    private void handleBack() {
        // Three exits: coming from an ad opens the index screen, appCode "welfare" reports
        // RESULT_OK to the caller, and any other case just finishes with no result set.
        if (mIsFromAd) {
            Intent intent = new Intent();
            TbcSharedpreferences.get("INDEX_NEWBIE_GUIDE_0619", false);
            intent.setClass(WelfareCoinCommonActivity.this, IndexActivity.class);
            startActivity(intent);
        } else if ("welfare".equals(mAppCode)) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null when initWebView never ran; child views are removed before the web view is
        // destroyed.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
