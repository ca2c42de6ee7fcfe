/*
 * Binds the five view fields of SocietyMainFragment to views looked up by id in the source, and
 * clears them again later. bind returns an InnerUnbinder whose constructor does all the lookups at
 * once, so the fields are set as soon as bind returns. The unbinder keeps the target until unbind
 * nulls the fields and drops it.
 */
package com.galmetra.android.kxtx.society.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.listview.TbcListView;

public class SocietyMainFragment$$ViewBinder<T extends com.galmetra.android.kxtx.society.ui.SocietyMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SocietyMainFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.galmetra.android.kxtx.society.ui.SocietyMainFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, and the quoted field name labels the error raised when
      // an id is missing or its view has another type.
      target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.society_main_title_layout, "field 'mTitleLayout'", RelativeLayout.class);
      target.mMsgBtn = finder.findRequiredViewAsType(source, R.id.society_main_new_msg_btn, "field 'mMsgBtn'", ImageView.class);
      target.mNewMsgPoint = finder.findRequiredViewAsType(source, R.id.society_main_new_msg_point, "field 'mNewMsgPoint'", ImageView.class);
      target.mSocietyListview = finder.findRequiredViewAsType(source, R.id.society_main_society_listview, "field 'mSocietyListview'", RecyclerView.class);
      target.mContentListview = finder.findRequiredViewAsType(source, R.id.society_main_content_listview, "field 'mContentListview'", TbcListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because the first one nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleLayout = null;
      target.mMsgBtn = null;
      target.mNewMsgPoint = null;
      target.mSocietyListview = null;
      target.mContentListview = null;

      this.target = null;
    }
  }
}
