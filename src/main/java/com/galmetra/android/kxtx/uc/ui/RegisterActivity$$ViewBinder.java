/*
 * Butter Knife binder for RegisterActivity. bind hands the target and the view source to
 * InnerUnbinder, whose constructor looks up the ten registration-screen views by id and stores
 * each one in the matching activity field; unbind later clears those same fields. The ids, field
 * names and view classes here must stay in step with the @BindView declarations in
 * RegisterActivity, because the activity's listeners read these fields directly.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.edit.EditTextWithClear;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Each call makes a new unbinder that holds the single target it filled, so every bind has its
    // own matching unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required: findRequiredViewAsType throws if the id is absent from the source
     * or the view is not of the requested class, and the quoted field text names the failing field
     * in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mPhoneNumEt = finder.findRequiredViewAsType(source, R.id.uc_register_phone_num_et, "field 'mPhoneNumEt'", EditTextWithClear.class);
      target.mSeccodeEt = finder.findRequiredViewAsType(source, R.id.uc_register_seccode_et, "field 'mSeccodeEt'", EditTextWithClear.class);
      // The get-code control is bound under the resent id as a plain TextView, not as a Button.
      target.mGetSeccodeBtn = finder.findRequiredViewAsType(source, R.id.uc_register_resent_tv, "field 'mGetSeccodeBtn'", TextView.class);
      target.mResentTimerTv = finder.findRequiredViewAsType(source, R.id.uc_register_resend_timer, "field 'mResentTimerTv'", TextView.class);
      target.mPasswordEt = finder.findRequiredViewAsType(source, R.id.uc_register_password_et, "field 'mPasswordEt'", EditTextWithClear.class);
      target.mControlVisibilityBtn = finder.findRequiredViewAsType(source, R.id.uc_register_control_visibility_btn, "field 'mControlVisibilityBtn'", ImageView.class);
      target.mCompleteBtn = finder.findRequiredViewAsType(source, R.id.uc_register_finish_btn, "field 'mCompleteBtn'", Button.class);
      target.mBeenDoneText = finder.findRequiredViewAsType(source, R.id.uc_register_been_done_text, "field 'mBeenDoneText'", TextView.class);
      target.mRegisterUserAgreementChk = finder.findRequiredViewAsType(source, R.id.uc_register_user_agreement_checkbox, "field 'mRegisterUserAgreementChk'", CheckBox.class);
      target.mUserAgreementText = finder.findRequiredViewAsType(source, R.id.uc_register_user_agreement_text, "field 'mUserAgreementText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same instance throws, so a target is cleared at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPhoneNumEt = null;
      target.mSeccodeEt = null;
      target.mGetSeccodeBtn = null;
      target.mResentTimerTv = null;
      target.mPasswordEt = null;
      target.mControlVisibilityBtn = null;
      target.mCompleteBtn = null;
      target.mBeenDoneText = null;
      target.mRegisterUserAgreementChk = null;
      target.mUserAgreementText = null;

      // Clearing the reference last is what makes the null check above reject any later unbind.
      this.target = null;
    }
  }
}
