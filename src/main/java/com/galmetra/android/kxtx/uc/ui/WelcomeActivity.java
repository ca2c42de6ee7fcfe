/*
 * Entry screen shown before the main index. Depending on the launching intent, it asks
 * WelcomePresenter either to log in and load data or only to load data, and the presenter then
 * calls navigationToNextPage or navigationToLoginActivity. Each navigation starts the next
 * activity and finishes this one, and back opens an exit dialog instead.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.init.InitCenter;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.uc.presenter.WelcomePresenter;
import com.galmetra.android.kxtx.uc.util.AppExitDialogUtil;
import com.galmetra.android.kxtx.uc.view.WelcomeView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseMVPActivity<WelcomePresenter> implements WelcomeView {

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_welcome_activity);
        initData();
    }

    @Override
    protected WelcomePresenter initPresenter() {
        return new WelcomePresenter(this);
    }

    private void initData() {
        Intent intent = getIntent();
        String loginName = intent.getStringExtra("loginName");
        String passWord = intent.getStringExtra("passWord");
        boolean isAutoLogin = intent.getBooleanExtra("auto_login", false);

        // RegisterActivity sends auto_login true together with the new login name and password.
        // Without that flag only loadData runs, and it receives the passWord extra, which is null
        // when the intent has none.
        if(isAutoLogin){
            mPresenter.loginAndLoadData(loginName, passWord);
        }else{
            mPresenter.loadData(passWord);
        }
    }

    @Override
    protected void setStatusBar() {
        //不设置进入主页之前状态栏
    }

    /**
     * 跳转到用户首页
     */
    @Override
    public void navigationToNextPage() {
        // Post-login initialisation runs before the destination is chosen. A non-blank stored
        // AD_IMG_URL routes to AdActivity, and anything else routes straight to IndexActivity; the
        // empty default counts as blank.
        InitCenter.initAfterLogin(this);
        String imgUrl = TbcSharedpreferences.get("AD_IMG_URL","");
        if(!StringUtils.isBlank(imgUrl)){
            //如果广告图地址不为空，跳转至广告页展示。
            Intent intent =new Intent();
            intent.setClass(this,AdActivity.class);
            startActivity(intent);
            finish();
        }else {
            TbcSharedpreferences.get("INDEX_NEWBIE_GUIDE_0619", false);
            Intent intent =new Intent();
            intent.setClass(this,IndexActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 跳转到登录页面
     */
    @Override
    public void navigationToLoginActivity() {
        Intent intent =new Intent();
        intent.setClass(this,LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached from this view before the base class tears down.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // A back key-down opens the exit dialog and is consumed, so back does not simply finish
        // this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppExitDialogUtil.showExitDialog(this);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
