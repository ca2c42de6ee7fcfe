/*
 * Binds the twelve view fields of ForgetPasswordActivity to views found by id, and clears them
 * again. bind returns an InnerUnbinder whose constructor does every lookup at once, so all fields
 * are set before bind returns. unbind later nulls the same fields and then drops the unbinder's
 * own target reference.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.edit.EditTextWithClear;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new ForgetPasswordActivity$$ViewBinder.InnerUnbinder(target, finder, source);
	}

	/**
	 * Holds the target from bind until unbind; a null target marks the bindings as already
	 * cleared.
	 */
	protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
		protected T target;

		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.target = target;
			// Each lookup is required: Butter Knife's findRequiredViewAsType throws, naming the
			// quoted field, if the id is absent from source, and it casts the view to the given
			// class. A layout that lacks one of these ids, or uses another view type for it,
			// therefore breaks binding here.
			target.mReturnBtn = finder.findRequiredViewAsType(source, R.id.return_btn, "field 'mReturnBtn'", TbcDrawableTextView.class);
			target.mPhoneNumEt = finder.findRequiredViewAsType(source, R.id.uc_forget_pw_phone_num_et, "field 'mPhoneNumEt'", EditTextWithClear.class);
			target.mNextStepBtn = finder.findRequiredViewAsType(source, R.id.uc_forget_pw_next_step_btn, "field 'mNextStepBtn'", Button.class);
			target.mStepOneLayout = finder.findRequiredViewAsType(source, R.id.uc_forget_pw_step_one_layout, "field 'mStepOneLayout'", LinearLayout.class);
			target.mPhoneNumTv = finder.findRequiredViewAsType(source, R.id.uc_forget_pw_phone_num_text, "field 'mPhoneNumTv'", TextView.class);
			target.mSeccodeEt = finder.findRequiredViewAsType(source, R.id.uc_forget_pw_seccode_et, "field 'mSeccodeEt'", EditTextWithClear.class);
			target.mResendTimerTv = finder.findRequiredViewAsType(source, R.id.uc_forget_pw_resend_timer, "field 'mResendTimerTv'", TextView.class);
			target.mNewPasswordEt = finder.findRequiredViewAsType(source, R.id.uc_forget_pw_new_pw_et, "field 'mNewPasswordEt'", EditTextWithClear.class);
			target.mControlVisibilityBtn = finder.findRequiredViewAsType(source, R.id.uc_forget_pw_control_visibility_btn, "field 'mControlVisibilityBtn'", ImageView.class);
			target.mCompleteBtn = finder.findRequiredViewAsType(source, R.id.uc_forget_pw_finish_btn, "field 'mCompleteBtn'", Button.class);
			target.mStepTwoLayout = finder.findRequiredViewAsType(source, R.id.uc_forget_pw_step_two_layout, "field 'mStepTwoLayout'", LinearLayout.class);
			target.mResentBtn = finder.findRequiredViewAsType(source, R.id.uc_forget_pw_resent_tv, "field 'mResentBtn'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A second unbind call throws instead of silently succeeding.
			if(target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mReturnBtn = null;
			target.mPhoneNumEt = null;
			target.mNextStepBtn = null;
			target.mStepOneLayout = null;
			target.mPhoneNumTv = null;
			target.mSeccodeEt = null;
			target.mResendTimerTv = null;
			target.mNewPasswordEt = null;
			target.mControlVisibilityBtn = null;
			target.mCompleteBtn = null;
			target.mStepTwoLayout = null;
			target.mResentBtn = null;
			// Dropping the target last is what makes the null check above reject later calls.
			this.target = null;
		}
	}
}
