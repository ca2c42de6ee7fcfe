/*
 * Fills the five view fields of SocietyContentListActivity with views found by id in the given
 * source, and sets them back to null on unbind. bind only creates an InnerUnbinder, whose
 * constructor does every lookup, so the fields are ready as soon as bind returns. The Unbinder it
 * returns is the only way to clear them.
 */
package com.galmetra.android.kxtx.society.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.listview.TbcListView;

public class SocietyContentListActivity$$ViewBinder<T extends com.galmetra.android.kxtx.society.ui.SocietyContentListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.galmetra.android.kxtx.society.ui.SocietyContentListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing or the view has a different class; the quoted
      // field name becomes part of that error message.
      target.mSocietyContentMainListview = finder.findRequiredViewAsType(source, R.id.society_content_main_listview, "field 'mSocietyContentMainListview'", TbcListView.class);
      target.mNewMsgPromptLayout = finder.findRequiredViewAsType(source, R.id.society_content_new_msg_prompt_layout, "field 'mNewMsgPromptLayout'", RelativeLayout.class);
      target.mNewMsgPromptBtn = finder.findRequiredViewAsType(source, R.id.society_content_new_msg_prompt_btn, "field 'mNewMsgPromptBtn'", Button.class);
      target.mMsgBtn = finder.findRequiredViewAsType(source, R.id.society_content_new_msg_btn, "field 'mMsgBtn'", ImageView.class);
      target.mNewMsgPoint = finder.findRequiredViewAsType(source, R.id.society_content_new_msg_point, "field 'mNewMsgPoint'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The binder can be used only once: after the first unbind target is null, so a second call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSocietyContentMainListview = null;
      target.mNewMsgPromptLayout = null;
      target.mNewMsgPromptBtn = null;
      target.mMsgBtn = null;
      target.mNewMsgPoint = null;

      this.target = null;
    }
  }
}
