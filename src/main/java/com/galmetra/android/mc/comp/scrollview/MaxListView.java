/*
 * ListView that wraps its content up to a set maximum height and scrolls beyond it. setMaxHeight
 * stores the limit and requests a new measure, and onMeasure swaps the limit in.
 */
package com.galmetra.android.mc.comp.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 限制最大高度的 ListView：内容不超过最大高度时按内容展开，超过时在最大高度内滚动。
 */
public class MaxListView extends ListView {

    /** 最大高度（px），不大于 0 时不限制 */
    private int mMaxHeight;

    public MaxListView(Context context) {
        super(context);
    }

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        // requestLayout makes the new limit take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            // The parent's own height spec is replaced, not combined: with a 500px limit, 300px of
            // rows measure 300px and 800px of rows measure 500px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
