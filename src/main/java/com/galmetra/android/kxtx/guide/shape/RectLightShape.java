/*
 * Cuts exactly the target rectangle out of the mask.
 */
package com.galmetra.android.kxtx.guide.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galmetra.android.kxtx.guide.util.NewbieGuideInterface;

/**
 * 矩形高亮
 */
public class RectLightShape implements NewbieGuideInterface.LightShape {

    @Override
    public void draw(Canvas canvas, RectF target, Paint paint) {
        canvas.drawRect(target, paint);
    }
}
