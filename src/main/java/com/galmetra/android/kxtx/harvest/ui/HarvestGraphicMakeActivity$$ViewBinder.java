/*
 * ButterKnife binder for HarvestGraphicMakeActivity. bind hands off to InnerUnbinder, whose
 * constructor looks up each view by id in the source and stores it in the matching activity field.
 * Its unbind clears those fields again. bind must run before the activity touches any of these
 * fields, and unbind may be called only once per binding.
 */
package com.galmetra.android.kxtx.harvest.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.comp.textview.TbcTextView;

/**
 * 图文编辑界面 ViewBinder
 */

public class HarvestGraphicMakeActivity$$ViewBinder<T extends HarvestGraphicMakeActivity> implements ViewBinder<T>{

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder holds the target, and the fields it filled stay set until its
        // unbind is called.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity between bind and unbind; a null target marks a binding that was
     * already cleared.
     */
    protected static class InnerUnbinder<T extends HarvestGraphicMakeActivity> implements Unbinder {

        protected T target;

        /**
         * Each required lookup fails with an error naming the given text, such as field
         * 'mSaveBtn', when the id is missing from the source. The AsType variants also cast the
         * view to the field's class.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mSaveBtn = finder.findRequiredViewAsType(source,
                    R.id.harvest_make_save_btn, "field 'mSaveBtn'",
                    TbcTextView.class);
            target.mPageNumTv = finder.findRequiredViewAsType(source,
                    R.id.harvest_make_page_num_tv, "field 'mPageNumTv'",
                    TextView.class);
            target.mTotalPageTv = finder.findRequiredViewAsType(source,
                    R.id.harvest_make_total_page_tv, "field 'mTotalPageTv'",
                    TextView.class);
            target.mPicViewpager = finder.findRequiredViewAsType(source,
                    R.id.harvest_make_pic_viewpager, "field 'mPicViewpager'",
                    ViewPager.class);
            target.mDeletePicBtn = finder.findRequiredViewAsType(source,
                    R.id.harvest_make_delete_pic_btn, "field 'mDeletePicBtn'",
                    LinearLayout.class);
            target.mReplacePicBtn = finder.findRequiredViewAsType(source,
                    R.id.harvest_make_replace_pic_btn, "field 'mReplacePicBtn'",
                    LinearLayout.class);
            target.mPicGridview = finder.findRequiredViewAsType(source,
                    R.id.harvest_make_pic_gridview, "field 'mPicGridview'",
                    RecyclerView.class);
            target.mAddPicBtn = finder.findRequiredViewAsType(source,
                    R.id.harvest_make_add_pic_btn, "field 'mAddPicBtn'",
                    ImageView.class);
            target.mContentEdittext = finder.findRequiredViewAsType(source,
                    R.id.harvest_make_content_edittext, "field 'mContentEdittext'",
                    EditText.class);
            // The placeholder is kept as a plain View, so no cast is done; the activity uses it
            // only as the anchor for the content guide.
            target.mContentEtPlaceHolder = finder.findRequiredView(source,
                    R.id.harvest_make_content_edittext_guide_placeholder, "field 'mContentEtPlaceHolder'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws, so each binding can be cleared only
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mSaveBtn = null;
            target.mPageNumTv = null;
            target.mTotalPageTv = null;
            target.mPicViewpager = null;
            target.mDeletePicBtn = null;
            target.mReplacePicBtn = null;
            target.mPicGridview = null;
            target.mAddPicBtn = null;
            target.mContentEdittext = null;
            target.mContentEtPlaceHolder = null;
            // Clearing target last drops the activity reference and makes any later unbind call
            // hit the check above.
            this.target = null;
        }
    }
}
