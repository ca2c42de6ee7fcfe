/*
 * ExpandableListView that measures to the full height of its shown groups and children, for use
 * inside a ScrollView.
 */
package com.galmetra.android.kxtx.app.business.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 不滚动的 ExpandableListView，高度随内容全部展开（放在 ScrollView 中使用）
 */
public class NoScrollExpandableListView extends ExpandableListView {

    public NoScrollExpandableListView(Context context) {
        super(context);
    }

    public NoScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by an AT_MOST spec of Integer.MAX_VALUE >> 2, the
        // biggest size that fits beside the mode bits, so every row is measured and the parent's
        // own height limit is ignored.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
