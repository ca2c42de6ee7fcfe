/*
 * Screen for changing the current password: the user enters the old password, a new one and the
 * new one again, each field with its own show/hide toggle. onCreate sets the layout and then
 * setComponents wires the return button, three toggle listeners and the complete button. Pressing
 * complete runs isValid, whose four checks stop at the first failure and show a toast; only when
 * all of them pass is the presenter's modifyPassword called. onModifySuccess shows a success toast
 * and closes the screen.
 */
package com.galmetra.android.kxtx.me.ui;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.me.presenter.MeModifyPwPresenter;
import com.galmetra.android.kxtx.me.view.MeModifyPwView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.edit.EditTextWithClear;
import com.galmetra.android.mc.comp.textview.TbcTextView;

/**
 * 修改原有密码
 */
public class MeModifyPwActivity extends BaseMVPActivity<MeModifyPwPresenter> implements
    MeModifyPwView {
    @BindView(R.id.me_modify_pw_complete_btn)
    TbcTextView mCompleteBtn;
    @BindView(R.id.me_modify_pw_old_pw_et)
    EditTextWithClear mOldPwEt;
    @BindView(R.id.me_modify_pw_old_pw_control_visibility_btn)
    ImageView mOldPwControlVisibilityBtn;
    @BindView(R.id.me_modify_pw_old_pw_control_visibility_layout)
    RelativeLayout mOldPwControlVisibilityLayout;
    @BindView(R.id.me_modify_pw_new_pw_et)
    EditTextWithClear mNewPwEt;
    @BindView(R.id.me_modify_pw_new_pw_control_visibility_btn)
    ImageView mNewPwControlVisibilityBtn;
    @BindView(R.id.me_modify_pw_new_pw_control_visibility_layout)
    RelativeLayout mNewPwControlVisibilityLayout;
    @BindView(R.id.me_modify_pw_confirm_pw_et)
    EditTextWithClear mConfirmPwEt;
    @BindView(R.id.me_modify_pw_confirm_pw_control_visibility_btn)
    ImageView mConfirmPwControlVisibilityBtn;
    @BindView(R.id.me_modify_pw_confirm_pw_control_visibility_layout)
    RelativeLayout mConfirmPwControlVisibilityLayout;

    /**
     * Visibility flags for the three fields; each is changed only by its own toggle listener. The
     * old-password flag starts true, so the first tap on its toggle masks that field, while the
     * new and confirm fields are revealed on their first tap.
     */
    private boolean mIsCurrentOldPasswordVisible = true;
    private boolean mIsCurrentNewPasswordVisible = false;
    private boolean mIsCurrentConfirmPasswordVisible = false;

    /**
     * Inclusive length bounds for the new password, also formatted into the length error message.
     */
    private final int minLength = 6;
    private final int maxLength = 20;

	@Override
	protected MeModifyPwPresenter initPresenter() {
		return new MeModifyPwPresenter(this);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_modify_pw_activity);
        // Runs after the layout is set, since it registers listeners on views from that layout.
        setComponents();
    }

    private void setComponents() {
        initFinishBtn(R.id.return_btn);

        /* 点击包含mOldPwControlVisibilityBtn的layout，用于增加其响应区域 */
        mOldPwControlVisibilityLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mIsCurrentOldPasswordVisible = !mIsCurrentOldPasswordVisible;

                if (mIsCurrentOldPasswordVisible) {
                    /* 显示密码 */
                    mOldPwEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mOldPwControlVisibilityBtn.setImageResource(R.drawable.forget_pw_visible_icon);
                } else {
                    /* 掩盖密码 */
                    mOldPwEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mOldPwControlVisibilityBtn.setImageResource(R.drawable.forget_pw_invisible_icon);
                }
            }
        });

        /* 点击包含mNewPwControlVisibilityBtn的layout，用于增加其响应区域 */
        mNewPwControlVisibilityLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mIsCurrentNewPasswordVisible = !mIsCurrentNewPasswordVisible;

                if (mIsCurrentNewPasswordVisible) {
                    /* 显示密码 */
                    mNewPwEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mNewPwControlVisibilityBtn.setImageResource(R.drawable.forget_pw_visible_icon);
                } else {
                    /* 掩盖密码 */
                    mNewPwEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mNewPwControlVisibilityBtn.setImageResource(R.drawable.forget_pw_invisible_icon);
                }
            }
        });

        /* 点击包含mConfirmPwControlVisibilityBtn的layout，用于增加其响应区域 */
        mConfirmPwControlVisibilityLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mIsCurrentConfirmPasswordVisible = !mIsCurrentConfirmPasswordVisible;

                if (mIsCurrentConfirmPasswordVisible) {
                    /* 显示确认密码 */
                    mConfirmPwEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mConfirmPwControlVisibilityBtn.setImageResource(R.drawable.forget_pw_visible_icon);
                } else {
                    /* 掩盖确认密码 */
                    mConfirmPwEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mConfirmPwControlVisibilityBtn.setImageResource(R.drawable.forget_pw_invisible_icon);
                }
            }
        });

        /* 完成按钮 */
        mCompleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* 按照从上到下的顺序检测 */
                if (!isValid(mOldPwEt, mNewPwEt, mConfirmPwEt)) {
                    return;
                } else {
                    // The confirm field's text is sent as the new password, with the old password
                    // as the second argument; validation has already required it to equal the
                    // new-password field, so both hold the same value.
                    mPresenter.modifyPassword(mConfirmPwEt.getText().toString(),
                            mOldPwEt.getText().toString());
                }
            }
        });
    }

    /**
     * 按照从上到下的顺序检测
     */
    private boolean isValid(EditText oldPwEditText, EditText newPwEditText, EditText confirmPwEditText) {
        // The && chain short-circuits, so checks run top to bottom and stop at the first false,
        // giving at most one toast per press. Length is checked on the new field alone because the
        // match check has already made the confirm field equal to it.
        return isInfoNotEmpty(oldPwEditText, newPwEditText, confirmPwEditText)
                && isNewPwSameWithOld(oldPwEditText, newPwEditText)
                && isTwoNewPwMatch(newPwEditText, confirmPwEditText)
                && isLengthValid(newPwEditText);
    }

    /**
     * 输入框是否为空
     */
    private boolean isInfoNotEmpty(EditText... editTexts) {
        // Walks the fields in argument order and stops at the first one StringUtils.isBlank
        // rejects, toasting that field's content description. For example, a filled old field and
        // an empty new field report the new field's description.
        boolean isInfoNotEmpty = true;
        for (EditText editText : editTexts) {
            if (StringUtils.isBlank(editText.getText().toString())) {
                isInfoNotEmpty = false;
                ActivityUtils.showShortToast(this, editText.getContentDescription().toString());
                break;
            }
        }
        return isInfoNotEmpty;
    }

    /**
     * 输入新密码是否和原密码相同
     */
    private boolean isNewPwSameWithOld(EditText oldPwEditText, EditText newPwEditText) {
        // Returns false when the two texts are equal, which is the failing case, and true when
        // they differ; String.equals makes the comparison exact and case-sensitive.
        boolean isEqualToOldPw = true;
        if (oldPwEditText.getText().toString().equals(newPwEditText.getText().toString())) {
            isEqualToOldPw = false;
            ActivityUtils.showShortToast(this, R.string.me_new_password_same_password);
        }
        return isEqualToOldPw;
    }

    /**
     * 两次输入密码是否相同
     */
    private boolean isTwoNewPwMatch(EditText newPwEditText, EditText confirmPwEditText) {
        boolean isTwoNewPwMatch = true;
        // Exact comparison: "abc123" and "abc123 " with a trailing space do not match and fail
        // here.
        if (!newPwEditText.getText().toString().equals(confirmPwEditText.getText().toString())) {
            isTwoNewPwMatch = false;
            ActivityUtils.showShortToast(this, R.string.me_new_password_not_match);
        }
        return isTwoNewPwMatch;
    }

    /**
     * 设置密码长度为6~20位
     */
    private boolean isLengthValid(EditText newEditText) {
        // Counts the characters of the new password: 5 characters fails, 6 and 20 pass, 21 fails.
        if (newEditText.getText().toString().length() < minLength || newEditText.getText().toString().length() > maxLength) {
            // minLength and maxLength are passed into the string resource so the message always
            // matches these bounds.
            ActivityUtils.showShortToast(this, ResourcesUtils.getString(R.string.me_password_length_wrong, minLength, maxLength));
            return false;
        }
        return true;
    }

    @Override
    public void onModifySuccess() {
        // Called through MeModifyPwView after a successful change; the toast is shown before
        // finish closes this screen.
        ActivityUtils.showMiddleShortToast(this, R.string.me_modify_password_success);
        finish();
    }

}
