/*
 * Connects the view fields of a HomeTodayFragment to the views in its inflated layout, and later
 * clears them. bind hands the target, the finder and the source view to an InnerUnbinder, whose
 * constructor looks up each view by id and stores it on the fragment. The returned Unbinder's
 * unbind sets the same fields back to null. This class writes the fields directly from another
 * class in the same package, so those fields in the fragment must not be private.
 */
package com.galmetra.android.kxtx.home.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.comp.pulltoRefresh.PullToRefreshLayout;
import com.galmetra.android.mc.comp.scrollview.NestListView;

/**
 * The type parameter lets the same binder fill the fields of a HomeTodayFragment or of any
 * subclass of it.
 */
public class HomeTodayFragment$$ViewBinder<T extends HomeTodayFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup runs in the InnerUnbinder constructor, so all fields are filled by the time
    // bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeTodayFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind runs; it is null afterwards, which marks the bindings
     * as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // findRequiredViewAsType finds the view by id under source and casts it to the given class.
      // The quoted field description names the field in the error raised when the id is absent or
      // the type does not match. A layout missing any of these ids therefore fails here, not later
      // through a null field.
      target.mBannerViewPager = finder.findRequiredViewAsType(source, R.id.home_today_fragment_banner_view_pager, "field 'mBannerViewPager'", ViewPager.class);
      target.mBannerSlidingPotLayout = finder.findRequiredViewAsType(source, R.id.home_today_fragment_banner_sliding_pot_layout, "field 'mBannerSlidingPotLayout'", LinearLayout.class);
      target.mBannerLayout = finder.findRequiredViewAsType(source, R.id.home_today_fragment_banner_layout, "field 'mBannerLayout'", RelativeLayout.class);
      target.mSystemNoticeCover = finder.findRequiredViewAsType(source, R.id.home_today_fragment_system_notice_cover, "field 'mSystemNoticeCover'", ImageView.class);
      // Plain findRequiredView is used where the fragment declares the field as a bare View, so no
      // cast is needed.
      target.mSystemNoticeLayout = finder.findRequiredView(source, R.id.home_today_fragment_system_notice_view, "field 'mSystemNoticeLayout'");
      target.mSystemNoticeContentTv = finder.findRequiredViewAsType(source, R.id.home_today_fragment_system_notice_content, "field 'mSystemNoticeContentTv'", TextView.class);
      target.mSystemNoticeViewCountTv = finder.findRequiredViewAsType(source, R.id.home_today_fragment_system_notice_view_count, "field 'mSystemNoticeViewCountTv'", TextView.class);
      target.mOtherTaskListview = finder.findRequiredViewAsType(source, R.id.home_today_task_list, "field 'mOtherTaskListview'", NestListView.class);
      target.mSingleTaskLayout = finder.findRequiredViewAsType(source, R.id.home_today_single_todo_layout, "field 'mSingleTaskLayout'", LinearLayout.class);
      target.mMultiTaskListview = finder.findRequiredViewAsType(source, R.id.home_today_multi_task_list, "field 'mMultiTaskListview'", NestListView.class);
      target.mWholeTaskLayout = finder.findRequiredViewAsType(source, R.id.home_today_whole_task_layout, "field 'mWholeTaskLayout'", LinearLayout.class);
      target.mMakeInterestBtn = finder.findRequiredViewAsType(source, R.id.home_customized_Interest_course_btn, "field 'mMakeInterestBtn'", TextView.class);
      target.mMakeInterstLayout = finder.findRequiredViewAsType(source, R.id.home_customized_Interest_course_rl, "field 'mMakeInterstLayout'", RelativeLayout.class);
      target.mRecommendListview = finder.findRequiredViewAsType(source, R.id.home_recommend_list, "field 'mRecommendListview'", NestListView.class);
      target.mPullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.home_today_pulltorefresh_layout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
      target.mEmptyView = finder.findRequiredView(source, R.id.home_today_empty_view, "field 'mEmptyView'");
      target.mInterestCourseListContainer = finder.findRequiredViewAsType(source, R.id.home_Interest_course_list_container, "field 'mInterestCourseListContainer'", LinearLayout.class);
      target.mInterestCourseList1 = finder.findRequiredViewAsType(source, R.id.home_Interest_course_list_1, "field 'mInterestCourseList1'", NestListView.class);
      target.mInterestCourseList2 = finder.findRequiredViewAsType(source, R.id.home_Interest_course_list_2, "field 'mInterestCourseList2'", NestListView.class);
      target.mInterestCourseList3 = finder.findRequiredViewAsType(source, R.id.home_Interest_course_list_3, "field 'mInterestCourseList3'", NestListView.class);
      target.mInterestCourseTitleView1 = finder.findRequiredView(source, R.id.home_Interest_course_list_title_1, "field 'mInterestCourseTitleView1'");
      target.mInterestCourseTitleView2 = finder.findRequiredView(source, R.id.home_Interest_course_list_title_2, "field 'mInterestCourseTitleView2'");
      target.mInterestCourseTitleView3 = finder.findRequiredView(source, R.id.home_Interest_course_list_title_3, "field 'mInterestCourseTitleView3'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of the first unbind, so a second call throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every field set in the constructor, in the same order, so the fragment keeps no view
      // references after unbind. Each field added to the constructor needs a matching line here.
      target.mBannerViewPager = null;
      target.mBannerSlidingPotLayout = null;
      target.mBannerLayout = null;
      target.mSystemNoticeCover = null;
      target.mSystemNoticeLayout = null;
      target.mSystemNoticeContentTv = null;
      target.mSystemNoticeViewCountTv = null;
      target.mOtherTaskListview = null;
      target.mSingleTaskLayout = null;
      target.mMultiTaskListview = null;
      target.mWholeTaskLayout = null;
      target.mMakeInterestBtn = null;
      target.mMakeInterstLayout = null;
      target.mRecommendListview = null;
      target.mPullToRefreshLayout = null;
      target.mEmptyView = null;
      target.mInterestCourseListContainer = null;
      target.mInterestCourseList1 = null;
      target.mInterestCourseList2 = null;
      target.mInterestCourseList3 = null;
      target.mInterestCourseTitleView1 = null;
      target.mInterestCourseTitleView2 = null;
      target.mInterestCourseTitleView3 = null;

      // Clearing the reference releases the fragment and arms the double-unbind check above.
      this.target = null;
    }
  }
}
