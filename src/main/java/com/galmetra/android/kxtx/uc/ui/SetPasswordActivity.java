/*
 * Lets a new user who arrives with a WeChat union id and a mobile number choose a password, then
 * registers and links the account through the presenter. onCreate reads both values from the
 * starting intent and checks the password on the confirm tap; only a password that passes reaches
 * registerAndRelateUser. The presenter then calls goToWelcomePage with the new session id, which
 * opens the welcome screen and closes this one.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.uc.presenter.SetPasswordPresenter;
import com.galmetra.android.kxtx.uc.view.SetPasswordView;
import com.galmetra.android.mc.character.StringUtils;

/**
 * 微信登录的新用户设置密码：用绑定的手机号注册并关联微信，然后进入欢迎页
 */
public class SetPasswordActivity extends BaseMVPActivity<SetPasswordPresenter> implements SetPasswordView {

    /**
     * Set from the "unionId" extra; null if the starting intent did not supply it.
     */
    private String mUnionId;
    private String mMobile;
    private EditText mPasswordEt;

    @Override
    protected SetPasswordPresenter initPresenter() {
        return new SetPasswordPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_set_password);
        // Both extras are read once here, so later intents do not change them.
        mUnionId = getIntent().getStringExtra("unionId");
        mMobile = getIntent().getStringExtra("mobile");
        initFinishBtn(R.id.return_btn);
        mPasswordEt = (EditText) findViewById(R.id.uc_set_password_et);
        findViewById(R.id.uc_set_password_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so leading and trailing spaces neither count toward the length
                // nor reach the presenter.
                String password = mPasswordEt.getText().toString().trim();
                if (StringUtils.isBlank(password)) {
                    ActivityUtils.showMiddleShortToast(SetPasswordActivity.this, R.string.uc_register_password_empty_tip);
                } else if (password.length() < 6 || password.length() > 20) {
                    ActivityUtils.showMiddleShortToast(SetPasswordActivity.this,
                            ResourcesUtils.getString(R.string.me_password_length_wrong, 6, 20));
                } else {
                    mPresenter.registerAndRelateUser(mMobile, mUnionId, password, "kxtx");
                }
            }
        });
    }

    /**
     * 已登录（会话已建立），欢迎页不再登录，只保存用户和密码
     */
    @Override
    public void goToWelcomePage(String sessionId, String password) {
        // Stored before the welcome screen starts, so the session is already set when that screen
        // runs.
        MainApplication.setSessionId(sessionId);
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.putExtra("loginName", mMobile);
        intent.putExtra("passWord", password);
        intent.putExtra("auto_login", false);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so going back from the welcome screen
        // does not return to password entry.
        finish();
    }
}
