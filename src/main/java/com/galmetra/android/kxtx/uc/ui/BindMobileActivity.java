/*
 * Screen where the user enters a mobile number and an SMS code to attach to the account described
 * by the WxLoginUserInfo extra. Tapping resend checks the number, asks the presenter for a code
 * and starts a countdown that TimerHandler drives with self-posted messages. Next is enabled only
 * while both fields have text and the agreement box is checked. Tapping Next asks the presenter
 * whether the number is registered. The presenter answers through hasRegister and later
 * goToWelcomePage, which route to linking the user, SetPasswordActivity, LoginActivity or
 * WelcomeActivity.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.uc.presenter.BindMobilePresenter;
import com.galmetra.android.kxtx.uc.view.BindMobileView;
import com.galmetra.android.kxtx.wxapi.domain.WxLoginUserInfo;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.edit.EditTextWithClear;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.lang.ref.WeakReference;

public class BindMobileActivity
	extends BaseMVPActivity<BindMobilePresenter>
	implements BindMobileView {

	@BindView(R.id.bind_mobile_phone_num_et)
	EditTextWithClear mBindMobilePhoneNumEt;
	@BindView(R.id.bind_mobile_seccode_et)
	EditTextWithClear mBindMobileSeccodeEt;
	@BindView(R.id.bind_mobile_resent_tv)
	TextView mBindMobileResentTv;
	@BindView(R.id.bind_mobile_resend_timer)
	TextView mBindMobileResendTimer;
	@BindView(R.id.bind_mobile_next_btn)
	Button mBindMobileNextBtn;
	@BindView(R.id.bind_mobile_user_agreement_text)
	TextView mBindMobileUserAgreementText;
	@BindView(R.id.bind_mobile_user_agreement_checkbox)
	CheckBox mBindMobileUserAgreementChk;
	
	/**
	 * These are message codes for TimerHandler's what field: START is one countdown tick and STOP
	 * resets the timer; only the fact that they differ matters.
	 */
	public static final int TIMER_START = 0xc8;
	public static final int TIMER_STOP = 0x190;
	
	/**
	 * Holds the seconds left on the countdown. TimerHandler lowers it once per tick and sets it
	 * back to 60 on STOP.
	 */
	public int mTimerCurrentTime = 60;
	/**
	 * Mirrors the agreement checkbox so the text watchers can test it without reading the view.
	 */
	private boolean mIsUserAgreementCheckboxChecked = false;
	
	private TimerHandler mTimerHandler = new TimerHandler(this);
	
	@Override
	protected BindMobilePresenter initPresenter() {
		return new BindMobilePresenter(this);
	}
	
	// Counts the resend timer down once per second, then shows the resend button again
	private static class TimerHandler extends Handler {
        /**
         * The weak reference lets a finished activity be collected while delayed ticks are still
         * queued; once it is gone, messages are ignored.
         */
        private WeakReference<Activity> mReference;
        
        public TimerHandler(Activity activity) {
        	mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
             final BindMobileActivity activity = (BindMobileActivity) mReference.get();
             if (activity != null) {
            	if (msg.what == BindMobileActivity.TIMER_STOP) {
            		// Drops any queued tick so the countdown cannot keep running after the reset.
            		if (hasMessages(TIMER_START)) {
            			removeMessages(TIMER_START);
            		}
            		activity.mTimerCurrentTime = 60;
            		activity.mBindMobileResendTimer.setVisibility(View.GONE);
            		activity.mBindMobileResentTv.setVisibility(View.VISIBLE);
            	} else if (msg.what == BindMobileActivity.TIMER_START) {
            		// Trace: from 60, the first tick shows 60s, stores 59 and reposts after 1000
            		// ms. After the tick that shows 1s the value is 0, so the next tick sends STOP
            		// and the resend link comes back about 60 seconds after the start.
            		if (activity.mTimerCurrentTime > 0) {
            			activity.mBindMobileResendTimer.setText("重新发送" 
            					+ activity.mTimerCurrentTime + "s");
            			activity.mTimerCurrentTime--;
            			sendEmptyMessageDelayed(BindMobileActivity.TIMER_START, 1000);
            		} else {
            			sendEmptyMessage(TIMER_STOP);
            		}
            	}
             }
        }
	}
	
	WxLoginUserInfo wxLoginUserInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_mobile);
		initData();
		initComponents();
	}
	
	private void initData() {
		// Read from the launching intent; hasRegister later takes its unionid.
		wxLoginUserInfo = getIntent().getParcelableExtra("wxLoginUserInfo");
	}
	
	private void initComponents() {
		this.initFinishBtn(R.id.return_btn);
		this.mBindMobileResentTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The resend link is hidden until STOP, so a second countdown cannot start while
				// one is running. The immediate START shows the first label without waiting a
				// second.
				if (isPhoneNumLegal()) {
					mPresenter.sendSeccodeMessage(mBindMobilePhoneNumEt.getText().toString());
					if (mTimerHandler != null) {
						mTimerHandler.sendEmptyMessage(TIMER_START);
					}
					mBindMobileResentTv.setVisibility(View.GONE);
					mBindMobileResendTimer.setVisibility(View.VISIBLE);				}
			}
		});
		this.addTextChangedListener(this.mBindMobilePhoneNumEt);
		this.addTextChangedListener(this.mBindMobileSeccodeEt);
		this.mBindMobileNextBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The answer arrives asynchronously through hasRegister.
				mPresenter.checkHasRegister(mBindMobilePhoneNumEt.getText().toString().trim(),mBindMobileSeccodeEt.getText().toString().trim());
			}
		});
		this.mBindMobileUserAgreementChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										boolean isChecked) {
				// Checking the box enables Next only if both fields already have text; unchecking
				// always disables it.
				if (isChecked) {
					mIsUserAgreementCheckboxChecked = true;
					if (mBindMobilePhoneNumEt.getText().length() > 0
							&& mBindMobileSeccodeEt.getText().length() > 0
							&& mIsUserAgreementCheckboxChecked) {
						mBindMobileNextBtn.setEnabled(true);
							}
				} else {
					mIsUserAgreementCheckboxChecked = false;
					mBindMobileNextBtn.setEnabled(false);
				}
			}
		});
		this.mBindMobileUserAgreementText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BindMobileActivity.this,ServiceProtolActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * The same watcher goes on both fields. Every edit re-tests all three conditions, so Next is
	 * enabled exactly when the phone field is non-empty, the code field is non-empty and the box
	 * is checked. Lengths are not trimmed, so a single space counts as text.
	 */
	private void addTextChangedListener(EditTextWithClear editTextWithClear) {
		editTextWithClear.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (mBindMobilePhoneNumEt.getText().length() > 0
						&& mBindMobileSeccodeEt.getText().length() > 0
						&& mIsUserAgreementCheckboxChecked) {
						mBindMobileNextBtn.setEnabled(true);
					}
				else{
					mBindMobileNextBtn.setEnabled(false);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	/**
	 * Only emptiness and a minimum of 11 characters are checked. For example, 10 characters shows
	 * the illegal tip and returns false, while 11 or more passes.
	 */
	private boolean isPhoneNumLegal() {
		boolean phoneNumLegal = true;
		String mobileNum = this.mBindMobilePhoneNumEt.getText().toString();
		if (StringUtils.isEmpty(mobileNum)) {
			ActivityUtils.showMiddleShortToast(this, R.string.uc_forget_pw_phone_num_empty_tip);
			phoneNumLegal = false;
		} else if (mobileNum.length() < 11) {
			ActivityUtils.showMiddleShortToast(this, R.string.uc_forget_pw_phone_num_illegal_tip);
			phoneNumLegal = false;
		}
		return phoneNumLegal;
	}

	@Override
	public void hasRegister(boolean result) {
		// If the number is registered, the presenter links that user to the unionid. Otherwise
		// SetPasswordActivity opens with the unionid and mobile, and this screen closes.
		if(result){
			this.mPresenter.relatedExistUser(mBindMobilePhoneNumEt.getText().toString().trim(),wxLoginUserInfo.getUnionid());
		}else{
			Intent intent = new Intent();
			intent.setClass(this, SetPasswordActivity.class);
			intent.putExtra("unionId",wxLoginUserInfo.getUnionid());
			intent.putExtra("mobile",mBindMobilePhoneNumEt.getText().toString().trim());
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void goToWelcomePage(String eln_session_id) {
		// The session id is stored before the saved user is read, whichever screen follows.
		MainApplication.setSessionId(eln_session_id);
		String content = TbcSharedpreferences.get("CURRENTUSER","");
		// Gson yields null for the empty default, so with no saved user the flow goes to
		// LoginActivity; that branch does not call finish.
		UserInfo userInfo = new Gson().fromJson(content,UserInfo.class);
		System.out.println("userinfo------->"+userInfo);

		if (userInfo == null) {
			Intent newIntent = new Intent();
			newIntent.setClass(BindMobileActivity.this, LoginActivity.class);
			startActivity(newIntent);
		} else {
			// 只有绑定的就是上次登录的用户时才沿用其密码
			String passWord = mBindMobilePhoneNumEt.getText().toString().trim().equals(userInfo.getMobile()) ? DesEncrypt.decrypt(userInfo.getPassword(), "tbc") : null;
			Intent newIntent = new Intent();
			newIntent.putExtra("passWord",passWord);
			newIntent.putExtra("auto_login",false);//取消自动登录
			newIntent.setClass(BindMobileActivity.this, WelcomeActivity.class);
			startActivity(newIntent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears every pending tick, so no message reaches the handler after the views are gone.
		if (mTimerHandler != null) {
			mTimerHandler.removeCallbacksAndMessages(null);
		}
	}
}
