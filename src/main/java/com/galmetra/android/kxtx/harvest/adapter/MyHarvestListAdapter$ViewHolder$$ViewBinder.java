/*
 * Looks up the seven child views of one harvest list row by resource id and stores them in the
 * fields of a MyHarvestListAdapter.ViewHolder, then clears them again on unbind. bind does no
 * lookups itself: it returns an InnerUnbinder, and that object's constructor does every lookup
 * through the Finder. unbind nulls the same seven fields and then its own target reference, so
 * unbind can run once per bind.
 */
package com.galmetra.android.kxtx.harvest.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;

public class MyHarvestListAdapter$ViewHolder$$ViewBinder<T extends MyHarvestListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyHarvestListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so a row layout missing one of these ids, or holding a
      // view of another class under it, fails here; the quoted string names the field for that
      // error.
      target.mCreateTime = finder.findRequiredViewAsType(source, R.id.my_harvest_list_item_create_time, "field 'mCreateTime'", TextView.class);
      target.mContentImg = finder.findRequiredViewAsType(source, R.id.my_harvest_list_item_content_img, "field 'mContentImg'", ImageView.class);
      target.mEditLayout = finder.findRequiredViewAsType(source, R.id.my_harvest_list_item_edit_layout, "field 'mEditLayout'", LinearLayout.class);
      target.mShareLayout = finder.findRequiredViewAsType(source, R.id.my_harvest_list_item_share_layout, "field 'mShareLayout'", LinearLayout.class);
      target.mDeleteLayout = finder.findRequiredViewAsType(source, R.id.my_harvest_list_item_delete_layout, "field 'mDeleteLayout'", LinearLayout.class);
      target.mImageLayout = finder.findRequiredViewAsType(source, R.id.my_harvest_list_item_content_img_layout, "field 'mImageLayout'", RelativeLayout.class);
      target.mTypeIcon = finder.findRequiredViewAsType(source, R.id.my_harvest_list_item_type_icon, "field 'mTypeIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target can only mean unbind already ran, so a second call throws rather than
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCreateTime = null;
      target.mContentImg = null;
      target.mEditLayout = null;
      target.mShareLayout = null;
      target.mDeleteLayout = null;
      target.mImageLayout = null;
      target.mTypeIcon = null;

      this.target = null;
    }
  }
}
