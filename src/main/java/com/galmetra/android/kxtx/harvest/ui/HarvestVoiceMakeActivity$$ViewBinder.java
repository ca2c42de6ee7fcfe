/*
 * Connects the activity's view fields to the views of its layout and later lets go of them. bind
 * creates an InnerUnbinder, and its constructor looks up each required view by id straight away,
 * so every field is set by the time bind returns. unbind sets the same fields back to null and
 * clears the stored target. Because the target is cleared, a second call to unbind throws instead
 * of running again.
 */
package com.galmetra.android.kxtx.harvest.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.harvest.util.WaterWaveView;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;
import com.galmetra.android.mc.comp.textview.TbcTextView;

public class HarvestVoiceMakeActivity$$ViewBinder<T extends HarvestVoiceMakeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so the returned object is also the only
    // handle that can clear the bindings again.
    return new HarvestVoiceMakeActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound activity in target until unbind runs. A null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends HarvestVoiceMakeActivity> implements Unbinder {
	 protected T target;

	 protected InnerUnbinder(T target, Finder finder, Object source) {
		this.target = target;

		// ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view
		// is not of the given class. The quoted field name appears in that error, so the layout
		// must contain all twenty-two ids below with matching view types.
		target.mReturnBtn = finder.findRequiredViewAsType(source, R.id.return_btn, "field 'mReturnBtn'", TbcDrawableTextView.class);
		target.mSaveBtn = finder.findRequiredViewAsType(source, R.id.harvest_make_save_btn, "field 'mSaveBtn'", TbcTextView.class);
		target.mPageNumTv = finder.findRequiredViewAsType(source, R.id.harvest_make_page_num_tv, "field 'mPageNumTv'", TextView.class);
		target.mTotalPageTv = finder.findRequiredViewAsType(source, R.id.harvest_make_total_page_tv, "field 'mTotalPageTv'", TextView.class);
		target.mPicViewpager = finder.findRequiredViewAsType(source, R.id.harvest_make_pic_viewpager, "field 'mPicViewpager'", ViewPager.class);
		target.mDeletePicBtn = finder.findRequiredViewAsType(source, R.id.harvest_make_delete_pic_btn, "field 'mDeletePicBtn'", LinearLayout.class);
		target.mReplacePicBtn = finder.findRequiredViewAsType(source, R.id.harvest_make_replace_pic_btn, "field 'mReplacePicBtn'", LinearLayout.class);
		target.mPicGridview = finder.findRequiredViewAsType(source, R.id.harvest_make_pic_gridview, "field 'mPicGridview'", RecyclerView.class);
		target.mAddPicBtn = finder.findRequiredViewAsType(source, R.id.harvest_make_add_pic_btn, "field 'mAddPicBtn'", ImageView.class);
		// NoDragSeekbar has no import and resolves from this same package.
		target.mRecordProgressBar = finder.findRequiredViewAsType(source, R.id.harvest_voice_make_record_progressbar, "field 'mRecordProgressBar'", NoDragSeekbar.class);
		target.mCurrentPlayTime = finder.findRequiredViewAsType(source, R.id.harvest_voice_make_current_play_time, "field 'mCurrentPlayTime'", TextView.class);
		target.mTotalPlayTime = finder.findRequiredViewAsType(source, R.id.harvest_voice_make_total_play_time, "field 'mTotalPlayTime'", TextView.class);
		target.mRecordBtn = finder.findRequiredViewAsType(source, R.id.harvest_voice_make_record_btn, "field 'mRecordBtn'", Button.class);
		target.mRecordText = finder.findRequiredViewAsType(source, R.id.harvest_voice_make_record_text, "field 'mRecordText'", TextView.class);
		target.mAuditionBtn = finder.findRequiredViewAsType(source, R.id.harvest_voice_make_audition_btn, "field 'mAuditionBtn'", Button.class);
		target.mRetakeBtn = finder.findRequiredViewAsType(source, R.id.harvest_voice_make_retake_btn, "field 'mRetakeBtn'", Button.class);
		target.mRecordAnim = finder.findRequiredViewAsType(source, R.id.harvest_voice_make_record_anim, "field 'mRecordAnim'", WaterWaveView.class);
		target.mCurrentRecordTime = finder.findRequiredViewAsType(source, R.id.harvest_voice_make_current_record_time, "field 'mCurrentRecordTime'", TextView.class);
		target.mTotalRecordTime = finder.findRequiredViewAsType(source, R.id.harvest_voice_make_total_record_time, "field 'mTotalRecordTime'", TextView.class);
		target.mRecordProgressLayout = finder.findRequiredViewAsType(source, R.id.harvest_voice_make_record_progress_layout, "field 'mRecordProgressLayout'", LinearLayout.class);
		target.mPlaySeekbar = finder.findRequiredViewAsType(source, R.id.harvest_voice_make_play_seekbar, "field 'mPlaySeekbar'", SeekBar.class);
		target.mPlaySeekbarLayout = finder.findRequiredViewAsType(source, R.id.harvest_voice_make_play_seekbar_layout, "field 'mPlaySeekbarLayout'", LinearLayout.class);
	 }

	 @Override
	 public void unbind() {
		T target = this.target;
		// Guards against a second unbind, since the fields and target were already nulled by the
		// first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling each field drops the activity's references to views of a layout that is being
		// torn down.
		target.mReturnBtn = null;
		target.mSaveBtn = null;
		target.mPageNumTv = null;
		target.mTotalPageTv = null;
		target.mPicViewpager = null;
		target.mDeletePicBtn = null;
		target.mReplacePicBtn = null;
		target.mPicGridview = null;
		target.mAddPicBtn = null;
		target.mRecordProgressBar = null;
		target.mCurrentPlayTime = null;
		target.mTotalPlayTime = null;
		target.mRecordBtn = null;
		target.mRecordText = null;
		target.mAuditionBtn = null;
		target.mRetakeBtn = null;
		target.mRecordAnim = null;
		target.mCurrentRecordTime = null;
		target.mTotalRecordTime = null;
		target.mRecordProgressLayout = null;
		target.mPlaySeekbar = null;
		target.mPlaySeekbarLayout = null;

		// Clearing target here is what makes any later call to unbind hit the exception above.
		this.target = null;
	 }
  }
}
