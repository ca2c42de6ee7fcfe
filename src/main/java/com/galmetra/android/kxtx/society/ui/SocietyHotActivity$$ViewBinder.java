/*
 * Generated ButterKnife binder that fills the activity's four view fields when bind is called and
 * clears them again through the returned Unbinder. The InnerUnbinder constructor does the lookups
 * against source, and unbind nulls the same fields, so both lists must stay in step with the
 * activity's @BindView fields.
 */
package com.galmetra.android.kxtx.society.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

public class SocietyHotActivity$$ViewBinder<T extends com.galmetra.android.kxtx.society.ui.SocietyHotActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.galmetra.android.kxtx.society.ui.SocietyHotActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails, naming the field in its message, if the layout lacks the id or
      // the view is not of the given class.
      target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.society_hot_title_layout, "field 'mTitleLayout'", RelativeLayout.class);
      target.mReturnBtn = finder.findRequiredViewAsType(source, R.id.return_btn, "field 'mReturnBtn'", TbcDrawableTextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.society_hot_title_tv, "field 'mTitleTv'", TextView.class);
      target.mContentListview = finder.findRequiredViewAsType(source, R.id.society_hot_content_listview, "field 'mContentListview'", TbcListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleLayout = null;
      target.mReturnBtn = null;
      target.mTitleTv = null;
      target.mContentListview = null;

      this.target = null;
    }
  }
}
