/*
 * Finds the four views of ElsMyStudyActivity by id and assigns them to its fields, then clears
 * those fields on unbind. bind returns an InnerUnbinder whose constructor performs the lookups.
 * Every lookup is a required one, so a layout that lacks any of these ids makes binding fail.
 */
package com.galmetra.android.kxtx.els.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.comp.pulltoRefresh.PullToRefreshLayout;
import com.galmetra.android.mc.comp.scrollview.NestListView;

public class ElsMyStudyActivity$$ViewBinder<T extends ElsMyStudyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ElsMyStudyActivity> implements Unbinder {
    /**
     * Kept until unbind runs; null marks that the bindings have already been cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mEnterpriseListView = finder.findRequiredViewAsType(source, R.id.els_my_study_enterprise_list, "field 'mEnterpriseListView'", NestListView.class);
      target.mPublicCourseListView = finder.findRequiredViewAsType(source, R.id.els_my_study_public_course_list, "field 'mPublicCourseListView'", NestListView.class);
      target.mPulltorefreshLayout = finder.findRequiredViewAsType(source, R.id.els_my_study_pulltorefresh_layout, "field 'mPulltorefreshLayout'", PullToRefreshLayout.class);
      // The empty view is bound as a plain View, so no type check is made.
      target.mEmptyView = finder.findRequiredView(source, R.id.els_my_study_empty_view, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding works only once; a second call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEnterpriseListView = null;
      target.mPublicCourseListView = null;
      target.mPulltorefreshLayout = null;
      target.mEmptyView = null;

      this.target = null;
    }
  }
}
