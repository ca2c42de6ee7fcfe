/*
 * Plays a short burst over a target view. For the first half a ring grows out from the target's
 * centre, and throughout seven dots move outward while shrinking, all fading together.
 * attach2Window puts one full-window instance on the activity's decor view. bang then adds a Burst
 * and drives its progress from 0 to 1 with a ValueAnimator, removing it at the end, while onDraw
 * paints every live Burst, so several bursts can overlap. The target itself is scaled from 0.6
 * back to 1 with an overshoot.
 */
package com.galmetra.android.kxtx.app.business.comp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞效果：在目标控件上弹出一圈散开的圆点
 * <p>
 * The view lies over the whole window (added to the decor view once per activity). It does not
 * take touches, so the screen below works as before.
 */
public class TwitterHeart extends View {

    /**
     * The dots are spaced 360/7 degrees apart.
     */
    private static final int DOT_COUNT = 7;
    /**
     * In milliseconds; the target's pop uses half of it, 350 ms.
     */
    private static final long DURATION = 700;
    private static final int COLOR = Color.rgb(0xE2, 0x26, 0x4D);

    /**
     * Bursts still animating; bang adds each one and its animator's end callback removes it.
     */
    private final List<Burst> mBursts = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TwitterHeart(Context context) {
        super(context);
    }

    public TwitterHeart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 把效果层加到 activity 的窗口上（已加过则复用）
     */
    public static TwitterHeart attach2Window(Activity activity) {
        // Only direct children of the decor view are searched, so a second call on the same
        // activity returns the existing overlay instead of stacking another.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TwitterHeart) {
                return (TwitterHeart) root.getChildAt(i);
            }
        }
        // Added as the decor view's last child, the overlay is drawn above the content. Its layout
        // params make it cover the whole window.
        TwitterHeart heart = new TwitterHeart(activity);
        root.addView(heart, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return heart;
    }

    /**
     * 在 target 中心播放一次效果
     *
     * @param size     散开的半径（dp）
     * @param listener 动画监听，可为 null
     */
    public void bang(View target, float size, Animator.AnimatorListener listener) {
        int[] targetLocation = new int[2];
        int[] selfLocation = new int[2];
        target.getLocationOnScreen(targetLocation);
        getLocationOnScreen(selfLocation);
        final Burst burst = new Burst();
        // Screen positions are turned into this view's coordinates. For example, a target at
        // screen x 300 with width 100 and the overlay at x 0 gives centerX 350.
        burst.centerX = targetLocation[0] - selfLocation[0] + target.getWidth() / 2f;
        burst.centerY = targetLocation[1] - selfLocation[1] + target.getHeight() / 2f;
        // size is converted from dp with the display density; at density 2, a size of 40 gives a
        // radius of 80 px.
        burst.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                getResources().getDisplayMetrics());
        mBursts.add(burst);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                burst.progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the burst on end keeps mBursts from growing, and the invalidate that
                // follows clears the last frame from the screen.
                mBursts.remove(burst);
                invalidate();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        // 目标控件弹一下
        target.setScaleX(0.6f);
        target.setScaleY(0.6f);
        target.animate().scaleX(1f).scaleY(1f).setDuration(DURATION / 2)
                .setInterpolator(new OvershootInterpolator(4f)).start();
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Burst burst : mBursts) {
            // Alpha falls linearly from 255 at progress 0 to 0 at progress 1; at progress 0.5 it
            // is 127.
            int alpha = (int) (255 * (1 - burst.progress));
            // 先是扩散的圆环，之后圆点向外散开并变小
            mPaint.setColor(COLOR);
            mPaint.setAlpha(alpha);
            // The ring is drawn only in the first half. Its radius grows to half of burst.radius
            // at progress 0.5, while its stroke shrinks from 20% of the radius to 0.
            if (burst.progress < 0.5f) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(burst.radius * 0.2f * (1 - burst.progress * 2));
                canvas.drawCircle(burst.centerX, burst.centerY, burst.radius * burst.progress, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            // The dots start 40% of the radius from the centre and reach the full radius, while
            // their size shrinks from 8% of the radius to 0. For example, radius 80 at progress
            // 0.5 gives a distance of 56 and a dot radius of 3.2.
            float distance = burst.radius * (0.4f + 0.6f * burst.progress);
            float dotRadius = burst.radius * 0.08f * (1 - burst.progress);
            for (int i = 0; i < DOT_COUNT; i++) {
                // The -π/2 offset puts dot 0 straight above the centre, since screen y grows
                // downward.
                double angle = 2 * Math.PI * i / DOT_COUNT - Math.PI / 2;
                canvas.drawCircle(burst.centerX + (float) (distance * Math.cos(angle)),
                        burst.centerY + (float) (distance * Math.sin(angle)), dotRadius, mPaint);
            }
        }
    }

    /**
     * State of one burst: its centre and radius in this view's pixels, and a progress from 0 to 1
     * set by its own animator.
     */
    private static class Burst {
        float centerX;
        float centerY;
        float radius;
        float progress;
    }
}
