/*
 * Binds the views of HomeTaskMainActivity's layout into the activity's fields and wires the three
 * tab text views to the activity's onViewClicked. bind hands all of the work to InnerUnbinder. Its
 * constructor does every lookup against the given source through the Finder and keeps the target.
 * It also keeps the three clickable views, so that unbind can detach their listeners and null
 * every field it set. unbind can succeed only once per bind.
 */
package com.galmetra.android.kxtx.home.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

public class HomeTaskMainActivity$$ViewBinder<T extends HomeTaskMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the target and the clicked views between bind and unbind; a null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends HomeTaskMainActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; the study and exam fields below
     * serve the same purpose.
     */
    private View noticeTabTvView;

    private View studyTabTvView;

    private View examTabTvView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mReturnBtn = finder.findRequiredViewAsType(source, R.id.return_btn, "field 'mReturnBtn'", TbcDrawableTextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.home_task_main_title_tv, "field 'mTitleTv'", TextView.class);
      target.mCursorIndicator = finder.findRequiredViewAsType(source, R.id.home_task_main_cursor_indicator, "field 'mCursorIndicator'", ImageView.class);
      // Reused for each tab label, because the raw view is needed both for the cast into the
      // target field and for attaching the listener.
      View view;
      view = finder.findRequiredView(source, R.id.home_task_main_notice_tab_tv, "field 'mNoticeTabTv' and method 'onViewClicked'");
      target.mNoticeTabTv = finder.castView(view, R.id.home_task_main_notice_tab_tv, "field 'mNoticeTabTv'");
      noticeTabTvView = view;
      // All three tabs share one handler method, and the activity tells them apart by the view
      // passed in, so each listener forwards the clicked view unchanged.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mNoticeTabBtn = finder.findRequiredViewAsType(source, R.id.home_task_main_notice_tab_btn, "field 'mNoticeTabBtn'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.home_task_main_study_tab_tv, "field 'mStudyTabTv' and method 'onViewClicked'");
      target.mStudyTabTv = finder.castView(view, R.id.home_task_main_study_tab_tv, "field 'mStudyTabTv'");
      studyTabTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mStudyTabBtn = finder.findRequiredViewAsType(source, R.id.home_task_main_study_tab_btn, "field 'mStudyTabBtn'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.home_task_main_exam_tab_tv, "field 'mExamTabTv' and method 'onViewClicked'");
      target.mExamTabTv = finder.castView(view, R.id.home_task_main_exam_tab_tv, "field 'mExamTabTv'");
      examTabTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mExamTabBtn = finder.findRequiredViewAsType(source, R.id.home_task_main_exam_tab_btn, "field 'mExamTabBtn'", RelativeLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.home_task_main_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of this method, so a second unbind call fails here instead
      // of touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mReturnBtn = null;
      target.mTitleTv = null;
      target.mCursorIndicator = null;
      target.mNoticeTabTv = null;
      target.mNoticeTabBtn = null;
      target.mStudyTabTv = null;
      target.mStudyTabBtn = null;
      target.mExamTabTv = null;
      target.mExamTabBtn = null;
      target.mViewPager = null;

      // Listeners are removed before the references are dropped, so the views no longer hold
      // callbacks into the target once unbinding is done.
      noticeTabTvView.setOnClickListener(null);
      noticeTabTvView = null;
      studyTabTvView.setOnClickListener(null);
      studyTabTvView = null;
      examTabTvView.setOnClickListener(null);
      examTabTvView = null;

      this.target = null;
    }
  }
}
