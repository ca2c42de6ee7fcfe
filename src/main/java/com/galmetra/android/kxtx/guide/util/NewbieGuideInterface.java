package com.galmetra.android.kxtx.guide.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * 新手引导的回调、提示布局位置和高亮形状
 */
public interface NewbieGuideInterface {

    /**
     * 页面布局完成，可以添加高亮
     */
    interface OnLayoutCallback {
        void onLayouted();
    }

    /**
     * 点击引导层（touchRemove 为 true 时引导随之移除）
     */
    interface OnClickCallback {
        void onClick();
    }

    /**
     * 引导层被移除
     */
    interface OnRemoveCallback {
        void onRemove();
    }

    /**
     * 点击高亮区域
     */
    interface OnHighlightClickCallback {
        void onClick();
    }

    /**
     * 提示布局的位置
     */
    interface PosCallback {
        /**
         * @param target       高亮区域（引导层坐标）
         * @param parentWidth  引导层宽
         * @param parentHeight 引导层高
         * @param lp           提示布局的参数，设置其 gravity 和 margin
         */
        void getPos(RectF target, int parentWidth, int parentHeight, FrameLayout.LayoutParams lp);
    }

    /**
     * 高亮区域的形状
     */
    interface LightShape {
        /**
         * 用 paint（清除模式）在遮罩上挖出 target 区域
         */
        void draw(Canvas canvas, RectF target, Paint paint);
    }
}
