/*
 * Fills each view field of a SocietyContentListAdapter.ViewHolder by finding its id in a source
 * view, and clears those fields again. bind only creates an InnerUnbinder, and that constructor
 * does every lookup at once and keeps the holder. unbind nulls the same fields and then drops the
 * holder, so the Unbinder can be used once.
 */
package com.galmetra.android.kxtx.society.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;

/**
 * The bound type T can be ViewHolder or any subclass, because only the fields declared on
 * ViewHolder are touched.
 */
public class SocietyContentListAdapter$ViewHolder$$ViewBinder<T extends SocietyContentListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens eagerly inside the constructor; the returned Unbinder is the only handle
        // for undoing it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SocietyContentListAdapter.ViewHolder> implements Unbinder {
        /**
         * Stays set from construction until unbind; null afterwards marks the bindings as cleared.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;


            // Each lookup searches source for the id and casts to the given class; the quoted
            // field name is what the library puts in its exception when the id is absent or the
            // view has another class, so a layout lacking any of these ids fails here, at bind
            // time.
            target.mAuthorAvatar = finder.findRequiredViewAsType(source, R.id.society_content_list_item_author_avatar, "field 'mAuthorAvatar'", ImageView.class);
            target.mAuthorName = finder.findRequiredViewAsType(source, R.id.society_content_list_item_author_name, "field 'mAuthorName'", TextView.class);
            target.mCreateTime = finder.findRequiredViewAsType(source, R.id.society_content_list_item_create_time, "field 'mCreateTime'", TextView.class);
            target.mContent = finder.findRequiredViewAsType(source, R.id.society_content_list_item_content, "field 'mContent'", TextView.class);
            target.mContentImg = finder.findRequiredViewAsType(source, R.id.society_content_list_item_content_img, "field 'mContentImg'", ImageView.class);
            target.mPraiseCount = finder.findRequiredViewAsType(source, R.id.society_content_list_item_praise_count, "field 'mPraiseCount'", TextView.class);
            target.mCommentCount = finder.findRequiredViewAsType(source, R.id.society_content_list_item_comment_count, "field 'mCommentCount'", TextView.class);
            target.mTipCount = finder.findRequiredViewAsType(source, R.id.society_content_list_item_tip_count, "field 'mTipCount'", TextView.class);
            // The praise, comment and tip buttons are LinearLayout containers and the delete
            // button is a TextView; each class here must match the field type declared in
            // ViewHolder.
            target.mPraiseBtn = finder.findRequiredViewAsType(source, R.id.society_content_list_item_praise_layout, "field 'mPraiseBtn'", LinearLayout.class);
            target.mPraiseIcon = finder.findRequiredViewAsType(source, R.id.society_content_list_item_praise_icon, "field 'mPraiseIcon'", ImageView.class);
            target.mCommentBtn = finder.findRequiredViewAsType(source, R.id.society_content_list_item_comment_layout, "field 'mCommentBtn'", LinearLayout.class);
            target.mTipBtn = finder.findRequiredViewAsType(source, R.id.society_content_list_item_tip_layout, "field 'mTipBtn'", LinearLayout.class);
            target.mDeleteBtn = finder.findRequiredViewAsType(source, R.id.society_content_list_item_delete_btn, "field 'mDeleteBtn'", TextView.class);
            target.mImageLayout = finder.findRequiredViewAsType(source, R.id.society_content_list_item_content_img_layout, "field 'mImageLayout'", RelativeLayout.class);
            target.mTypeIcon = finder.findRequiredViewAsType(source, R.id.society_content_list_item_type_icon, "field 'mTypeIcon'", ImageView.class);
            target.mColumnAuthorTv = finder.findRequiredViewAsType(source, R.id.society_content_list_item_colum_author, "field 'mColumnAuthorTv'", TextView.class);
            target.mFocusColunmBtn = finder.findRequiredViewAsType(source, R.id.society_content_list_item_focus_btn, "field 'mFocusColunmBtn'", TextView.class);
            target.mFocusProgress = finder.findRequiredViewAsType(source, R.id.society_content_list_item_focus_progress, "field 'mFocusProgress'", ProgressBar.class);
            target.mFocusLayout = finder.findRequiredViewAsType(source, R.id.society_content_list_item_focus_column_layout, "field 'mFocusLayout'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call, after target was cleared below, fails here instead of silently doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Each field bound in the constructor is nulled so the holder no longer keeps the
            // row's views reachable.
            target.mAuthorAvatar = null;
            target.mAuthorName = null;
            target.mCreateTime = null;
            target.mContent = null;
            target.mContentImg = null;
            target.mPraiseCount = null;
            target.mCommentCount = null;
            target.mTipCount = null;
            target.mPraiseBtn = null;
            target.mPraiseIcon = null;
            target.mCommentBtn = null;
            target.mTipBtn = null;
            target.mDeleteBtn = null;
            target.mImageLayout = null;
            target.mTypeIcon = null;
            target.mColumnAuthorTv = null;
            target.mFocusColunmBtn = null;
            target.mFocusProgress = null;
            target.mFocusLayout = null;

            // Cleared last, after all fields, so the null check above only trips once unbinding
            // has fully finished.
            this.target = null;
        }
    }
}
