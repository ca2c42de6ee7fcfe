/*
 * Binds the views of MeModifyPwActivity's password screen into its fields and clears them again.
 * bind hands the work to InnerUnbinder, whose constructor looks up ten views by resource id in
 * source through the Finder and assigns each to the matching target field. The returned Unbinder's
 * unbind later sets those same fields to null. Each binding can be unbound once: the target
 * reference is dropped at the end of the first call, so a second call throws.
 */
package com.galmetra.android.kxtx.me.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.edit.EditTextWithClear;
import com.galmetra.android.mc.comp.textview.TbcTextView;

public class MeModifyPwActivity$$ViewBinder<T extends com.galmetra.android.kxtx.me.ui.MeModifyPwActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new InnerUnbinder is made per call, so each bind returns its own Unbinder tied to that
    // target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.galmetra.android.kxtx.me.ui.MeModifyPwActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws instead of assigning null when the id is missing or the view
      // has a different class; the quoted field name labels the failing field in that error.
      target.mCompleteBtn = finder.findRequiredViewAsType(source, R.id.me_modify_pw_complete_btn, "field 'mCompleteBtn'", TbcTextView.class);
      target.mOldPwEt = finder.findRequiredViewAsType(source, R.id.me_modify_pw_old_pw_et, "field 'mOldPwEt'", EditTextWithClear.class);
      target.mOldPwControlVisibilityBtn = finder.findRequiredViewAsType(source, R.id.me_modify_pw_old_pw_control_visibility_btn, "field 'mOldPwControlVisibilityBtn'", ImageView.class);
      target.mOldPwControlVisibilityLayout = finder.findRequiredViewAsType(source, R.id.me_modify_pw_old_pw_control_visibility_layout, "field 'mOldPwControlVisibilityLayout'", RelativeLayout.class);
      target.mNewPwEt = finder.findRequiredViewAsType(source, R.id.me_modify_pw_new_pw_et, "field 'mNewPwEt'", EditTextWithClear.class);
      target.mNewPwControlVisibilityBtn = finder.findRequiredViewAsType(source, R.id.me_modify_pw_new_pw_control_visibility_btn, "field 'mNewPwControlVisibilityBtn'", ImageView.class);
      target.mNewPwControlVisibilityLayout = finder.findRequiredViewAsType(source, R.id.me_modify_pw_new_pw_control_visibility_layout, "field 'mNewPwControlVisibilityLayout'", RelativeLayout.class);
      target.mConfirmPwEt = finder.findRequiredViewAsType(source, R.id.me_modify_pw_confirm_pw_et, "field 'mConfirmPwEt'", EditTextWithClear.class);
      target.mConfirmPwControlVisibilityBtn = finder.findRequiredViewAsType(source, R.id.me_modify_pw_confirm_pw_control_visibility_btn, "field 'mConfirmPwControlVisibilityBtn'", ImageView.class);
      target.mConfirmPwControlVisibilityLayout = finder.findRequiredViewAsType(source, R.id.me_modify_pw_confirm_pw_control_visibility_layout, "field 'mConfirmPwControlVisibilityLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Without this check a second unbind would fail with a NullPointerException on the first
      // field assignment instead of this clear message.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every field the constructor filled, so the activity no longer holds these views
      // after unbinding.
      target.mCompleteBtn = null;
      target.mOldPwEt = null;
      target.mOldPwControlVisibilityBtn = null;
      target.mOldPwControlVisibilityLayout = null;
      target.mNewPwEt = null;
      target.mNewPwControlVisibilityBtn = null;
      target.mNewPwControlVisibilityLayout = null;
      target.mConfirmPwEt = null;
      target.mConfirmPwControlVisibilityBtn = null;
      target.mConfirmPwControlVisibilityLayout = null;

      // Dropping the target releases it and also marks this binding as spent for the check above.
      this.target = null;
    }
  }
}
