/*
 * Draws three concentric white circles that grow from the centre and fade, driven by a looping
 * ValueAnimator whose 0 to 1 fraction invalidates the view on each frame. Drawing happens only
 * while an animator exists.
 */
package com.galmetra.android.kxtx.harvest.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 录音时按钮外的水波纹动画：几圈圆从中心向外扩散并渐隐
 */
public class WaterWaveView extends View {

    private static final int WAVE_COUNT = 3;
    private static final long DURATION = 2000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mFraction;

    public WaterWaveView(Context context) {
        this(context, null);
    }

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void startRippleAnimation() {
        // A second start while the animation is running keeps the current animation instead of
        // stacking another.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopRippleAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Clearing the animator makes onDraw draw nothing, so the invalidate below erases the
            // rings.
            mAnimator = null;
        }
        mFraction = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endlessly repeating animator once the view leaves the window.
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAnimator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < WAVE_COUNT; i++) {
            // 各圈错开相位
            float fraction = (mFraction + (float) i / WAVE_COUNT) % 1f;
            // Alpha falls from 127 at the centre to 0 at the edge. Example: at mFraction 0.5 the
            // circles sit at 0.5, 0.83 and 0.17 of the radius, with alpha 63, 21 and 106.
            mPaint.setAlpha((int) (255 * (1 - fraction) * 0.5f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, mPaint);
        }
    }
}
