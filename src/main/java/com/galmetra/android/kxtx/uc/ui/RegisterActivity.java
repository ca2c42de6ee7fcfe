/*
 * Registration screen that collects a phone number, an SMS verification code and a password, sends
 * them to RegisterPresenter, and on success forwards the credentials to WelcomeActivity for
 * automatic login. setComponents attaches every listener once the layout is set. Three
 * TextWatchers and the agreement checkbox listener together keep the finish button enabled only
 * while all three fields have text and the agreement is ticked. Requesting a code starts a
 * one-second countdown driven by mTimerHandler messages, which swaps the request control for the
 * timer text until it runs out. Pending timer messages are dropped in onDestroy.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.uc.presenter.RegisterPresenter;
import com.galmetra.android.kxtx.uc.view.RegisterView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.edit.EditTextWithClear;

/**
 * 注册
 */
public class RegisterActivity extends BaseMVPActivity<RegisterPresenter> implements RegisterView {
    /**
     * 发送消息启动定时器
     */
    public static final int TIMER_START = 200;
    /**
     * 发送消息停止定时器
     */
    public static final int TIMER_STOP = 400;



    /**
     * These ids must match the ones the generated RegisterActivity$$ViewBinder looks up, and the
     * fields are package-visible so that binder can assign them.
     */
    @BindView(R.id.uc_register_phone_num_et) EditTextWithClear mPhoneNumEt;//手机号码
    @BindView(R.id.uc_register_seccode_et) EditTextWithClear mSeccodeEt;//验证码
    @BindView(R.id.uc_register_resent_tv) TextView mGetSeccodeBtn;//重新获取验证码
    @BindView(R.id.uc_register_resend_timer) TextView mResentTimerTv;//60s重新发送验证码
    @BindView(R.id.uc_register_password_et) EditTextWithClear mPasswordEt;//设置密码
    @BindView(R.id.uc_register_control_visibility_btn) ImageView mControlVisibilityBtn;//显示密码
    @BindView(R.id.uc_register_finish_btn) Button mCompleteBtn;//完成按钮
    @BindView(R.id.uc_register_been_done_text) TextView mBeenDoneText;//已注册
    @BindView(R.id.uc_register_user_agreement_checkbox) CheckBox mRegisterUserAgreementChk;//用户协议选择框
    @BindView(R.id.uc_register_user_agreement_text) TextView mUserAgreementText;//用户协议

    /**
     * 验证码重试倒计时时间（s）
     */
    public int mTimerCurrentTime = 60; //时间
    /**
     * 当前密码是否可见 true:可见 false:不可见
     */
    private boolean mIsCurrentPasswordVisible  = false;
    /**
     * 用户协议是否被选中 true:是 false :否
     */
    private boolean mIsUserAgreementCheckboxChecked = false;



