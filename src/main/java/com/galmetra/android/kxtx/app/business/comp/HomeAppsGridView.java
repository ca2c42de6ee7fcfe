/*
 * GridView that measures tall enough to show every row, instead of scrolling inside its own
 * bounds.
 */
package com.galmetra.android.kxtx.app.business.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * “我的”页面功能列表的 GridView，高度随内容全部展开
 */
public class HomeAppsGridView extends GridView {

    public HomeAppsGridView(Context context) {
        super(context);
    }

    public HomeAppsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry beside its two mode
        // bits, so an AT_MOST spec of it lets the grid report the full height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
