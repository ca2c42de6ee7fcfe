/*
 * Connects the fields of a comment list item's ViewHolder to views in its layout and releases them
 * later. bind creates an InnerUnbinder, whose constructor looks up each view by id inside source
 * and assigns it to the holder. Calling unbind on the returned Unbinder clears those fields again.
 * The fields set here match the @BindView fields of SocietyCommentListAdapter.ViewHolder.
 */
package com.galmetra.android.kxtx.society.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.scrollview.NestListView;

/**
 * 收获评论列表适配器中对item中的控件进行绑定
 */
public class SocietyCommentListAdapter$ViewHolder$$ViewBinder<T extends SocietyCommentListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SocietyCommentListAdapter.ViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type makes
      // findRequiredViewAsType fail, and the quoted field name appears in the error message.
      target.mFaceIv = finder.findRequiredViewAsType(source, R.id.society_comment_list_item_face_iv, "field 'mFaceIv'", ImageView.class);
      target.mUserName = finder.findRequiredViewAsType(source, R.id.society_comment_list_item_user_name, "field 'mUserName'", TextView.class);
      target.mTimeTv = finder.findRequiredViewAsType(source, R.id.society_comment_list_item_time_tv, "field 'mTimeTv'", TextView.class);
      target.mContentTv = finder.findRequiredViewAsType(source, R.id.society_comment_list_item_content_tv, "field 'mContentTv'", TextView.class);
      target.mTriangle = finder.findRequiredViewAsType(source, R.id.society_comment_list_item_triangle, "field 'mTriangle'", ImageView.class);
      target.mBodyLayout = finder.findRequiredViewAsType(source, R.id.society_comment_list_item_body_layout, "field 'mBodyLayout'", LinearLayout.class);
      target.mChildCommentsListview = finder.findRequiredViewAsType(source, R.id.society_comment_list_item_child_comments_listview, "field 'mChildCommentsListview'", NestListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call to unbind throws here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFaceIv = null;
      target.mUserName = null;
      target.mTimeTv = null;
      target.mContentTv = null;
      target.mTriangle = null;
      target.mBodyLayout = null;
      target.mChildCommentsListview = null;

      this.target = null;
    }
  }
}
