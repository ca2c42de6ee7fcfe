/*
 * Shows a web page inside a BaseWebViewActivity, taking its url and title from Intent extras, with
 * a custom title bar and no bottom layout. onCreate reads the extras before calling
 * super.onCreate, so url and title are set before any base-class work in onCreate runs. The title
 * bar's close button finishes the activity.
 */
package com.galmetra.android.kxtx.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseWebViewActivity;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.app.utils.LogUtil;

public class MeFunctionWebViewActivity extends BaseWebViewActivity
{

    private String url;

    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // This must come before super.onCreate, or any hook the base class calls during creation
        // would see url and title as null.
        initData();
        super.onCreate(savedInstanceState);
    }

    private void initData()
    {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        LogUtil.debug("MeFunction.url----->", url);
    }

    @Override
    protected View initTitleLayout()
    {
        // Inflated with a null parent, so the caller decides where this title view is attached.
        View view = LayoutInflater.from(this).inflate(R.layout.me_card_webview, null);
        TextView titleTextView = (TextView) view.findViewById(R.id.webview_title);
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
        TextView closeBtn = (TextView) view.findViewById(R.id.close_btn);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
        }
        return view;
    }

    @Override
    protected View initBottomLayout()
    {
        return null;
    }

    @Override
    protected TextView showPageTitle()
    {
        return null;
    }

    @Override
    protected void initWebView(@NonNull X5WebView webView)
    {
        // Loads the url read in initData, which is null when the starting Intent has no url extra.
        webView.loadUrl(url);
    }

}
