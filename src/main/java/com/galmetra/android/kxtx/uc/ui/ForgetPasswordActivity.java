/*
 * Drives a two-step password reset screen backed by ForgetPasswordPresenter. Step one validates a
 * phone number and asks the presenter to send a code. The ForgetPasswordView callback
 * skipToStepTwo swaps the visible layout and wires the code, new-password, resend and visibility
 * controls. startTimer and stopTimer run a resend countdown through mTimerHandler, which re-posts
 * a TIMER_START message each second until the count reaches zero or a TIMER_STOP message removes
 * the pending one. mCurrentStep decides whether back closes the screen or returns to step one, and
 * onResetPwSuccess hands the phone number and new password back to the caller.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.uc.presenter.ForgetPasswordPresenter;
import com.galmetra.android.kxtx.uc.view.ForgetPasswordView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.edit.EditTextWithClear;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

public class ForgetPasswordActivity extends BaseMVPActivity<ForgetPasswordPresenter>
		implements ForgetPasswordView {
	
	@BindView(R.id.return_btn)
	TbcDrawableTextView mReturnBtn;
	
	// step one components
	
	@BindView(R.id.uc_forget_pw_phone_num_et)
	EditTextWithClear mPhoneNumEt;
	@BindView(R.id.uc_forget_pw_next_step_btn)
	Button mNextStepBtn;
	@BindView(R.id.uc_forget_pw_step_one_layout)
	LinearLayout mStepOneLayout;

	// step two components
	
	@BindView(R.id.uc_forget_pw_phone_num_text)
	TextView mPhoneNumTv;
	@BindView(R.id.uc_forget_pw_seccode_et)
	EditTextWithClear mSeccodeEt;
	@BindView(R.id.uc_forget_pw_resend_timer)
	TextView mResendTimerTv;
	@BindView(R.id.uc_forget_pw_new_pw_et)
	EditTextWithClear mNewPasswordEt;
	@BindView(R.id.uc_forget_pw_control_visibility_btn)
	ImageView mControlVisibilityBtn;
	@BindView(R.id.uc_forget_pw_finish_btn)
	Button mCompleteBtn;
	@BindView(R.id.uc_forget_pw_step_two_layout)
	LinearLayout mStepTwoLayout;
	@BindView(R.id.uc_forget_pw_resent_tv)
	TextView mResentBtn;

	/**
	 * Holds 1 or 2; only skipToStep writes it, and handleBack reads it.
	 */
	private int mCurrentStep;
	/**
	 * Number accepted on step one; step two shows it, resends to it and submits with it, and
	 * resetData clears it to an empty string.
	 */
	private String mInputPhoneNum;

	/**
	 * Message codes for mTimerHandler, which compares msg.what only against these two values.
	 */
	public static final int TIMER_START = 200;
	public static final int TIMER_STOP = 400;
	/**
	 * Seconds left in the resend countdown; startTimer resets it to 60 and each TIMER_START tick
	 * lowers it by one.
	 */
	public int mTimerCurrentTime = 60;
	/**
	 * Starts true, so the first tap on the visibility button switches the field to masked text.
	 */
	private boolean mIsCurrentPasswordVisible = true;

	@Override
	protected ForgetPasswordPresenter initPresenter() {
		return new ForgetPasswordPresenter(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uc_forget_pw_activity);

		// Sets mCurrentStep to 1, which is what lets handleBack finish the activity from the first
		// screen.
		skipToStep(1);
		setStepOneComponents();
	}

	private void setStepOneComponents() {
		mReturnBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				handleBack();
			}
		});
		
		// Prefills the number passed in under PHONE_NUMBER; a missing extra leaves the field
		// empty.
		mPhoneNumEt.setText(getIntent().getStringExtra("PHONE_NUMBER"));
		mPhoneNumEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Do nothing
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				if (charSequence.toString().length() > 0) {
					mNextStepBtn.setEnabled(true);
				} else {
					mNextStepBtn.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Do nothing
			}
		});

		// The watcher fires only on later edits, so the button state for the prefilled text is set
		// once here.
		mNextStepBtn.setEnabled(mPhoneNumEt.getText().length() > 0);

		mNextStepBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The number is read again after validation, so mInputPhoneNum keeps exactly the
				// text that passed; the resend button below makes the same call with true.
				if (isPhoneNumLegal(mPhoneNumEt.getText().toString())) {
					mInputPhoneNum = mPhoneNumEt.getText().toString();
					mPresenter.sendGettingCodeMessage(mInputPhoneNum, false);
				}
			}
		});
	}

	/**
	 * Checks only emptiness and length: any text of 11 or more characters passes, while a
	 * 10-character entry shows the illegal-number toast and returns false.
	 */
	private boolean isPhoneNumLegal(String phoneNum) {
		boolean result = false;

		if (StringUtils.isEmpty(phoneNum)) {
			ActivityUtils.showMiddleShortToast(this, R.string
					.uc_forget_pw_phone_num_empty_tip);
		}
		else if (phoneNum.length() < 11) {
			ActivityUtils.showMiddleShortToast(this, R.string
					.uc_forget_pw_phone_num_illegal_tip);
		}
		else {
			result = true;
		}

		return result;
	}

	/**
	 * An index other than 1 or 2 leaves both layouts untouched but is still stored in
	 * mCurrentStep.
	 */
	private void skipToStep(int stepIndex) {
		if (stepIndex == 1) {
			mStepOneLayout.setVisibility(View.VISIBLE);
			mStepTwoLayout.setVisibility(View.GONE);
		}
		else if (stepIndex == 2) {
			mStepTwoLayout.setVisibility(View.VISIBLE);
			mStepOneLayout.setVisibility(View.GONE);
		}

		mCurrentStep = stepIndex;
	}

	@Override
	public void skipToStepTwo() {
		skipToStep(2);
		setStepTwoComponents();
	}

	private void setStepTwoComponents() {
		mPhoneNumTv.setText(mInputPhoneNum);

		mSeccodeEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Do nothing
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// The two watchers mirror each other: each checks its own new text and the other
				// field's current text, so the complete button is enabled only while both fields
				// are non-empty.
				if (charSequence.toString().length() > 0 && mNewPasswordEt
						.getText().toString().length() > 0) {
					mCompleteBtn.setEnabled(true);
				} else {
					mCompleteBtn.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Do nothing
			}
		});

		mNewPasswordEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Do nothing
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				if (charSequence.toString().length() > 0 && mSeccodeEt
						.getText().toString().length() > 0) {
					mCompleteBtn.setEnabled(true);
				} else {
					mCompleteBtn.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Do nothing
			}
		});

		mResentBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPresenter.sendGettingCodeMessage(mInputPhoneNum, true);
			}
		});

		mCompleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isSeccodeAndNewpwLegal(mSeccodeEt.getText().toString(),
						mNewPasswordEt.getText().toString())) {
					// Stops the countdown before the request goes to the presenter, so no further
					// ticks update the label.
					stopTimer();
					mPresenter.setNewPassword(mInputPhoneNum, mSeccodeEt
							.getText().toString(), mNewPasswordEt.getText().toString());
				}
			}
		});

		mControlVisibilityBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flips first, then applies: from the initial true, one tap masks the password and
				// shows the invisible icon, and a second tap reveals it again.
				mIsCurrentPasswordVisible = !mIsCurrentPasswordVisible;
				if (mIsCurrentPasswordVisible) {
					mNewPasswordEt.setTransformationMethod(
							HideReturnsTransformationMethod.getInstance());
					mControlVisibilityBtn.setImageResource(R.drawable.forget_pw_visible_icon);
				}
				else {
					mNewPasswordEt.setTransformationMethod(
							PasswordTransformationMethod.getInstance());
					mControlVisibilityBtn.setImageResource(R.drawable.forget_pw_invisible_icon);
				}
			}
		});
	}

	private boolean isSeccodeAndNewpwLegal(String seccode, String newpw) {
		boolean result = true;

		if (StringUtils.isEmpty(seccode)) {
			result = false;
			ActivityUtils.showMiddleShortToast(this, R.string
					.uc_forget_pw_seccode_empty_tip);
		}
		else if (StringUtils.isEmpty(newpw)) {
			result = false;
			ActivityUtils.showMiddleShortToast(this, R.string
					.uc_forget_pw_new_pw_empty_tip);
		}

		return result;
	}

	@Override
	public void startTimer() {
		mTimerCurrentTime = 60;
		// The first tick arrives a second later and redraws 60 before decrementing. From a start
		// at 60, the label reads 60 at 0 s and at 1 s, 59 at 2 s, and so on down to 1 at 60 s;
		// stopTimer runs on the tick at 61 s.
		mTimerHandler.sendEmptyMessageDelayed(TIMER_START, 1000);
		mResentBtn.setVisibility(View.GONE);
		mResendTimerTv.setVisibility(View.VISIBLE);
		// The label is a fixed prefix, then the remaining seconds, then "s".
		mResendTimerTv.setText("\u91cd\u65b0\u53d1\u9001" + mTimerCurrentTime + "s");
	}

	@Override
	public void stopTimer() {
		// The pending TIMER_START is removed only when this message is handled, while the views
		// are swapped right away.
		mTimerHandler.sendEmptyMessage(TIMER_STOP);
		mResendTimerTv.setVisibility(View.GONE);
		mResentBtn.setVisibility(View.VISIBLE);
	}

	// Counts down once per second while TIMER_START messages are queued
	Handler mTimerHandler = new Handler() {
		@Override
		public void handleMessage (Message msg) {
			// Every stop path ends here: dropping the queued TIMER_START breaks the re-posting
			// chain below.
			if (msg.what == TIMER_STOP) {
				if (hasMessages(TIMER_START)) {
					removeMessages(TIMER_START);
				}
			}
			else if (msg.what == TIMER_START) {
				// Each tick shows the current count, decrements it and re-posts itself. At zero it
				// calls stopTimer instead, which enqueues TIMER_STOP and brings the resend button
				// back.
				if (mTimerCurrentTime > 0) {
					mResendTimerTv.setText("\u91cd\u65b0\u53d1\u9001" + mTimerCurrentTime + "s");
					mTimerCurrentTime--;
					sendEmptyMessageDelayed(TIMER_START, 1000);
				}
				else {
					stopTimer();
				}
			}

			super.handleMessage(msg);
		}
	};

	@Override
	public void onResetPwSuccess() {
		// Only the countdown messages are stopped; the views are left as they are because the
		// activity finishes below.
		mTimerHandler.sendEmptyMessage(TIMER_STOP);
		
		ActivityUtils.showMiddleShortToast(this, R.string.uc_forget_pw_reset_success);

		Intent intent = new Intent(this, LoginActivity.class);
		// loginName comes from the step-one field, which resetData never clears, and passWord is
		// the new password text as typed.
		intent.putExtra("loginName", mPhoneNumEt.getText().toString());
		intent.putExtra("passWord", mNewPasswordEt.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
	}

	private void handleBack() {
		if (mCurrentStep == 1) {
			finish();
		}
		else if (mCurrentStep == 2) {
			// Clears the step-two inputs and the stored number and stops the countdown before
			// showing step one again; the step-one field keeps its text.
			resetData();
			stopTimer();
			skipToStep(1);
		}
	}

	private void resetData() {
		mInputPhoneNum = "";
		mPhoneNumTv.setText("");
		mSeccodeEt.setText("");
		mNewPasswordEt.setText("");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// Back is consumed on key down at either step, so the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			handleBack();

			result = true;
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	protected void onDestroy() {
		// Drops every queued timer message so no tick touches the views after destruction.
		mTimerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
