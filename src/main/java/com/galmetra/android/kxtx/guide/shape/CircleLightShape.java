/*
 * Cuts a circle that passes through the target's corners.
 */
package com.galmetra.android.kxtx.guide.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galmetra.android.kxtx.guide.util.NewbieGuideInterface;

/**
 * 圆形高亮：以目标中心为圆心，外接目标的圆
 */
public class CircleLightShape implements NewbieGuideInterface.LightShape {

    @Override
    public void draw(Canvas canvas, RectF target, Paint paint) {
        // The radius is half the diagonal. A 60x80 target has a diagonal of 100, so the radius is
        // 50.
        float radius = (float) Math.hypot(target.width(), target.height()) / 2;
        canvas.drawCircle(target.centerX(), target.centerY(), radius, paint);
    }
}
