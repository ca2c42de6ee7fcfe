/*
 * Fills every view field of ColumnDetailActivity listed here from a layout root for Butter Knife,
 * and clears them again. bind creates an InnerUnbinder, and its constructor does all the lookups
 * at once: for each field it asks the Finder for the view with that id inside source, typed as the
 * field's class. The returned Unbinder keeps the activity. unbind sets the same 23 fields back to
 * null and then drops its own reference, so it can succeed only once.
 */
package com.galmetra.android.kxtx.column.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.scrollview.HomeScrollViewExtend;

/**
 * Entry point used by Butter Knife for ColumnDetailActivity. The generic bound lets subclasses of
 * the activity reuse the same lookups.
 */
public class ColumnDetailActivity$$ViewBinder<T extends ColumnDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The binding happens in the InnerUnbinder constructor, so by the time bind returns every
    // field below is set or an exception has been thrown.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity. A null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ColumnDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing from source or the view is not of the
      // given class. The quoted field name is the label used in that failure.
      target.mColumnDetailCustomCoverIv = finder.findRequiredViewAsType(source, R.id.column_detail_custom_cover_iv, "field 'mColumnDetailCustomCoverIv'", ImageView.class);
      target.mColumnDetailHeadViewIv = finder.findRequiredViewAsType(source, R.id.column_detail_head_view_iv, "field 'mColumnDetailHeadViewIv'", ImageView.class);
      target.mColumnDetailHeadViewLayout = finder.findRequiredViewAsType(source, R.id.column_detail_head_view_layout, "field 'mColumnDetailHeadViewLayout'", RelativeLayout.class);
      target.mColumnDetailColumnName = finder.findRequiredViewAsType(source, R.id.column_detail_column_name, "field 'mColumnDetailColumnName'", TextView.class);
      target.mColumnDetailColumnSummary = finder.findRequiredViewAsType(source, R.id.column_detail_column_summary, "field 'mColumnDetailColumnSummary'", TextView.class);
      target.mColumnDetailWorksCount = finder.findRequiredViewAsType(source, R.id.column_detail_works_count, "field 'mColumnDetailWorksCount'", TextView.class);
      target.mColumnDetailNotesCount = finder.findRequiredViewAsType(source, R.id.column_detail_notes_count, "field 'mColumnDetailNotesCount'", TextView.class);
      target.mColumnDetailFansCount = finder.findRequiredViewAsType(source, R.id.column_detail_fans_count, "field 'mColumnDetailFansCount'", TextView.class);
      target.mColumnDetailFragmentWorksTitle = finder.findRequiredViewAsType(source, R.id.column_detail_fragment_works_title, "field 'mColumnDetailFragmentWorksTitle'", TextView.class);
      target.mColumnDetailWorksTabCursor = finder.findRequiredViewAsType(source, R.id.column_detail_works_tab_cursor, "field 'mColumnDetailWorksTabCursor'", ImageView.class);
      target.mColumnDetailFragmentNotesTitle = finder.findRequiredViewAsType(source, R.id.column_detail_fragment_notes_title, "field 'mColumnDetailFragmentNotesTitle'", TextView.class);
      target.mColumnDetailNotesTabCursor = finder.findRequiredViewAsType(source, R.id.column_detail_notes_tab_cursor, "field 'mColumnDetailNotesTabCursor'", ImageView.class);
      target.mColumnDetailFragmentFansTitle = finder.findRequiredViewAsType(source, R.id.column_detail_fragment_fans_title, "field 'mColumnDetailFragmentFansTitle'", TextView.class);
      target.mColumnDetailFansTabCursor = finder.findRequiredViewAsType(source, R.id.column_detail_fans_tab_cursor, "field 'mColumnDetailFansTabCursor'", ImageView.class);
      target.mColumnDetailFragmentTitleContainer = finder.findRequiredViewAsType(source, R.id.column_detail_fragment_title_container, "field 'mColumnDetailFragmentTitleContainer'", LinearLayout.class);
      target.mColumnDetailFragmentContainer = finder.findRequiredViewAsType(source, R.id.column_detail_fragment_container, "field 'mColumnDetailFragmentContainer'", FrameLayout.class);
      // The view under column_detail_scroll_view must be a HomeScrollViewExtend, because the
      // activity installs that class's scroll listener on it.
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.column_detail_scroll_view, "field 'mScrollView'", HomeScrollViewExtend.class);
      target.followImageView = finder.findRequiredViewAsType(source, R.id.column_detail_follow_btn, "field 'followImageView'", ImageView.class);
      target.shareImageView = finder.findRequiredViewAsType(source, R.id.column_detail_share_btn, "field 'shareImageView'", ImageView.class);
      target.editImageView = finder.findRequiredViewAsType(source, R.id.column_detail_edit_btn, "field 'editImageView'", ImageView.class);
      target.titleRl = finder.findRequiredViewAsType(source, R.id.column_detail_title_rl, "field 'titleRl'", RelativeLayout.class);
      target.titleTextView = finder.findRequiredViewAsType(source, R.id.column_detail_title, "field 'titleTextView'", TextView.class);
      target.returnBtnImageView = finder.findRequiredViewAsType(source, R.id.return_btn, "field 'returnBtnImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or an unbind after the target was cleared, stops here instead of nulling
      // fields on an activity it no longer tracks.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field drops the activity's references to the views. Any use of these fields
      // after unbind therefore sees null.
      target.mColumnDetailCustomCoverIv = null;
      target.mColumnDetailHeadViewIv = null;
      target.mColumnDetailHeadViewLayout = null;
      target.mColumnDetailColumnName = null;
      target.mColumnDetailColumnSummary = null;
      target.mColumnDetailWorksCount = null;
      target.mColumnDetailNotesCount = null;
      target.mColumnDetailFansCount = null;
      target.mColumnDetailFragmentWorksTitle = null;
      target.mColumnDetailWorksTabCursor = null;
      target.mColumnDetailFragmentNotesTitle = null;
      target.mColumnDetailNotesTabCursor = null;
      target.mColumnDetailFragmentFansTitle = null;
      target.mColumnDetailFansTabCursor = null;
      target.mColumnDetailFragmentTitleContainer = null;
      target.mColumnDetailFragmentContainer = null;
      target.mScrollView = null;
      target.followImageView = null;
      target.shareImageView = null;
      target.editImageView = null;
      target.titleRl = null;
      target.titleTextView = null;
      target.returnBtnImageView = null;

      // Marks this unbinder as spent, so the check above throws on the next call.
      this.target = null;
    }
  }
}
