/*
 * Login screen that prefills the last saved credentials, checks the input and the network, then
 * passes name and password to the presenter, which calls onLoginSuccess to open the welcome screen
 * with those fields. Other controls open forgot-password (whose OK result refills both fields),
 * registration, WeChat login and the user agreement. A global layout listener scrolls the main
 * layout so the login button stays above the soft keyboard. Typing one fixed login name opens an
 * environment list, and the back key shows an exit dialog.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.uc.constants.UcConstants;
import com.galmetra.android.kxtx.uc.presenter.LoginPresenter;
import com.galmetra.android.kxtx.uc.util.AppExitDialogUtil;
import com.galmetra.android.kxtx.uc.view.LoginView;
import com.galmetra.android.kxtx.wxapi.util.WxLoginUtil;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.edit.EditTextWithClear;
import com.galmetra.android.mc.net.NetUtils;
import com.galmetra.android.mc.util.DensityUtils;

public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginView {

	@BindView(R.id.uc_login_username_edittext)
	EditTextWithClear mLoginNameEt;
	@BindView(R.id.uc_login_password_edittext)
	EditTextWithClear mPasswordEt;
	@BindView(R.id.uc_login_forget_pw_btn)
	TextView mForgetPwBtn;
	@BindView(R.id.login_login_btn)
	Button mLoginBtn;
	@BindView(R.id.uc_login_register_btn)
	TextView mRegisterBtn;
	@BindView(R.id.uc_login_main_layout)
	LinearLayout mMainLayout;
	@BindView(R.id.uc_login_wx_login_btn)
	ImageView wxLoginBtn; //微信登录
	@BindView(R.id.uc_login_user_agreement_text)
	TextView mLoginUserAgreementText;

	/**
	 * Used both to launch the forgot-password screen and to recognise its answer in
	 * onActivityResult.
	 */
	private final int FORGETPW_REQCODE = 3311;
	/**
	 * Lets the layout listener scroll only once per keyboard appearance; it is set again when the
	 * keyboard hides.
	 */
	private boolean isNeedAjustWindow = true;

	@Override
	protected LoginPresenter initPresenter() {
		return new LoginPresenter(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uc_login_activity);
		initComponents();
		changeUserAgreementText();
	}

	private void initComponents() {
		// Prefilling runs before switchEnv adds its watcher, so a restored login name never opens
		// the environment screen.
		showLastLoginInfo();

		mPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				//点击软键盘上的回车键触发登陆事件
				if (6 == actionId) {
					handleLogin();
				}
				// Returning true for every action means the field consumes all editor actions, not
				// only the one that logs in.
				return true;
			}
		});

		mLoginBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleLogin();
			}
		});

		mForgetPwBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,
						ForgetPasswordActivity.class);
				// The typed name goes along so the next screen can start with it.
				intent.putExtra("PHONE_NUMBER", mLoginNameEt
						.getText().toString());
				startActivityForResult(intent, FORGETPW_REQCODE);
			}
		});

		mRegisterBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,
						RegisterActivity.class);
				intent.putExtra("PHONE_NUMBER", mLoginNameEt
						.getText().toString());
				startActivity(intent);
			}
		});

		//监听键盘的弹起，来控制登录按钮的位置
		addLayoutListener(mMainLayout, mLoginBtn);

		switchEnv();

		wxLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new WxLoginUtil(LoginActivity.this).wxLogin("third_login_state");
			}
		});

		mLoginUserAgreementText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,ServiceProtolActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 显示上次登录ID和密码
	 */
	private void showLastLoginInfo() {
		UserInfo userInfo = MainApplication.getUserInfo();
		// With no saved user both fields stay as the layout leaves them; the stored password is
		// decrypted only when it is non-empty.
		if(null != userInfo){
			mLoginNameEt.setText(userInfo.getLoginName());
			if(StringUtils.isNotEmpty(userInfo.getPassword())){
				String decryptPassword = DesEncrypt
						.decrypt(userInfo.getPassword(), "tbc");
				mPasswordEt.setText(decryptPassword);
			}
		}
	}

	public void addLayoutListener(final View root, final View targetView) {
		final ViewTreeObserver observer = root.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				//获取屏幕的可显示大小
				root.getWindowVisibleDisplayFrame(r);
				//获取布局的高度
				int rootHeight = root.getRootView().getHeight();
				//获取虚拟按键高度
				int actionHeight = rootHeight-DensityUtils.getScreenHeight(LoginActivity.this);
				// 计算root视图映射到window界面上的高度差，通过这个高度差判断输入法是否显示
				int heightDiff = rootHeight -actionHeight- r.bottom;
				// Example: root height 1920, screen height 1800, so actionHeight is 120; with
				// r.bottom at 1000, heightDiff is 1920-120-1000 = 800, which is over 100, so the
				// keyboard counts as shown.
				if (heightDiff > 100) {//大于100时，我们可以理解为，输入法是显示状态
					//获取view在窗体上的位置
					int[] location = new int[2];
					targetView.getLocationInWindow(location);
					// Example: button top at 1100 and height 120 with visible bottom 1000 gives
					// 220, so the scroll lifts the button's bottom edge exactly to the visible
					// bottom.
					int srollHeight = location[1] + targetView.getHeight() - r.bottom;
					// Scrolling triggers another layout pass; without this flag each pass would
					// scroll again.
					if(isNeedAjustWindow){
						root.scrollTo(0, srollHeight);
						isNeedAjustWindow=false;
					}
				} else {
					root.scrollTo(0, 0);
					isNeedAjustWindow = true;
				}
			}
		});
	}

	/**
	 * 登录按钮事件.
	 */
	private void handleLogin() {

		// Validation runs before the network check, so a blank field shows its own message and no
		// network message appears.
		if (isInputValid(mLoginNameEt, mPasswordEt)) {

			String loginName = mLoginNameEt.getText().toString();
			String passWord = mPasswordEt.getText().toString();

			//是否有网络
			if (!NetUtils.isNetworkConnected(MainApplication.getInstance())) {
				ActivityUtils.showShortToast(LoginActivity.this, "无网络连接");
				return;
			}

			mPresenter.login(loginName, passWord);
		}

	}

	/**
	 * 登录页用户协议注释
	 */
	private void changeUserAgreementText(){
		SpannableString spanString = new SpannableString(ResourcesUtils.getString(R.string.uc_login_user_agreement));
		// Colours the first six characters; the agreement string must hold at least six, because
		// setSpan rejects an end past the text.
		spanString.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.app_text_black)), 0,6 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mLoginUserAgreementText.setText(spanString);
	}

	/**
	 * @param tvs
	 *            输入框
	 * @return 输入的内容是否合法
	 */
	private boolean isInputValid(EditText... tvs) {
		boolean flag = true;
		// Fields are checked in the order given and only the first blank one is reported, because
		// the loop stops there.
		for (EditText tv : tvs) {
			String check = tv.getText().toString();
			// 校验输入内容
			if (StringUtils.isBlank(check)) {
				flag = false;
				// The toast text is the field's content description, so each checked field needs
				// one set in the layout.
				ActivityUtils.showShortToast(this, tv.getContentDescription()
						.toString());
				break;
			}
		}
		return flag;
	}

	/**
	 * @Title: switchEnv
	 * @Description: 切换环境
	 */
	private void switchEnv() {
		mLoginNameEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The watcher fires on every edit, so the environment list opens each time the
				// field's whole text equals this value.
				if ("911119".equals(s.toString())) {
					Intent intent = new Intent(LoginActivity.this, AppEnvListActivity.class);
					startActivityForResult(intent, UcConstants.switchEnv_requestcode);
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
	 * @Title: onLoginSuccess
	 * @Description: 登录成功,通知WelcomeActivity 登录
	 */
	@Override
	public void onLoginSuccess() {
		// The welcome screen gets the current field text, not values returned by the presenter.
		Intent i =new Intent();
		i.putExtra("loginName", mLoginNameEt.getText().toString());
		i.putExtra("passWord", mPasswordEt.getText().toString());
		i.setClass(this, WelcomeActivity.class);
		startActivity(i);
		finish();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for the forgot-password request is handled; it copies the returned
		// name and password into the fields.
		if (resultCode == RESULT_OK) {
			if (requestCode == FORGETPW_REQCODE) {
				if (null != data) {
					Bundle bundle = data.getExtras();
					String loginName = bundle.getString("loginName");
					String password = bundle.getString("passWord");
					mLoginNameEt.setText(loginName);
					mPasswordEt.setText(password);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of back is consumed to show the exit dialog; every other key, and
		// back's key-up, takes the default path.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			AppExitDialogUtil.showExitDialog(this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

}
