/*
 * Connects the five view fields of SocietyCommentListActivity to views found by id in the given
 * source, and sets them back to null on unbind. bind hands all the work to an InnerUnbinder whose
 * constructor does every lookup, so the fields are filled as soon as bind returns. The returned
 * Unbinder is the only way to clear them again.
 */
package com.galmetra.android.kxtx.society.ui;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.listview.TbcListView;

public class SocietyCommentListActivity$$ViewBinder<T extends com.galmetra.android.kxtx.society.ui.SocietyCommentListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.galmetra.android.kxtx.society.ui.SocietyCommentListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is not found or the view is not of the given class; the
      // quoted field name goes into that error message.
      target.mListview = finder.findRequiredViewAsType(source, R.id.society_comment_listview, "field 'mListview'", TbcListView.class);
      target.mEditText = finder.findRequiredViewAsType(source, R.id.society_comments_edit_text, "field 'mEditText'", EditText.class);
      target.mReleaseBtn = finder.findRequiredViewAsType(source, R.id.society_comment_release_btn, "field 'mReleaseBtn'", TextView.class);
      target.msEditBtnRl = finder.findRequiredViewAsType(source, R.id.society_comments_edit_btn_rl, "field 'msEditBtnRl'", RelativeLayout.class);
      target.mMainLayout = finder.findRequiredViewAsType(source, R.id.society_comment_list_main_layout, "field 'mMainLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the first one set target to null as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListview = null;
      target.mEditText = null;
      target.mReleaseBtn = null;
      target.msEditBtnRl = null;
      target.mMainLayout = null;

      this.target = null;
    }
  }
}
