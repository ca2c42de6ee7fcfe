/*
 * Places the tip just below the target, aligned horizontally with no offset.
 */
package com.galmetra.android.kxtx.guide.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.galmetra.android.kxtx.guide.util.NewbieGuide;
import com.galmetra.android.kxtx.guide.util.NewbieGuideInterface;

/**
 * 提示布局在高亮区域下方
 */
public class OnBottomPosCallback implements NewbieGuideInterface.PosCallback {

    @Override
    public void getPos(RectF target, int parentWidth, int parentHeight, FrameLayout.LayoutParams lp) {
        NewbieGuide.alignHorizontal(target, parentWidth, 0, lp);
        lp.gravity |= Gravity.TOP;
        // The tip's top sits at the target's bottom edge, so the two touch with no gap.
        lp.topMargin = (int) target.bottom;
    }
}
