/*
 * Invite-code screen that either binds with a code alone or, when it was opened with a login name,
 * logs in and binds in one presenter call. onCreate first reads the launch extras, which decide
 * the mode, and then wires the views for that mode. The entered code goes to the presenter, which
 * answers through the view callbacks: returnAndUpdate sends a result back to the caller, and
 * navigateToWelcomeActivity forwards the stored credentials to the welcome screen. The skip button
 * exists only in the register mode.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.uc.presenter.InvitePresenter;
import com.galmetra.android.kxtx.uc.view.InviteView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

public class InviteActivity extends BaseMVPActivity<InvitePresenter> implements
		InviteView {

	@BindView(R.id.return_btn)
	TbcDrawableTextView mReturnBtn;
	@BindView(R.id.uc_invite_code_edit_text)
	EditText mCodeEditText;
	@BindView(R.id.uc_invite_complete_btn)
	Button mCompleteBtn;
	@BindView(R.id.uc_invite_skip_btn)
	TextView mSkipBtn;
	@BindView(R.id.uc_invite_code_et_layout)
	RelativeLayout mEtLayout;

	// true：注册后进入，绑定企业并登录；false：直接绑定企业
	private boolean isFromRegister = false;
	/**
	 * Taken from the launch intent; both stay null when the caller supplied no such extras, which
	 * is the direct-bind case.
	 */
	private String mLoginName;
	private String mPassword;

	@Override
	protected InvitePresenter initPresenter() {
		return new InvitePresenter(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uc_invite_activity);
		// initData must come first, because setComponents reads isFromRegister to pick the skip
		// button's visibility and the complete button's action.
		initData();
		setComponents();
	}

	private void initData() {
		Intent intent = getIntent();
		mLoginName = intent.getStringExtra("loginName");
		mPassword = intent.getStringExtra("passWord");

		// Only the login name decides the mode; the password is not checked here.
		isFromRegister = StringUtils.isNotBlank(mLoginName);
	}

	private void setComponents() {
		initFinishBtn(R.id.return_btn);
		// In register mode the user may skip binding and go on to the welcome screen with
		// automatic login requested.
		if (isFromRegister) {
			mSkipBtn.setVisibility(View.VISIBLE);
			mSkipBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					navigateToWelcomeActivity(true);
				}
			});
		} else {
			mSkipBtn.setVisibility(View.GONE);
		}
		mCodeEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The complete button is enabled for any non-empty text, spaces included; before
				// the first edit its state comes from the layout.
				if (s.length() > 0) {
					mCompleteBtn.setEnabled(true);
				} else {
					mCompleteBtn.setEnabled(false);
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

		mCompleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mode chosen in initData picks the call: register mode sends the stored
				// credentials along with the code, the other mode sends only the code.
				if (isFromRegister) {
					mPresenter.loginAndBind(mLoginName, mPassword, mCodeEditText
							.getText().toString());
				} else {
					mPresenter.bindEnterpriseByCode(mCodeEditText.getText()
							.toString());
				}
			}
		});
	}

	@Override
	public void onBindSuccess() {

	}

	/**
	 * Gives the screen that started this one RESULT_OK plus the new_industry flag, then closes.
	 */
	@Override
	public void returnAndUpdate(boolean isNewTrade) {
		Intent intent = new Intent();
		intent.putExtra("new_industry", isNewTrade);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void navigateToWelcomeActivity(boolean needLogin) {
		Intent intent = new Intent();
		intent.putExtra("loginName", mLoginName);
		intent.putExtra("passWord", mPassword);
		intent.putExtra("auto_login", needLogin);
		intent.setClass(this, WelcomeActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void showBindSuccessTip() {
		ActivityUtils.showMiddleShortToast(this, R.string.uc_invite_success_tip);
	}
}
