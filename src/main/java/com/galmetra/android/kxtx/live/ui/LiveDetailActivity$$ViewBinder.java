/*
 * Binds LiveDetailActivity's ten view fields to views looked up by id, and later clears them. bind
 * passes the target, finder and source to InnerUnbinder, whose constructor does every lookup at
 * once. The returned Unbinder's unbind then nulls the same ten fields and drops its target. The
 * list of fields in the constructor, the list in unbind and the @BindView fields in the activity
 * must stay in step.
 */
package com.galmetra.android.kxtx.live.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.scrollview.NestListView;

public class LiveDetailActivity$$ViewBinder<T extends LiveDetailActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder binds in its own constructor, so all ten fields are already set when this
    // returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Simple unbinder that just sets all the fields to null. **/
  protected static class InnerUnbinder<T extends com.galmetra.android.kxtx.live.ui.LiveDetailActivity> implements Unbinder {
    /**
     * unbind sets this to null, and a null here marks the bindings as already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type makes binding fail. The
      // quoted field name goes into that failure message.
      target.mLiveDetailLivePoster = finder.findRequiredViewAsType(source, R.id.live_detail_live_poster, "field 'mLiveDetailLivePoster'", ImageView.class);
      target.mLiveDetailLiveTitle = finder.findRequiredViewAsType(source, R.id.live_detail_live_title, "field 'mLiveDetailLiveTitle'", TextView.class);
      target.mLiveDetailLiveCost = finder.findRequiredViewAsType(source, R.id.live_detail_live_cost, "field 'mLiveDetailLiveCost'", TextView.class);
      target.mLiveDetailLiveTime = finder.findRequiredViewAsType(source, R.id.live_detail_live_time, "field 'mLiveDetailLiveTime'", TextView.class);
      target.mLiveDetailLiveCreator = finder.findRequiredViewAsType(source, R.id.live_detail_live_creator, "field 'mLiveDetailLiveCreator'", TextView.class);
      target.mLiveDetailLiveList = finder.findRequiredViewAsType(source, R.id.live_detail_live_list, "field 'mLiveDetailLiveList'", NestListView.class);
      target.mLiveDetailLiveSummary = finder.findRequiredViewAsType(source, R.id.live_detail_live_summary, "field 'mLiveDetailLiveSummary'", TextView.class);
      target.mLiveDetailLiveEnterBtn = finder.findRequiredViewAsType(source, R.id.live_detail_live_enter_btn, "field 'mLiveDetailLiveEnterBtn'", TextView.class);
      target.mLiveCostLinearLayout = finder.findRequiredViewAsType(source, R.id.live_detail_live_cost_ll, "field 'mLiveCostLinearLayout'", LinearLayout.class);
      target.mLiveDetailLiveLinkTv = finder.findRequiredViewAsType(source, R.id.live_detail_live_link_tv, "field 'mLiveDetailLiveLinkTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call ends here and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLiveDetailLivePoster = null;
      target.mLiveDetailLiveTitle = null;
      target.mLiveDetailLiveCost = null;
      target.mLiveDetailLiveTime = null;
      target.mLiveDetailLiveCreator = null;
      target.mLiveDetailLiveList = null;
      target.mLiveDetailLiveSummary = null;
      target.mLiveDetailLiveEnterBtn = null;
      target.mLiveCostLinearLayout = null;
      target.mLiveDetailLiveLinkTv = null;

      // Dropping the reference is what makes any later unbind call hit the check above.
      this.target = null;
    }
  }
}
