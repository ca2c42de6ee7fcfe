/*
 * Adds a full-window overlay to the activity's DecorView. The overlay dims the page, cuts out
 * highlighted views and shows tip layouts next to them. Configure it with the chained setters,
 * wait for setOnLayoutCallback so target views have positions, then call addHighlight or
 * addCustomView, and finally show. Each highlight stores a rect and a shape at the same index, and
 * GuideLayout reads both to paint the holes. Touches on the overlay route to the highlight, click
 * and remove callbacks according to mTouchRemove and mIntercept.
 */
package com.galmetra.android.kxtx.guide.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导：在页面上盖一层遮罩，挖出高亮的控件，并按位置回调摆放提示布局。
 * 是否只显示一次由调用方记录。
 */
public class NewbieGuide {

    /**
     * Used to inflate the tip layouts.
     */
    private final Activity mActivity;
    /**
     * 引导层加在 DecorView 上，盖住整个窗口
     */
    private final FrameLayout mRoot;
    /**
     * Created once and reused, so show and remove attach and detach the same instance.
     */
    private final GuideLayout mGuideLayout;

    /**
     * This list and mLightShapes are filled together, so index i in one matches index i in the
     * other. onDraw relies on that pairing.
     */
    private final List<RectF> mLightRects = new ArrayList<>();
    private final List<NewbieGuideInterface.LightShape> mLightShapes = new ArrayList<>();

    /**
     * The default mask colour, as ARGB, painted over the whole overlay before the holes are cut.
     */
    private int mMaskColor = 0xCC000000;
    /**
     * 点击引导层时移除引导
     */
    private boolean mTouchRemove;
    /**
     * 引导层拦截点击，不传给下面的控件
     */
    private boolean mIntercept;
    /**
     * Guards show and remove. Adding the layout twice would throw, because a view can have only
     * one parent.
     */
    private boolean mShowing;

    private NewbieGuideInterface.OnClickCallback mClickCallback;
    private NewbieGuideInterface.OnRemoveCallback mRemoveCallback;
    private NewbieGuideInterface.OnHighlightClickCallback mHighlightClickCallback;

    public NewbieGuide(Activity activity) {
        mActivity = activity;
        mRoot = (FrameLayout) activity.getWindow().getDecorView();
        // Tip views added before show are kept in this layout until it is attached.
        mGuideLayout = new GuideLayout(activity);
    }

    public NewbieGuide setMaskColor(int maskColor) {
        mMaskColor = maskColor;
        return this;
    }

    public NewbieGuide touchRemove(boolean touchRemove) {
        mTouchRemove = touchRemove;
        return this;
    }

    public NewbieGuide intercept(boolean intercept) {
        mIntercept = intercept;
        return this;
    }

