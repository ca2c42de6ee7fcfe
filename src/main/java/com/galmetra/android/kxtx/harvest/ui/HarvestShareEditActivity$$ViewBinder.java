/*
 * Looks up the five share-screen views by id on the given source and stores them in the activity's
 * fields, then clears those fields again on unbind. findRequiredViewAsType and findRequiredView
 * require each id to be present, and the quoted field name labels the failure if one is missing.
 */
package com.galmetra.android.kxtx.harvest.ui;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.textview.TbcTextView;

public class HarvestShareEditActivity$$ViewBinder<T extends HarvestShareEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HarvestShareEditActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mShareBtn = finder.findRequiredViewAsType(source, R.id.harvest_share_edit_share_btn, "field 'mShareBtn'", TbcTextView.class);
      target.mEdittext = finder.findRequiredViewAsType(source, R.id.harvest_share_edit_edittext, "field 'mEdittext'", EditText.class);
      target.mCoverIv = finder.findRequiredViewAsType(source, R.id.harvest_share_edit_cover_iv, "field 'mCoverIv'", ImageView.class);
      target.mPreviewBtn = finder.findRequiredViewAsType(source, R.id.harvest_share_preview_btn, "field 'mPreviewBtn'", ImageView.class);
      target.mPreviewArea = finder.findRequiredView(source, R.id.harvest_share_edit_preview_area, "field 'mPreviewArea'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws, so each binder can be unbound
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mShareBtn = null;
      target.mEdittext = null;
      target.mCoverIv = null;
      target.mPreviewBtn = null;
      target.mPreviewArea = null;

      // Dropping the target reference is what marks the bindings as cleared.
      this.target = null;
    }
  }
}
