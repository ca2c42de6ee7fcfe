/*
 * Connects the ViewHolder of the column notes adapter to the views of one inflated list row. bind
 * builds an InnerUnbinder, and its constructor does all the work: it finds 19 views by resource id
 * through the Finder and stores each one in the matching holder field. unbind sets those same 19
 * fields back to null and drops its own target reference, so a later call can tell the bindings
 * are gone. The ids and view classes here must match the ViewHolder's BindView annotations and the
 * row layout.
 */
package com.galmetra.android.kxtx.column.adapter;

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
 * Typed on any ViewHolder subtype T so one binder serves the holder and its subclasses; the binder
 * itself keeps no state.
 */
public class ColumnDetailNotesFragmentAdapter$ViewHolder$$ViewBinder<T extends ColumnDetailNotesFragmentAdapter.ViewHolder> implements ViewBinder<T> {

    /**
     * The returned Unbinder is the only handle for releasing the views set during this call.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ColumnDetailNotesFragmentAdapter$ViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target between bind and unbind; a null target means the bindings were already
     * cleared.
     */
    protected static class InnerUnbinder<T extends ColumnDetailNotesFragmentAdapter.ViewHolder> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required: findRequiredViewAsType fails if the id is absent from source or
         * the view is not of the given class, and the quoted field name appears in that error. A
         * failure stops the constructor partway, leaving the fields assigned before it set.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // For example, society_content_list_item_author_avatar must resolve to an ImageView in
            // the row, or binding throws here.
            target.mAuthorAvatar = finder.findRequiredViewAsType(source, R.id.society_content_list_item_author_avatar, "field 'mAuthorAvatar'", ImageView.class);
            target.mAuthorName = finder.findRequiredViewAsType(source, R.id.society_content_list_item_author_name, "field 'mAuthorName'", TextView.class);
            target.mCreateTime = finder.findRequiredViewAsType(source, R.id.society_content_list_item_create_time, "field 'mCreateTime'", TextView.class);
            target.mContent = finder.findRequiredViewAsType(source, R.id.society_content_list_item_content, "field 'mContent'", TextView.class);
            target.mContentImg = finder.findRequiredViewAsType(source, R.id.society_content_list_item_content_img, "field 'mContentImg'", ImageView.class);
            target.mPraiseCount = finder.findRequiredViewAsType(source, R.id.society_content_list_item_praise_count, "field 'mPraiseCount'", TextView.class);
            target.mCommentCount = finder.findRequiredViewAsType(source, R.id.society_content_list_item_comment_count, "field 'mCommentCount'", TextView.class);
            target.mTipCount = finder.findRequiredViewAsType(source, R.id.society_content_list_item_tip_count, "field 'mTipCount'", TextView.class);
            // The praise, comment and tip targets are the whole LinearLayout rows, so the
            // adapter's click listeners react to taps anywhere in each row.
            target.mPraiseBtn = finder.findRequiredViewAsType(source, R.id.society_content_list_item_praise_layout, "field 'mPraiseBtn'", LinearLayout.class);
            target.mPraiseIcon = finder.findRequiredViewAsType(source, R.id.society_content_list_item_praise_icon, "field 'mPraiseIcon'", ImageView.class);
            target.mCommentBtn = finder.findRequiredViewAsType(source, R.id.society_content_list_item_comment_layout, "field 'mCommentBtn'", LinearLayout.class);
            target.mTipBtn = finder.findRequiredViewAsType(source, R.id.society_content_list_item_tip_layout, "field 'mTipBtn'", LinearLayout.class);
            target.mDeleteBtn = finder.findRequiredViewAsType(source, R.id.society_content_list_item_delete_btn, "field 'mDeleteBtn'", TextView.class);
            target.mImageLayout = finder.findRequiredViewAsType(source, R.id.society_content_list_item_content_img_layout, "field 'mImageLayout'", RelativeLayout.class);
            target.mTypeIcon = finder.findRequiredViewAsType(source, R.id.society_content_list_item_type_icon, "field 'mTypeIcon'", ImageView.class);
            // The column author text and the three follow-related views are bound here as well;
            // the adapter's attentionColumn method is the code that updates the follow views.
            target.mColumnAuthorTv = finder.findRequiredViewAsType(source, R.id.society_content_list_item_colum_author, "field 'mColumnAuthorTv'",TextView.class);
            target.mFocusColunmBtn = finder.findRequiredViewAsType(source, R.id.society_content_list_item_focus_btn, "field 'mFocusColunmBtn'",TextView.class);
            target.mFocusProgress = finder.findRequiredViewAsType(source, R.id.society_content_list_item_focus_progress, "field 'mFocusProgress'",ProgressBar.class);
            target.mFocusLayout = finder.findRequiredViewAsType(source, R.id.society_content_list_item_focus_column_layout, "field 'mFocusLayout'", RelativeLayout.class);
        }

        /**
         * Clears every field this unbinder set; it can succeed only once per bind.
         */
        public void unbind() {
            T target = this.target;
            // A second call finds target null and throws IllegalStateException.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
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
                // The reference is cleared last, so a repeat call reaches the check above and this
                // unbinder no longer keeps the holder reachable.
                this.target = null;
            }
        }
    }
}
