/*
 * Binds and releases the five views of DiscoverMainFragment for ButterKnife. bind hands the
 * target, finder and source to an InnerUnbinder. Its constructor looks up each view by id and
 * stores it in the fragment's field, and its unbind sets those fields back to null. The unbinder
 * keeps the target so that unbind can reach it, and drops it afterwards.
 */
package com.galmetra.android.kxtx.dis.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;

public class DiscoverMainFragment$$ViewBinder<T extends DiscoverMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>( target,  finder, source);
  }

  protected static class InnerUnbinder<T extends DiscoverMainFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout lacking one of these ids fails here, and the quoted
      // field name identifies which view was missing.
      target.mDiscoverItemCursorIndicator = finder.findRequiredViewAsType(source, R.id.discover_item_cursor_indicator, "field 'mDiscoverItemCursorIndicator'", ImageView.class);
      target.mDiscoverItemLiveTabTv = finder.findRequiredViewAsType(source, R.id.discover_item_live_tab_tv, "field 'mDiscoverItemLiveTabTv'", TextView.class);
      target.mDiscoverItemLiveTabBtn = finder.findRequiredViewAsType(source, R.id.discover_item_live_tab_btn, "field 'mDiscoverItemLiveTabBtn'", RelativeLayout.class);
      target.mDiscoverItemActivityTabTv = finder.findRequiredViewAsType(source, R.id.discover_item_activity_tab_tv, "field 'mDiscoverItemActivityTabTv'", TextView.class);
      target.mDiscoverItemActivityTabBtn = finder.findRequiredViewAsType(source, R.id.discover_item_activity_tab_btn, "field 'mDiscoverItemActivityTabBtn'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran once, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mDiscoverItemCursorIndicator = null;
      target.mDiscoverItemLiveTabTv = null;
      target.mDiscoverItemLiveTabBtn = null;
      target.mDiscoverItemActivityTabTv = null;
      target.mDiscoverItemActivityTabBtn = null;

      this.target = null;
    }
  }
}
