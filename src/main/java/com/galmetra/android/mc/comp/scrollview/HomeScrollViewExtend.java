/*
 * ScrollView that forwards every scroll position change to one optional listener, after the base
 * class has handled it.
 */
package com.galmetra.android.mc.comp.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView。
 */
public class HomeScrollViewExtend extends ScrollView {

    /**
     * Holds a single listener; setting another replaces it, and null turns forwarding off.
     */
    private ScrollViewListener mScrollViewListener;

    public HomeScrollViewExtend(Context context) {
        super(context);
    }

    public HomeScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            // x and y are the new scroll offsets and oldx and oldy the previous ones, in pixels.
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    /** 滚动监听 */
    public interface ScrollViewListener {
        void onScrollChanged(HomeScrollViewExtend scrollView, int x, int y, int oldx, int oldy);
    }
}
