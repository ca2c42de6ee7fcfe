/*
 * Binds HomeNoticeWebViewPresenter to the shared web-view activity base, supplying no title view
 * and leaving the X5 web view without extra setup, so behaviour comes from the base class and
 * presenter.
 */
package com.galmetra.android.kxtx.home.ui;

import android.support.annotation.NonNull;
import android.view.View;

import com.galmetra.android.kxtx.app.business.base.BaseWebViewMVPActivity;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.home.presenter.HomeNoticeWebViewPresenter;
import com.galmetra.android.kxtx.home.view.HomeNoticeView;

public class HomeNoticeWebViewActivity extends BaseWebViewMVPActivity<HomeNoticeWebViewPresenter> implements HomeNoticeView {

    @Override
    protected View initTitleLayout() {
        return null;
    }

    @Override
    protected void initWebView(@NonNull X5WebView x5WebView) {
    }

    @Override
    protected HomeNoticeWebViewPresenter initPresenter() {
        return new HomeNoticeWebViewPresenter(this);
    }

}
