/*
 * Binds InviteActivity's five view fields and later clears them. bind hands the work to an
 * InnerUnbinder, whose constructor looks up each view id through the Finder and stores it in the
 * matching field; unbind nulls those same fields and drops the target, so it works only once per
 * bind.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InviteActivity> implements Unbinder {
    protected T target;

    /**
     * Runs every lookup at construction, so the fields are filled as soon as bind returns; a
     * required view that is missing or of another type makes the lookup fail before the screen is
     * used.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mReturnBtn = finder.findRequiredViewAsType(source, R.id.return_btn, "field 'mReturnBtn'", TbcDrawableTextView.class);
      target.mCodeEditText = finder.findRequiredViewAsType(source, R.id.uc_invite_code_edit_text, "field 'mCodeEditText'", EditText.class);
      target.mCompleteBtn = finder.findRequiredViewAsType(source, R.id.uc_invite_complete_btn, "field 'mCompleteBtn'", Button.class);
      target.mSkipBtn = finder.findRequiredViewAsType(source, R.id.uc_invite_skip_btn, "field 'mSkipBtn'", TextView.class);
      target.mEtLayout = finder.findRequiredViewAsType(source, R.id.uc_invite_code_et_layout, "field 'mEtLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same instance ends here, because the first call has already cleared
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mReturnBtn = null;
      target.mCodeEditText = null;
      target.mCompleteBtn = null;
      target.mSkipBtn = null;
      target.mEtLayout = null;

      // Dropping the reference lets the activity be collected and marks this binding as spent.
      this.target = null;
    }
  }
}
