/*
 * Binds MeDetailInfoActivity's view fields to the views found by resource id, and later clears
 * them. bind builds an InnerUnbinder whose constructor does every lookup at once, so the target's
 * fields are filled when bind returns. unbind nulls the same eleven fields and drops the target
 * reference, so calling unbind a second time throws.
 */
package com.galmetra.android.kxtx.me.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

public class MeDetailInfoActivity$$ViewBinder<T extends MeDetailInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MeDetailInfoActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind clears it.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of the wrong type fails here, and the
      // quoted field name appears in the failure message.
      target.mReturnBtn = finder.findRequiredViewAsType(source, R.id.return_btn, "field 'mReturnBtn'", TbcDrawableTextView.class);
      target.mHeadIv = finder.findRequiredViewAsType(source, R.id.me_detail_head_iv, "field 'mHeadIv'", ImageView.class);
      target.mHeadLayout = finder.findRequiredViewAsType(source, R.id.me_detail_head_layout, "field 'mHeadLayout'", RelativeLayout.class);
      target.mNameTv = finder.findRequiredViewAsType(source, R.id.me_detail_name_tv, "field 'mNameTv'", TextView.class);
      target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.me_detail_phone_tv, "field 'mPhoneTv'", TextView.class);
      target.mWeiXinTv = finder.findRequiredViewAsType(source, R.id.me_detail_wexin_tv, "field 'mWeiXinTv'", TextView.class);
      target.mPhoneLayout = finder.findRequiredViewAsType(source, R.id.me_detail_phone_layout, "field 'mPhoneLayout'", RelativeLayout.class);
      target.mWeiXinLayout = finder.findRequiredViewAsType(source, R.id.me_detail_wexin_layout, "field 'mWeiXinLayout'", RelativeLayout.class);
      target.mPasswordLayout = finder.findRequiredViewAsType(source, R.id.me_detail_password_layout, "field 'mPasswordLayout'", RelativeLayout.class);
      target.mAdressLayout = finder.findRequiredViewAsType(source, R.id.me_detail_adress_layout, "field 'mAdressLayout'", RelativeLayout.class);
      target.mMeDetailNameLayout = finder.findRequiredViewAsType(source, R.id.me_detail_name_layout, "field 'mMeDetailNameLayout'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so this method can be used only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mReturnBtn = null;
      target.mHeadIv = null;
      target.mHeadLayout = null;
      target.mNameTv = null;
      target.mPhoneTv = null;
      target.mWeiXinTv = null;
      target.mPhoneLayout = null;
      target.mWeiXinLayout = null;
      target.mPasswordLayout = null;
      target.mAdressLayout = null;
      target.mMeDetailNameLayout = null;

      // Dropping the target releases the activity and makes the check above trip on a repeated
      // call.
      this.target = null;
    }
  }
}
