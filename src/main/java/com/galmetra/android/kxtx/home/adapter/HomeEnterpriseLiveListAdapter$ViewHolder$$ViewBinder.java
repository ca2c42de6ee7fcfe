/*
 * Binds the views of HomeEnterpriseLiveListAdapter.ViewHolder through ButterKnife. bind creates an
 * InnerUnbinder whose constructor looks up each view id in the source and assigns the result to
 * the matching holder field. unbind later sets those fields to null. Calls are meant to come in
 * the order bind, then a single unbind; a second unbind throws.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;

public class HomeEnterpriseLiveListAdapter$ViewHolder$$ViewBinder<T extends
  HomeEnterpriseLiveListAdapter.ViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeEnterpriseLiveListAdapter.ViewHolder> implements
    Unbinder {

    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // Each lookup is required and typed: a missing id or a view of another class makes
      // ButterKnife fail with a message that uses the quoted field name.
      target.mLiveMainItemLivePoster = finder.findRequiredViewAsType(source, R.id.live_main_item_live_poster, "field 'mLiveMainItemLivePoster'", ImageView.class);
      target.mLiveMainItemTime = finder.findRequiredViewAsType(source, R.id.live_main_item_time, "field 'mLiveMainItemTime'", TextView.class);
      target.mLiveMainItemLiveStatus = finder.findRequiredViewAsType(source, R.id.live_main_item_live_status, "field 'mLiveMainItemLiveStatus'", TextView.class);
      target.mLiveMainItemMoney = finder.findRequiredViewAsType(source, R.id.live_main_item_money, "field 'mLiveMainItemMoney'", TextView.class);
      target.mLiveMainItemCreator = finder.findRequiredViewAsType(source, R.id.live_main_item_creator, "field 'mLiveMainItemCreator'", TextView.class);
      target.mLiveMainItemLiveTitle = finder.findRequiredViewAsType(source, R.id.live_main_item_live_title, "field 'mLiveMainItemLiveTitle'", TextView.class);
      target.mItemContainer = finder.findRequiredViewAsType(source, R.id.live_main_item_container, "field 'mItemContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so this check turns a repeated unbind into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLiveMainItemLivePoster = null;
      target.mLiveMainItemTime = null;
      target.mLiveMainItemLiveStatus = null;
      target.mLiveMainItemMoney = null;
      target.mLiveMainItemCreator = null;
      target.mLiveMainItemLiveTitle = null;
      target.mItemContainer = null;

      // Dropping the reference lets the holder be collected and marks these bindings as cleared.
      this.target = null;
    }
  }
}
