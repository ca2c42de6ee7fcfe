/*
 * Binds the five views of ColumnEditActivity to its fields and releases them again. bind creates
 * an InnerUnbinder, whose constructor looks up each view by id in the source, checks its type and
 * assigns it to the target. unbind sets the same fields to null. bind must run before the activity
 * touches those fields, and unbind may run only once.
 */
package com.galmetra.android.kxtx.column.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

public class ColumnEditActivity$$ViewBinder<T extends com.galmetra.android.kxtx.column.ui.ColumnEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.galmetra.android.kxtx.column.ui.ColumnEditActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing view or one of the wrong type fails here, and the
      // quoted field name identifies which one.
      target.mReturnBtn = finder.findRequiredViewAsType(source, R.id.return_btn, "field 'mReturnBtn'", TbcDrawableTextView.class);
      target.mPortraitIv = finder.findRequiredViewAsType(source, R.id.column_edit_portrait_iv, "field 'mPortraitIv'", ImageView.class);
      target.mPortraitLayout = finder.findRequiredViewAsType(source, R.id.column_edit_portrait_layout, "field 'mPortraitLayout'", RelativeLayout.class);
      target.mIntroductionTv = finder.findRequiredViewAsType(source, R.id.column_edit_introduction_tv, "field 'mIntroductionTv'", TextView.class);
      target.mIntroductionLayout = finder.findRequiredViewAsType(source, R.id.column_edit_introduction_layout, "field 'mIntroductionLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mReturnBtn = null;
      target.mPortraitIv = null;
      target.mPortraitLayout = null;
      target.mIntroductionTv = null;
      target.mIntroductionLayout = null;

      this.target = null;
    }
  }
}