    /**
     * 下一次布局完成后回调一次，此时各控件已有位置
     */
    public NewbieGuide setOnLayoutCallback(final NewbieGuideInterface.OnLayoutCallback callback) {
        // The listener removes itself before calling back, so the callback runs once, on the first
        // layout pass.
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onLayouted();
            }
        });
        // Forces a layout pass, so the listener fires even if the page is already laid out.
        mRoot.requestLayout();
        return this;
    }

    public NewbieGuide setClickCallback(NewbieGuideInterface.OnClickCallback callback) {
        mClickCallback = callback;
        return this;
    }

    public NewbieGuide setOnRemoveCallback(NewbieGuideInterface.OnRemoveCallback callback) {
        mRemoveCallback = callback;
        return this;
    }

    public NewbieGuide setHighligthClickCallback(NewbieGuideInterface.OnHighlightClickCallback callback) {
        mHighlightClickCallback = callback;
        return this;
    }

    /**
     * 高亮 target，并摆放提示布局 layoutRes
     */
    public NewbieGuide addHighlight(View target, int layoutRes, NewbieGuideInterface.PosCallback posCallback,
                                    NewbieGuideInterface.LightShape lightShape) {
        // The position is captured now. The target must already be laid out, otherwise the rect is
        // empty at 0,0.
        RectF rect = getRect(target);
        mLightRects.add(rect);
        mLightShapes.add(lightShape);
        // Tip views are positioned once, against the sizes at this moment. They are not moved on
        // later layout changes.
        addTipView(rect, layoutRes, posCallback);
        return this;
    }

    /**
     * 不挖出 target，只在它旁边摆放提示布局 layoutRes
     */
    public NewbieGuide addCustomView(View target, int layoutRes, NewbieGuideInterface.PosCallback posCallback) {
        // Because no rect is stored, this area is neither cut out nor counted as a highlight for
        // clicks.
        addTipView(getRect(target), layoutRes, posCallback);
        return this;
    }

    public void show() {
        if (!mShowing) {
            mRoot.addView(mGuideLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mShowing = true;
        }
    }

    public void remove() {
        if (mShowing) {
            mRoot.removeView(mGuideLayout);
            mShowing = false;
            if (mRemoveCallback != null) {
                // Runs only when the overlay was actually showing, so calling remove twice fires
                // the callback once.
                mRemoveCallback.onRemove();
            }
        }
    }

    /**
     * 水平位置：目标在左半边时提示布局左对齐目标，否则右对齐目标，offsetX 向屏幕内侧偏移
     */
    public static void alignHorizontal(RectF target, int parentWidth, float offsetX, FrameLayout.LayoutParams lp) {
        // For a parentWidth of 1080, a target from 100 to 300 (centre 200) goes LEFT with a
        // leftMargin of 100 plus offsetX. A target from 800 to 1000 goes RIGHT with a rightMargin
        // of 80 plus offsetX.
        if (target.centerX() <= parentWidth / 2f) {
            lp.gravity = Gravity.LEFT;
            lp.leftMargin = (int) (target.left + offsetX);
        } else {
            lp.gravity = Gravity.RIGHT;
            lp.rightMargin = (int) (parentWidth - target.right + offsetX);
        }
    }

    private RectF getRect(View target) {
        int[] targetLocation = new int[2];
        int[] rootLocation = new int[2];
        // Both locations are in window coordinates, so subtracting the root's location gives a
        // rect in the overlay's own coordinates.
        target.getLocationInWindow(targetLocation);
        mRoot.getLocationInWindow(rootLocation);
        float left = targetLocation[0] - rootLocation[0];
        float top = targetLocation[1] - rootLocation[1];
        return new RectF(left, top, left + target.getWidth(), top + target.getHeight());
    }

    private void addTipView(RectF rect, int layoutRes, NewbieGuideInterface.PosCallback posCallback) {
        // Passing the overlay as parent with attach false makes the inflater honour the layout's
        // own root attributes. The view is then added with lp below.
        View tipView = LayoutInflater.from(mActivity).inflate(layoutRes, mGuideLayout, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses the root's current size. Before the first layout that size is 0, which would
        // misplace right- and bottom-anchored tips.
        posCallback.getPos(rect, mRoot.getWidth(), mRoot.getHeight(), lp);
        mGuideLayout.addView(tipView, lp);
    }

    /**
     * Only rects from addHighlight are checked. Custom views are ignored.
     */
    private boolean isInHighlight(float x, float y) {
        for (RectF rect : mLightRects) {
            if (rect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 遮罩层
     */
    private class GuideLayout extends FrameLayout {

        private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context) {
            super(context);
            // A FrameLayout skips onDraw by default, so the mask would never be drawn without
            // this.
            setWillNotDraw(false);
            // CLEAR turns every pixel the shape covers transparent.
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The offscreen layer confines CLEAR to the mask. Without it, the holes would also
            // erase the window content beneath, instead of revealing it.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(mMaskColor);
            for (int i = 0; i < mLightRects.size(); i++) {
                mLightShapes.get(i).draw(canvas, mLightRects.get(i), mClearPaint);
            }
            canvas.restoreToCount(layer);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A touch counts as on a highlight only when a highlight callback is set.
            boolean onHighlight = mHighlightClickCallback != null && isInHighlight(event.getX(), event.getY());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 不处理的点击传给下面的页面
                return mIntercept || mTouchRemove || onHighlight;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A highlight click takes priority and does not remove the guide. Only a touch
                // outside the highlights removes it, and only when touchRemove is set.
                if (onHighlight) {
                    mHighlightClickCallback.onClick();
                } else if (mTouchRemove) {
                    remove();
                    if (mClickCallback != null) {
                        mClickCallback.onClick();
                    }
                }
            }
            // After ACTION_DOWN is taken, the rest of the gesture is consumed. With intercept
            // alone, touches are swallowed and nothing happens.
            return true;
        }
    }
}
