/*
 * Binds LoginActivity's eight view fields and later clears them. bind creates an InnerUnbinder
 * whose constructor fetches each view by id through the Finder and writes it into the field of the
 * same name; unbind nulls every one of those fields and then its own target reference. The
 * activity's listeners read these fields, so they may be used only between bind and unbind, and
 * unbind may run only once.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup uses the field name as its description, so a missing or wrongly typed view is
     * reported under the field it was meant for.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mLoginNameEt = finder.findRequiredViewAsType(source, R.id.uc_login_username_edittext, "field 'mLoginNameEt'", EditTextWithClear.class);
      target.mPasswordEt = finder.findRequiredViewAsType(source, R.id.uc_login_password_edittext, "field 'mPasswordEt'", EditTextWithClear.class);
      target.mForgetPwBtn = finder.findRequiredViewAsType(source, R.id.uc_login_forget_pw_btn, "field 'mForgetPwBtn'", TextView.class);
      target.mLoginBtn = finder.findRequiredViewAsType(source, R.id.login_login_btn, "field 'mLoginBtn'", Button.class);
      target.mRegisterBtn = finder.findRequiredViewAsType(source, R.id.uc_login_register_btn, "field 'mRegisterBtn'", TextView.class);
      target.mMainLayout = finder.findRequiredViewAsType(source, R.id.uc_login_main_layout, "field 'mMainLayout'", LinearLayout.class);
      target.wxLoginBtn = finder.findRequiredViewAsType(source, R.id.uc_login_wx_login_btn, "field 'wxLoginBtn'", ImageView.class);
      target.mLoginUserAgreementText = finder.findRequiredViewAsType(source, R.id.uc_login_user_agreement_text, "field 'mLoginUserAgreementText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing target at the end makes any later unbind throw here instead of silently nulling
      // fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLoginNameEt = null;
      target.mPasswordEt = null;
      target.mForgetPwBtn = null;
      target.mLoginBtn = null;
      target.mRegisterBtn = null;
      target.mMainLayout = null;
      target.wxLoginBtn = null;
      target.mLoginUserAgreementText = null;

      // After this the activity is no longer held by the binder.
      this.target = null;
    }
  }
}
