/*
 * Places the tip so its top edge lines up with the target's top, shifted by the given offsets.
 */
package com.galmetra.android.kxtx.guide.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.galmetra.android.kxtx.guide.util.NewbieGuide;
import com.galmetra.android.kxtx.guide.util.NewbieGuideInterface;

/**
 * 提示布局与目标顶部对齐，再按 offsetX、offsetY 偏移
 */
public class OnAlignTopPosCallback implements NewbieGuideInterface.PosCallback {

    private float mOffsetX;
    private float mOffsetY;

    public OnAlignTopPosCallback(float offsetX, float offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
    }

    @Override
    public void getPos(RectF target, int parentWidth, int parentHeight, FrameLayout.LayoutParams lp) {
        NewbieGuide.alignHorizontal(target, parentWidth, mOffsetX, lp);
        // alignHorizontal sets gravity with plain assignment, so this OR has to come after it to
        // keep the horizontal part.
        lp.gravity |= Gravity.TOP;
        // For a target top of 400 and an offsetY of 20, the margin is 420.
        lp.topMargin = (int) (target.top + mOffsetY);
    }
}
