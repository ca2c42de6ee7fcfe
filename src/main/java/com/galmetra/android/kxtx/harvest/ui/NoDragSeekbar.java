/*
 * SeekBar that ignores every touch, so progress changes only through code, and sets padding to
 * zero in each constructor so the bar spans its full width.
 */
package com.galmetra.android.kxtx.harvest.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class NoDragSeekbar extends SeekBar{

    public NoDragSeekbar(Context context) {
        super(context);
        //消除seekbar两边多余的padding
        this.setPadding(0, 0, 0, 0);
    }
    public NoDragSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setPadding(0, 0, 0, 0);
    }
    public NoDragSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setPadding(0, 0, 0, 0);
    }

    /**
     * 屏蔽掉拖动seekbar事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unhandled here, so it passes on to the views below.
        return false;
    }
}
