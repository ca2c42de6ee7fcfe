/*
 * Shows the service agreement text that the presenter loads: onCreate finds the content view and
 * then starts loading, and showProtol renders the delivered string as HTML.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.uc.presenter.ServiceProtolPresenter;
import com.galmetra.android.kxtx.uc.view.ServiceProtolView;

/**
 * 服务协议
 */
public class ServiceProtolActivity extends BaseMVPActivity<ServiceProtolPresenter> implements ServiceProtolView {

    private TextView mContentTv;

    @Override
    protected ServiceProtolPresenter initPresenter() {
        return new ServiceProtolPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_service_protol);
        initFinishBtn(R.id.return_btn);
        // Looked up before loadProtol so the view is ready whenever the presenter calls
        // showProtol.
        mContentTv = (TextView) findViewById(R.id.uc_service_protol_content_tv);
        mPresenter.loadProtol();
    }

    /**
     * 协议内容为纯文本或简单的HTML
     */
    @Override
    public void showProtol(String content) {
        // Html.fromHtml applies HTML whitespace rules, so plain-text line breaks collapse into
        // spaces unless the content uses tags such as <br>.
        mContentTv.setText(Html.fromHtml(content));
    }
}
