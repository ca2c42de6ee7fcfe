/*
 * Links the detail activity's eight view fields to views in its layout, and clears them again.
 * bind hands the work to an InnerUnbinder. Its constructor looks up each view by id and expected
 * class and writes it into the activity's package-visible field. The returned Unbinder's unbind
 * later sets those same fields back to null. Binding has to happen after the activity's layout is
 * set, because every lookup here is a required one.
 */
package com.galmetra.android.kxtx.els.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

public class ElsCoursePackageDetailActivity$$ViewBinder<T extends ElsCoursePackageDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ElsCoursePackageDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The unbinder keeps the target so unbind can reach the same fields. Source is the object the
     * finder searches for the ids.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
      // and the quoted field description appears in that error. Fields assigned before a failing
      // lookup keep their views.
      target.mRootLayout = finder.findRequiredViewAsType(source, R.id.els_course_package_detail_root_layout, "field 'mRootLayout'", LinearLayout.class);
      target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.els_course_package_detail_title_layout, "field 'mTitleLayout'", RelativeLayout.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.els_course_package_detail_title_tv, "field 'mTitleTv'", TextView.class);
      target.mCoverIv = finder.findRequiredViewAsType(source, R.id.els_course_package_detail_cover_iv, "field 'mCoverIv'", ImageView.class);
      target.mReturnBtn = finder.findRequiredViewAsType(source, R.id.return_btn, "field 'mReturnBtn'", TbcDrawableTextView.class);
      target.mTabIndicator = finder.findRequiredViewAsType(source, R.id.els_detail_cursor_indicator, "field 'mTabIndicator'", ImageView.class);
      target.mSummaryTab = finder.findRequiredViewAsType(source, R.id.els_detail_tab_summary_scope, "field 'mSummaryTab'", TextView.class);
      target.mCatalogueTab = finder.findRequiredViewAsType(source, R.id.els_detail_tab_catalogue_scope, "field 'mCatalogueTab'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call nulled target as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRootLayout = null;
      target.mTitleLayout = null;
      target.mTitleTv = null;
      target.mCoverIv = null;
      target.mReturnBtn = null;
      target.mTabIndicator = null;
      target.mSummaryTab = null;
      target.mCatalogueTab = null;

      // Dropping the reference releases the activity and marks this unbinder as used up.
      this.target = null;
    }
  }
}
