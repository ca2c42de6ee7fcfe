package com.galmetra.android.kxtx.uc.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.uc.presenter.AboutUsPresenter;
import com.galmetra.android.kxtx.uc.view.AboutUsView;
import com.galmetra.android.mc.util.AppInfoUtil;

/**
 * 描述：关于我们页面，展示APP版本号，LOGO,联系邮箱，服务条款和版权信息
 */
public class AboutUsActivity extends BaseMVPActivity<AboutUsPresenter> implements AboutUsView {
    @BindView(R.id.about_us_logo_iv)
    ImageView mLogoIv;
    @BindView(R.id.about_us_version_tv)
    TextView mVersionTv;
    @BindView(R.id.about_us_email_tv)
    TextView mEmailTv;
    @BindView(R.id.about_us_service_protol_layout)
    RelativeLayout mServiceProtolLayout;
    @BindView(R.id.about_us_copy_right_text)
    TextView mCopyRight;

    @Override
    protected AboutUsPresenter initPresenter() {
        return new AboutUsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        initFinishBtn(R.id.return_btn);
        //展示LOGO和版本号
        ImageLoader.setRoundImageView(mLogoIv, R.drawable.app_logo_big, this);
        mVersionTv.setText(AppInfoUtil.getVersionName(this));
        //设置联系邮箱可点击事件，点击展示所有email软件
        mEmailTv.setText("service@mail.example");
        mEmailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is read back from the text view at tap time, so changing the text
                // set above also changes the mailto target.
                String email = mEmailTv.getText().toString();
                Uri uri = Uri.parse("mailto:" + email);
                // ACTION_SENDTO with a mailto URI matches apps that handle mail addresses. The
                // chooser lets the user pick one each time instead of falling back to a default.
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
            }
        });
        //服务条款点击事件,跳转到服务条款界面
        mServiceProtolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the terms screen on top of this one without finishing it, so pressing back
                // returns here.
                Intent intent = new Intent(AboutUsActivity.this, ServiceProtolActivity.class);
                startActivity(intent);
            }
        });
        mCopyRight.setText("示例机构版权所有");
    }

}
