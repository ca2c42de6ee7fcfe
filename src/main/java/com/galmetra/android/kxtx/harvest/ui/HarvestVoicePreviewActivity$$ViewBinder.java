/*
 * Binds the preview activity's view fields to views looked up by id in a source and later clears
 * them. bind passes the target, finder and source to InnerUnbinder, whose constructor does every
 * lookup, so the fields are set by the time bind returns. The returned Unbinder keeps the target
 * only so that unbind can null the same sixteen fields. unbind is single-use: it clears the stored
 * target last, and a second call throws.
 */
package com.galmetra.android.kxtx.harvest.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

public class HarvestVoicePreviewActivity$$ViewBinder<T extends HarvestVoicePreviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new unbinder is created on every call, so each binding has its own unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HarvestVoicePreviewActivity> implements Unbinder {
    /**
     * Non-null while bindings are live; null after unbind, which is what the guard in unbind
     * checks.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The target is stored before the lookups so the unbinder refers to it even while fields are
      // being assigned.
      this.target = target;

      // Each lookup finds the view by id in source and casts it to the given class; the quoted
      // field name appears in the error raised when a view is missing or of another type, and
      // fields after a failing one stay unset.
      target.mReturnBtn = finder.findRequiredViewAsType(source, R.id.return_btn, "field 'mReturnBtn'", TbcDrawableTextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_title_tv, "field 'mTitleTv'", TextView.class);
      target.mPlayListArrow = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_play_list_arrow, "field 'mPlayListArrow'", RelativeLayout.class);
      target.mPageNo = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_page_no, "field 'mPageNo'", TextView.class);
      target.mTotalPageNum = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_total_page_num, "field 'mTotalPageNum'", TextView.class);
      target.mCoverIv = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_cover_iv, "field 'mCoverIv'", ImageView.class);
      target.mPlaySeekbar = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_play_seekbar, "field 'mPlaySeekbar'", SeekBar.class);
      target.mCurrentPlayTime = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_current_play_time, "field 'mCurrentPlayTime'", TextView.class);
      target.mTotalPlayTime = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_total_play_time, "field 'mTotalPlayTime'", TextView.class);
      target.mPlayListBtn = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_play_list_btn, "field 'mPlayListBtn'", RelativeLayout.class);
      target.mPreviousBtn = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_previous_btn, "field 'mPreviousBtn'", RelativeLayout.class);
      target.mPlayBtn = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_play_btn, "field 'mPlayBtn'", Button.class);
      target.mNextBtn = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_next_btn, "field 'mNextBtn'", RelativeLayout.class);
      target.mAutoPlayBtn = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_auto_play_btn, "field 'mAutoPlayBtn'", ImageView.class);
      target.mAutoPlayBtnLayout = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_auto_play_btn_layout, "field 'mAutoPlayBtnLayout'", RelativeLayout.class);
      // The whole title area is bound here because the activity anchors its playlist popup under
      // it.
      target.mHeadLayout = finder.findRequiredViewAsType(source, R.id.harvest_voice_preview_title_layout, "field 'mHeadLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice fails here instead of silently nulling fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mReturnBtn = null;
      target.mTitleTv = null;
      target.mPlayListArrow = null;
      target.mPageNo = null;
      target.mTotalPageNum = null;
      target.mCoverIv = null;
      target.mPlaySeekbar = null;
      target.mCurrentPlayTime = null;
      target.mTotalPlayTime = null;
      target.mPlayListBtn = null;
      target.mPreviousBtn = null;
      target.mPlayBtn = null;
      target.mNextBtn = null;
      target.mAutoPlayBtn = null;
      target.mAutoPlayBtnLayout = null;
      target.mHeadLayout = null;

      // Cleared last, so the guard above only trips on a repeat call.
      this.target = null;
    }
  }
}
