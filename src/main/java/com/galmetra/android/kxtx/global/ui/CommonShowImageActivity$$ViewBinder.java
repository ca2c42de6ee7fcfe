/*
 * ButterKnife binder for CommonShowImageActivity. bind returns an InnerUnbinder whose constructor
 * looks up each view by id in the source and stores it in the matching field of the activity.
 * unbind clears those same fields again, so bind must come before unbind, and the fields cannot be
 * private.
 */
package com.galmetra.android.kxtx.global.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.comp.ImageViewPager;

public class CommonShowImageActivity$$ViewBinder<T extends com.galmetra.android.kxtx.global.ui.CommonShowImageActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.galmetra.android.kxtx.global.ui.CommonShowImageActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of the wrong type makes ButterKnife throw,
      // and the quoted field name goes into that error message.
      target.mViewpager = finder.findRequiredViewAsType(source, R.id.common_show_image_viewpager, "field 'mViewpager'", ImageViewPager.class);
      target.mPageNoTv = finder.findRequiredViewAsType(source, R.id.common_show_image_page_no_tv, "field 'mPageNoTv'", TextView.class);
      target.mSaveBtn = finder.findRequiredViewAsType(source, R.id.common_show_image_save_btn, "field 'mSaveBtn'", TextView.class);
      target.mSaveAndPageLayout = finder.findRequiredViewAsType(source, R.id.common_show_image_save_and_page_layout, "field 'mSaveAndPageLayout'", RelativeLayout.class);
      target.mTopLayout = finder.findRequiredViewAsType(source, R.id.common_show_image_custom_top_layout, "field 'mTopLayout'", RelativeLayout.class);
      target.mBottomLayout = finder.findRequiredViewAsType(source, R.id.common_show_image_custom_bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
      target.mReturnBtn = finder.findRequiredViewAsType(source, R.id.return_btn, "field 'mReturnBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mViewpager = null;
      target.mPageNoTv = null;
      target.mSaveBtn = null;
      target.mSaveAndPageLayout = null;
      target.mTopLayout = null;
      target.mBottomLayout = null;
      target.mReturnBtn = null;

      this.target = null;
    }
  }
}
