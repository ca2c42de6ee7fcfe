/*
 * Places the tip above the target and measures its position from the parent's bottom edge.
 */
package com.galmetra.android.kxtx.guide.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.galmetra.android.kxtx.guide.util.NewbieGuide;
import com.galmetra.android.kxtx.guide.util.NewbieGuideInterface;

/**
 * 提示布局在高亮区域上方，offsetY 为与高亮区域的间距
 */
public class OnTopPosCallback implements NewbieGuideInterface.PosCallback {

    private float mOffsetX;
    private float mOffsetY;

    /**
     * With this constructor both offsets stay 0.
     */
    public OnTopPosCallback() {
    }

    public OnTopPosCallback(float offsetX, float offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
    }

    @Override
    public void getPos(RectF target, int parentWidth, int parentHeight, FrameLayout.LayoutParams lp) {
        NewbieGuide.alignHorizontal(target, parentWidth, mOffsetX, lp);
        // alignHorizontal has already set the horizontal gravity, and the OR keeps it.
        lp.gravity |= Gravity.BOTTOM;
        // For a parentHeight of 1920, a top of 800 and an offsetY of 20, the margin is 1140, which
        // leaves a 20 px gap above the target.
        lp.bottomMargin = (int) (parentHeight - target.top + mOffsetY);
    }
}