    /**
     * 操作定时器
     */
    Handler mTimerHandler = new Handler() {
        // The countdown runs entirely through this message loop. Each TIMER_START shows the
        // remaining seconds, decrements mTimerCurrentTime and posts itself again one second later,
        // so at most one tick is queued at a time.
        @Override
        public void handleMessage(Message msg) {
            // Stopping removes any queued tick, resets the counter to 60 for the next request, and
            // hides the timer text while showing the request control again.
            if (msg.what == TIMER_STOP) { //停止定时器
                if (hasMessages(TIMER_START)) {
                    removeMessages(TIMER_START);
                }
                mTimerCurrentTime = 60;
                mResentTimerTv.setVisibility(View.GONE);
                mGetSeccodeBtn.setVisibility(View.VISIBLE);
            } else if (msg.what == TIMER_START) { //启动定时器
                // Trace from 60: the first tick shows 60s and leaves 59. The tick that shows 1s
                // leaves 0, and the tick after that, about 60 seconds after the start, posts
                // TIMER_STOP instead of continuing.
                if (mTimerCurrentTime > 0) {
                    mResentTimerTv.setText("重新发送" + mTimerCurrentTime + "s");
                    mTimerCurrentTime--;
                    this.sendEmptyMessageDelayed(TIMER_START, 1000);
                } else {
                    this.sendEmptyMessage(TIMER_STOP);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before setComponents because that method uses the view fields straight
        // away.
        setContentView(R.layout.uc_register_activity);
        setComponents();
    }

    private void setComponents() {
        initFinishBtn(R.id.return_btn);
        // The phone field is prefilled from the PHONE_NUMBER extra of the launching intent.
        mPhoneNumEt.setText(getIntent().getStringExtra("PHONE_NUMBER"));

        //获取验证码
        mGetSeccodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code request and the countdown start only when the phone check passes. The
                // request control is then hidden, so it cannot start a second chain of TIMER_START
                // messages while one is running.
                if(isPhoneNumLegal()){
                    mPresenter.sendSeccodeMessage(mPhoneNumEt.getText().toString());
                    // This null check matters because onDestroy sets the handler to null.
                    if (mTimerHandler != null) {
                        mTimerHandler.sendEmptyMessage(RegisterActivity.TIMER_START);
                    }
                    mGetSeccodeBtn.setVisibility(View.GONE);
                    mResentTimerTv.setVisibility(View.VISIBLE);
                }
            }
        });

        //密码可见不可见
        mControlVisibilityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first. The password field then switches between plain and masked
                // display, and the icon follows the new state.
                mIsCurrentPasswordVisible = !mIsCurrentPasswordVisible;
                if(mIsCurrentPasswordVisible){
                    mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mControlVisibilityBtn.setImageResource(R.drawable.forget_pw_visible_icon);
                }else{
                    mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mControlVisibilityBtn.setImageResource(R.drawable.forget_pw_invisible_icon);
                }
            }
        });

        //注册
        mCompleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loginName = mPhoneNumEt.getText().toString();
                String seccode = mSeccodeEt.getText().toString();
                String password = mPasswordEt.getText().toString();
                // Every registration sends the same fixed tenant code, kxtx.
                String tenantCode = "kxtx";

                // An enabled button only guarantees that the fields are non-empty. This call
                // repeats the checks with messages and adds the phone length rule.
                if(isInputLegal(loginName, seccode, password)){
                    mPresenter.userRegister(loginName, seccode, password, tenantCode);
                }
            }
        });

        //用户协议选择
        mRegisterUserAgreementChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking enables the button only if all three fields already have text; unticking
                // always disables it. The recorded flag is also read by the three text watchers
                // below.
                if(isChecked){
                    mIsUserAgreementCheckboxChecked = true;
                    if(mPhoneNumEt.getText().length()>0 && mSeccodeEt.getText().length()>0 && mPasswordEt.getText().length()>0){
                        mCompleteBtn.setEnabled(true);
                    }
                }else{
                    mIsUserAgreementCheckboxChecked = false;
                    mCompleteBtn.setEnabled(false);
                }
            }
        });

        //手机号码，监听输入多个条件改变按钮是否可点击
        mPhoneNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here s is the phone field's new text. The other two fields and the agreement
                // flag are read live, so each watcher applies the same four-part condition
                // whichever input changed.
                if(s.length()<=0 || mSeccodeEt.getText().length()<=0 || mPasswordEt.getText().length()<=0 || !mIsUserAgreementCheckboxChecked ){
                    mCompleteBtn.setEnabled(false);
                }else{
                    mCompleteBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //验证码，监听输入多个条件改变按钮是否可点击
        mSeccodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here s is the code field's new text; the rest of the condition matches the phone
                // watcher.
                if(mPhoneNumEt.getText().length()<=0 || s.length()<=0 || mPasswordEt.getText().length()<=0 || !mIsUserAgreementCheckboxChecked ){
                    mCompleteBtn.setEnabled(false);
                }else{
                    mCompleteBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //密码，监听输入多个条件改变按钮是否可点击
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here s is the password field's new text; the rest of the condition matches the
                // other two watchers.
                if(mPhoneNumEt.getText().length()<=0 || mSeccodeEt.getText().length()<=0 || s.length()<=0 || !mIsUserAgreementCheckboxChecked ){
                    mCompleteBtn.setEnabled(false);
                }else{
                    mCompleteBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //已注册（返回登录页面）
        mBeenDoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen launched registration.
                finish();
            }
        });

        //服务协议点击
        mUserAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service agreement screen on top of this one, leaving the registration
                // form and its state in place.
                Intent intent = new Intent(RegisterActivity.this,ServiceProtolActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Only empty input or input shorter than 11 characters is rejected, each case with its own
     * toast; longer input passes. For example, a 7-character entry shows the illegal-number tip
     * and returns false.
     */
    private boolean isPhoneNumLegal() {
        boolean isLegal = true;
        String phoneNum = mPhoneNumEt.getText().toString(); //登录名（手机号码）
        if (StringUtils.isEmpty(phoneNum)) {
            ActivityUtils.showMiddleShortToast(this, R.string.uc_forget_pw_phone_num_empty_tip);
            isLegal = false;
        } else if(phoneNum.length() < 11){
            ActivityUtils.showMiddleShortToast(this, R.string.uc_forget_pw_phone_num_illegal_tip);
            isLegal = false;
        }
        return isLegal;
    }

    /**
     * 输入是否合法
     * @param phoneNum
     * @param seccode
     * @param password
     * @return
     */
    private boolean isInputLegal(String phoneNum , String seccode , String password){
        // The rules are checked in order (phone, code, password), and only the first failure shows
        // a toast. The phone rule reads the field itself through isPhoneNumLegal, not the phoneNum
        // argument.
        boolean isLegal = true;

        if(!isPhoneNumLegal()){
            isLegal = false;
        }else if (StringUtils.isEmpty(seccode)) {
            ActivityUtils.showMiddleShortToast(this, R.string.uc_forget_pw_seccode_empty_tip);
            isLegal = false;
        } else if (StringUtils.isEmpty(password)) {
            ActivityUtils.showMiddleShortToast(this, R.string.uc_register_password_empty_tip);
            isLegal = false;
        }
        return isLegal;
    }

    @Override
    public void onRegisterSuccess() {
        ActivityUtils.showMiddleShortToast(this, R.string.uc_register_success_tip);

        // The extra keys loginName, passWord and auto_login are the ones WelcomeActivity.initData
        // reads. With auto_login set to true, it logs in with these credentials instead of only
        // loading data.
        Intent intent = new Intent();
        intent.putExtra("loginName", mPhoneNumEt.getText().toString());
        intent.putExtra("passWord", mPasswordEt.getText().toString());
        intent.putExtra("auto_login", true);
        intent.setClass(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing every callback and message stops a running countdown before teardown, so no
        // tick updates the views of a destroyed activity. The field is nulled afterwards, and the
        // code-request listener checks for that.
        mTimerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        mTimerHandler = null;
    }

}
