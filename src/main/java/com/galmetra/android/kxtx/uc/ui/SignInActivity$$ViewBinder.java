/*
 * Butter Knife binder for SignInActivity. bind returns an InnerUnbinder whose constructor looks up
 * the return button, day count, month label, sign button and calendar grid by id and stores them
 * in the activity's fields; unbind sets them back to null. The ids and classes must agree with the
 * @BindView fields in SignInActivity.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

// Generated code from Butter Knife. Do not modify!
public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SignInActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required and throws if the id is missing or the view has another type. The
      // return button is bound as the custom drawable text view.
      target.mReturnBtn = finder.findRequiredViewAsType(source, R.id.return_btn, "field 'mReturnBtn'", TbcDrawableTextView.class);
      target.mDayCount = finder.findRequiredViewAsType(source, R.id.uc_sign_in_day_count, "field 'mDayCount'", TextView.class);
      target.mCurrentMonthTv = finder.findRequiredViewAsType(source, R.id.uc_sign_in_current_month, "field 'mCurrentMonthTv'", TextView.class);
      target.mSignBtn = finder.findRequiredViewAsType(source, R.id.uc_sign_in_sign_btn, "field 'mSignBtn'", Button.class);
      target.mCalendarGridview = finder.findRequiredViewAsType(source, R.id.uc_sign_in_calendar_gridview, "field 'mCalendarGridview'", GridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws; nulling target at the end is what triggers this check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mReturnBtn = null;
      target.mDayCount = null;
      target.mCurrentMonthTv = null;
      target.mSignBtn = null;
      target.mCalendarGridview = null;

      this.target = null;
    }
  }
}
