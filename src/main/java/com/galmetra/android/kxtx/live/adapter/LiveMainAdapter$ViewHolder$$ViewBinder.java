/*
 * Fills the seven view fields of LiveMainAdapter.ViewHolder and returns an unbinder that later
 * clears them. It looks each view up by resource id in the given source and casts it to its
 * field's type. bind does all lookups at once, in the unbinder's constructor. unbind nulls every
 * field and then the target itself, so it can succeed only once.
 */
package com.galmetra.android.kxtx.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;

public class LiveMainAdapter$ViewHolder$$ViewBinder<T extends LiveMainAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LiveMainAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a wrong view type fails at bind time, and the
      // quoted field name shows which binding failed.
      target.mLiveMainItemLivePoster = finder.findRequiredViewAsType(source, R.id.live_main_item_live_poster, "field 'mLiveMainItemLivePoster'", ImageView.class);
      target.mLiveMainItemTime = finder.findRequiredViewAsType(source, R.id.live_main_item_time, "field 'mLiveMainItemTime'", TextView.class);
      target.mLiveMainItemLiveStatus = finder.findRequiredViewAsType(source, R.id.live_main_item_live_status, "field 'mLiveMainItemLiveStatus'", TextView.class);
      target.mLiveMainItemMoney = finder.findRequiredViewAsType(source, R.id.live_main_item_money, "field 'mLiveMainItemMoney'", TextView.class);
      target.mLiveMainItemCreator = finder.findRequiredViewAsType(source, R.id.live_main_item_creator, "field 'mLiveMainItemCreator'", TextView.class);
      target.mLiveMainItemLiveTitle = finder.findRequiredViewAsType(source, R.id.live_main_item_live_title, "field 'mLiveMainItemLiveTitle'", TextView.class);
      target.mItemContainer = finder.findRequiredViewAsType(source, R.id.live_main_item_container, "field 'mItemContainer'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLiveMainItemLivePoster = null;
      target.mLiveMainItemTime = null;
      target.mLiveMainItemLiveStatus = null;
      target.mLiveMainItemMoney = null;
      target.mLiveMainItemCreator = null;
      target.mLiveMainItemLiveTitle = null;
      target.mItemContainer = null;

      this.target = null;
    }
  }
}
