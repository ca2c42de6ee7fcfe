/*
 * Connects the seven view fields of a BindMobileActivity to views found by id in a given source,
 * and later clears them. bind hands the work to InnerUnbinder, whose constructor does every lookup
 * at once and keeps the target. unbind nulls each field and then the target, so it must come after
 * bind and may run only once.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.edit.EditTextWithClear;

public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The lookups run inside the constructor, so the layout that holds these ids must already be
    // in source when bind is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BindMobileActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the id is absent or the view is not of the given class, and the
      // quoted text names the field in that error.
      target.mBindMobilePhoneNumEt = finder.findRequiredViewAsType(source, R.id.bind_mobile_phone_num_et, "field 'mBindMobilePhoneNumEt'", EditTextWithClear.class);
      target.mBindMobileSeccodeEt = finder.findRequiredViewAsType(source, R.id.bind_mobile_seccode_et, "field 'mBindMobileSeccodeEt'", EditTextWithClear.class);
      target.mBindMobileResentTv = finder.findRequiredViewAsType(source, R.id.bind_mobile_resent_tv, "field 'mBindMobileResentTv'", TextView.class);
      target.mBindMobileResendTimer = finder.findRequiredViewAsType(source, R.id.bind_mobile_resend_timer, "field 'mBindMobileResendTimer'", TextView.class);
      target.mBindMobileNextBtn = finder.findRequiredViewAsType(source, R.id.bind_mobile_next_btn, "field 'mBindMobileNextBtn'", Button.class);
      target.mBindMobileUserAgreementText = finder.findRequiredViewAsType(source, R.id.bind_mobile_user_agreement_text, "field 'mBindMobileUserAgreementText'", TextView.class);
      target.mBindMobileUserAgreementChk = finder.findRequiredViewAsType(source, R.id.bind_mobile_user_agreement_checkbox, "field 'mBindMobileUserAgreementChk'", CheckBox.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBindMobilePhoneNumEt = null;
      target.mBindMobileSeccodeEt = null;
      target.mBindMobileResentTv = null;
      target.mBindMobileResendTimer = null;
      target.mBindMobileNextBtn = null;
      target.mBindMobileUserAgreementText = null;
      target.mBindMobileUserAgreementChk = null;

      this.target = null;
    }
  }
}
