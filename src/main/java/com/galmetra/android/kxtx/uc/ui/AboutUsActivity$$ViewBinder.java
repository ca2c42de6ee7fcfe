/*
 * Attaches the AboutUsActivity view fields to views looked up by id, and later clears them. bind
 * hands the work to an InnerUnbinder, which fills all five fields in its constructor and sets them
 * back to null in unbind.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;

public class AboutUsActivity$$ViewBinder<T extends com.galmetra.android.kxtx.uc.ui.AboutUsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.galmetra.android.kxtx.uc.ui.AboutUsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType fails if the id is absent from the source
      // or the view is not of the given class, and the quoted field name identifies which binding
      // failed.
      target.mLogoIv = finder.findRequiredViewAsType(source, R.id.about_us_logo_iv, "field 'mLogoIv'", ImageView.class);
      target.mVersionTv = finder.findRequiredViewAsType(source, R.id.about_us_version_tv, "field 'mVersionTv'", TextView.class);
      target.mEmailTv = finder.findRequiredViewAsType(source, R.id.about_us_email_tv, "field 'mEmailTv'", TextView.class);
      target.mServiceProtolLayout = finder.findRequiredViewAsType(source, R.id.about_us_service_protol_layout, "field 'mServiceProtolLayout'", RelativeLayout.class);
      target.mCopyRight = finder.findRequiredViewAsType(source, R.id.about_us_copy_right_text, "field 'mCopyRight'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call therefore throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLogoIv = null;
      target.mVersionTv = null;
      target.mEmailTv = null;
      target.mServiceProtolLayout = null;
      target.mCopyRight = null;

      this.target = null;
    }
  }
}
