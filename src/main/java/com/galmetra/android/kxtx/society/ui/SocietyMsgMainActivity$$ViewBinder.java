/*
 * Binds the views of the society message screen into the activity's fields and sends clicks on its
 * three tab labels to the activity's onViewClicked. bind builds an InnerUnbinder whose constructor
 * looks up each view by resource id through the Finder and fails if a required view is missing or
 * has the wrong type. It also keeps the three clickable views so unbind can detach their
 * listeners. unbind undoes the binding and may succeed only once.
 */
package com.galmetra.android.kxtx.society.ui;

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
import com.galmetra.android.mc.comp.textview.TbcTextView;

public class SocietyMsgMainActivity$$ViewBinder<T extends SocietyMsgMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups and listener setup happen eagerly in the unbinder's constructor, so the
    // activity's fields are filled when this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SocietyMsgMainActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Held separately because unbind nulls the activity's field before it removes this view's
     * listener.
     */
    private View commentTabView;

    private View praiseTabView;

    private View tipCashTabView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mCursorIndicator = finder.findRequiredViewAsType(source, R.id.society_msg_main_cursor_indicator, "field 'mCursorIndicator'", ImageView.class);
      View view;
      // The description names both the field and the method, so a lookup failure points to every
      // use of this view.
      view = finder.findRequiredView(source, R.id.sociey_msg_main_comment_tab_tv, "field 'mCommentTabTv' and method 'onViewClicked'");
      target.mCommentTabTv = (TextView) finder.castView(view, R.id.sociey_msg_main_comment_tab_tv, "field 'mCommentTabTv'");
      commentTabView = view;
      // All three tab labels share one handler, so onViewClicked has to tell them apart by the
      // clicked view's id. The debouncing listener suppresses rapid repeated clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mCommentTabBtn = finder.findRequiredViewAsType(source, R.id.sociey_msg_main_comment_tab_btn, "field 'mCommentTabBtn'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.sociey_msg_main_praise_tab_tv, "field 'mPraiseTabTv' and method 'onViewClicked'");
      target.mPraiseTabTv = (TextView) finder.castView(view, R.id.sociey_msg_main_praise_tab_tv, "field 'mPraiseTabTv'");
      praiseTabView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mPraiseTabBtn = finder.findRequiredViewAsType(source, R.id.sociey_msg_main_praise_tab_btn, "field 'mPraiseTabBtn'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.sociey_msg_main_tip_cash_tab_tv, "field 'mTipCashTabTv' and method 'onViewClicked'");
      target.mTipCashTabTv = (TextView) finder.castView(view, R.id.sociey_msg_main_tip_cash_tab_tv, "field 'mTipCashTabTv'");
      tipCashTabView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTipCashTabBtn = finder.findRequiredViewAsType(source, R.id.sociey_msg_main_tip_cash_tab_btn, "field 'mTipCashTabBtn'", RelativeLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.sociey_msg_main_view_pager, "field 'mViewPager'", ViewPager.class);
      target.mCommentPoint = finder.findRequiredViewAsType(source, R.id.society_msg_main_comment_point, "field 'mCommentPoint'", ImageView.class);
      target.mPraisePoint = finder.findRequiredViewAsType(source, R.id.society_msg_main_praise_point, "field 'mPraisePoint'", ImageView.class);
      target.mTipCashPoint = finder.findRequiredViewAsType(source, R.id.society_msg_main_tip_cash_point, "field 'mTipCashPoint'", ImageView.class);
      target.mCleanBtn = finder.findRequiredViewAsType(source, R.id.society_msg_clean_btn, "field 'mCleanBtn'", TbcTextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one after a failed bind, throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCursorIndicator = null;
      target.mCommentTabTv = null;
      target.mCommentTabBtn = null;
      target.mPraiseTabTv = null;
      target.mPraiseTabBtn = null;
      target.mTipCashTabTv = null;
      target.mTipCashTabBtn = null;
      target.mViewPager = null;
      target.mCommentPoint = null;
      target.mPraisePoint = null;
      target.mTipCashPoint = null;
      target.mCleanBtn = null;

      // Each anonymous listener captures target, so removing it drops the view's reference back to
      // the activity.
      commentTabView.setOnClickListener(null);
      commentTabView = null;
      praiseTabView.setOnClickListener(null);
      praiseTabView = null;
      tipCashTabView.setOnClickListener(null);
      tipCashTabView = null;

      // Cleared last, once every field and listener has been released, so any later unbind call
      // hits the state check above.
      this.target = null;
    }
  }
}
