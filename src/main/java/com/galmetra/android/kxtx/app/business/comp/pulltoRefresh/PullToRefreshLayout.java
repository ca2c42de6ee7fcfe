/*
 * Wraps one content view with a text header above and a text footer below, and shifts all three by
 * the pull distances that dispatchTouchEvent tracks. Finger moves are damped by a ratio that rises
 * with the distance pulled. Releasing past one header (footer) height switches the state to
 * REFRESHING (LOADING) and calls the listener; the caller ends it with refreshFinish or
 * loadmoreFinish. hide then animates the offset back to the header (footer) height while busy, or
 * to zero otherwise. The state moves INIT → RELEASE_TO_* → REFRESHING/LOADING → DONE → INIT and
 * sets the texts along the way.
 */
package com.galmetra.android.kxtx.app.business.comp.pulltoRefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载布局
 * <p>
 * The layout file holds one child, the content view; the head view above it and the foot view
 * below it are made here. The content decides through {@link Pullable} whether it can be pulled;
 * a content view that does not implement it can be pulled down when it is scrolled to the top and
 * pulled up when it is scrolled to the bottom. The text view of the head (foot) carries the last
 * refresh (load) result as a {@link PullResult} tag.
 */
public class PullToRefreshLayout extends ViewGroup {

    /** refreshFinish / loadmoreFinish 的结果：成功 */
    public static final int SUCCEED = 0;
    /** refreshFinish / loadmoreFinish 的结果：失败 */
    public static final int FAIL = 1;

    // 状态
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    /**
     * DONE means the result text is showing and a delayed hide is pending; a new pull can drop it
     * back to INIT.
     */
    private static final int DONE = 5;

    /** 结果显示的时间（毫秒） */
    private static final long RESULT_SHOW_TIME = 1000;
    /** 头尾高度（dp） */
    private static final int HEAD_FOOT_HEIGHT_DP = 60;

    /**
     * Refresh and load exclude each other: the touch code blocks a fresh pull up while REFRESHING
     * and a fresh pull down while LOADING.
     */
    private int mState = INIT;
    private OnRefreshListener mListener;

    private TextView mHeadView;
    private TextView mFootView;
    private View mContentView;

    /** 下拉距离（>=0） */
    private float mPullDownY = 0;
    /** 上拉距离（<=0） */
    private float mPullUpY = 0;
    /** 释放刷新/加载的距离 */
    private float mRefreshDist;
    private float mLoadmoreDist;

    /**
     * Y of the previous event, so each move adds only the change since then.
     */
    private float mLastY;
    /** 多点触控时忽略一次移动，避免跳动 */
    private int mEvents;
    /** 刷新或加载中手指仍在拖动 */
    private boolean mIsTouch = false;
    /** 手指滑动距离与下拉距离的比例，拉得越远越难拉 */
    private float mRadio = 2;
    /**
     * Running bounce-back animator, kept so that a new touch or autoRefresh can cancel it mid-way.
     */
    private ValueAnimator mHideAnimator;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // One 60 dp height serves for the header, the footer and both release thresholds; at
        // density 3 that is 180 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEAD_FOOT_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        mHeadView = createStateView(context, height);
        mFootView = createStateView(context, height);
        mRefreshDist = height;
        mLoadmoreDist = height;
        changeState(INIT);
    }

    private TextView createStateView(Context context, int height) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // measureChildren turns this fixed height into an exact spec, so the header and footer
        // stay at that height.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated child must be read before the header is inserted at index 0. Afterwards the
        // order is header, content, footer, and only the first XML child is treated as content.
        mContentView = getChildAt(0);
        addView(mHeadView, 0);
        addView(mFootView);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 自动刷新：显示头部并回调 onRefresh
     */
    public void autoRefresh() {
        // Ignored while busy, so onRefresh cannot start again during a refresh or a load.
        if (mState == REFRESHING || mState == LOADING) {
            return;
        }
        // A running bounce-back would keep rewriting the offsets, so it is cancelled before they
        // are set.
        cancelHide();
        mPullUpY = 0;
        // Opening the header to exactly its height shows the refreshing text without a drag.
        mPullDownY = mRefreshDist;
        changeState(REFRESHING);
        requestLayout();
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /**
     * 刷新结束，显示结果后收起头部
     *
     * @param refreshResult 0 成功，1 失败
     */
    public void refreshFinish(int refreshResult) {
        // Any value other than SUCCEED is shown as a failure, not only FAIL.
        if (refreshResult == SUCCEED) {
            mHeadView.setText("刷新成功");
            mHeadView.setTag(PullResult.PULL_TO_REFRESH_SUCCESS);
        } else {
            mHeadView.setText("刷新失败");
            mHeadView.setTag(PullResult.PULL_TO_REFRESH_FAILED);
        }
        finish();
    }

    /**
     * 加载结束，显示结果后收起底部
     *
     * @param loadmoreResult 0 成功，1 失败
     */
    public void loadmoreFinish(int loadmoreResult) {
        if (loadmoreResult == SUCCEED) {
            mFootView.setText("加载成功");
            mFootView.setTag(PullResult.PULL_TO_LOAD_MORE_SUCCESS);
        } else {
            mFootView.setText("加载失败");
            mFootView.setTag(PullResult.PULL_TO_LOAD_MORE_FAILED);
        }
        finish();
    }

    private void finish() {
        // DONE is set directly, not through changeState, so the result text just written stays
        // visible.
        mState = DONE;
        mIsTouch = false;
        // While the header or footer is still open, the result stays for RESULT_SHOW_TIME ms. The
        // delayed hide runs only if no new pull has moved the state off DONE in the meantime.
        if (mPullDownY > 0 || mPullUpY < 0) {
            // 结果显示一段时间后再收起
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mState == DONE) {
                        hide();
                    }
                }
            }, RESULT_SHOW_TIME);
        } else {
            // Nothing is open, for example when the user pushed the header back during the
            // refresh, so the texts reset at once.
            changeState(INIT);
        }
    }

    /**
     * Only INIT sets both texts; the other states update either the header or the footer, and DONE
     * keeps the result text.
     */
    private void changeState(int to) {
        mState = to;
        switch (to) {
            case INIT:
                mHeadView.setText("下拉刷新");
                mFootView.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                mHeadView.setText("释放立即刷新");
                break;
            case REFRESHING:
                mHeadView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                mFootView.setText("释放立即加载");
                break;
            case LOADING:
                mFootView.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    /**
     * 回弹：刷新（加载）中停在头部（底部）高度，其他状态收回到 0
     */
    private void hide() {
        cancelHide();
        final float startDown = mPullDownY;
        final float startUp = mPullUpY;
        // A busy state rests at the header (footer) height. If the user pushed it below that
        // height during the drag, mIsTouch stays true and the view collapses to 0 instead.
        final float endDown = (mState == REFRESHING && !mIsTouch) ? mRefreshDist : 0;
        final float endUp = (mState == LOADING && !mIsTouch) ? -mLoadmoreDist : 0;
        mHideAnimator = ValueAnimator.ofFloat(0f, 1f);
        // Each frame blends the start and end offsets by the animated fraction; with start 150 and
        // end 60, a fraction of 0.5 gives 105.
        mHideAnimator.setDuration(200);
        mHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                mPullDownY = startDown + (endDown - startDown) * fraction;
                mPullUpY = startUp + (endUp - startUp) * fraction;
                // The state resets to INIT only on the final frame and only when not busy, so a
                // collapsed DONE view gets its idle texts back.
                if (fraction >= 1f && mState != REFRESHING && mState != LOADING) {
                    changeState(INIT);
                }
                requestLayout();
            }
        });
        mHideAnimator.start();
    }

    private void cancelHide() {
        // Cancel stops further updates; clearing the field marks that nothing is running.
        if (mHideAnimator != null) {
            mHideAnimator.cancel();
            mHideAnimator = null;
        }
    }

    private boolean canPullDown() {
        // A Pullable content decides for itself. Otherwise "at the top" (or bottom) means the
        // content cannot scroll any further up (or down).
        if (mContentView instanceof Pullable) {
            return ((Pullable) mContentView).canPullDown();
        }
        // With no content view, nothing can be pulled.
        return mContentView != null && !mContentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (mContentView instanceof Pullable) {
            return ((Pullable) mContentView).canPullUp();
        }
        return mContentView != null && !mContentView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture measures from this Y and stops any bounce-back, so the finger
                // takes over the current offset.
                mLastY = ev.getY();
                mEvents = 0;
                cancelHide();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // getY reads pointer index 0, which changes when a finger goes down or up. The
                // next move is therefore skipped, only resetting mEvents to 0, so the offset does
                // not jump.
                mEvents = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mEvents == 0) {
                    // Finger travel is divided by mRadio, which is at least 2; at rest, a 100 px
                    // move pulls 50 px.
                    float dy = (ev.getY() - mLastY) / mRadio;
                    // Once the header is open, moves in both directions adjust it. Opening it
                    // afresh needs a downward move, a closed footer, content at its top and no
                    // load in progress.
                    if (mPullDownY > 0 || (dy > 0 && mPullUpY == 0 && canPullDown() && mState != LOADING)) {
                        // Clamped between 0 and the layout height, so pushing back past zero
                        // closes the header instead of turning into a pull up.
                        mPullDownY = Math.max(0, Math.min(mPullDownY + dy, getMeasuredHeight()));
                        if (mState == REFRESHING) {
                            // A drag during a refresh is recorded so that hide knows whether to
                            // rest at the header height.
                            mIsTouch = true;
                        }
                    } else if (mPullUpY < 0 || (dy < 0 && canPullUp() && mState != REFRESHING)) {
                        // Mirror of the header case: clamped between minus the layout height and
                        // 0, with a fresh pull up blocked while refreshing.
                        mPullUpY = Math.min(0, Math.max(mPullUpY + dy, -getMeasuredHeight()));
                        if (mState == LOADING) {
                            mIsTouch = true;
                        }
                    }
                } else {
                    mEvents = 0;
                }
                // mLastY is updated even on a skipped move, so the next delta is measured from the
                // new pointer.
                mLastY = ev.getY();
                float pulled = mPullDownY + Math.abs(mPullUpY);
                if (getMeasuredHeight() > 0) {
                    // ratio = 2 + 2·tan(π/2 · pulled / height). With a height of 1000 and 500
                    // pulled, tan(π/4) = 1 and the ratio is 4; as pulled nears the height, the
                    // ratio grows without bound.
                    mRadio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * pulled));
                }
                if (mPullDownY > 0 || mPullUpY < 0) {
                    requestLayout();
                }
                if (mPullDownY > 0) {
                    // Dropping back below the threshold undoes RELEASE_TO_REFRESH, and a new pull
                    // while the result is showing (DONE) restarts from INIT; REFRESHING is left
                    // alone.
                    if (mPullDownY < mRefreshDist && (mState == RELEASE_TO_REFRESH || mState == DONE)) {
                        changeState(INIT);
                    } else if (mPullDownY >= mRefreshDist && mState == INIT) {
                        changeState(RELEASE_TO_REFRESH);
                    }
                } else if (mPullUpY < 0) {
                    if (-mPullUpY < mLoadmoreDist && (mState == RELEASE_TO_LOAD || mState == DONE)) {
                        changeState(INIT);
                    } else if (-mPullUpY >= mLoadmoreDist && mState == INIT) {
                        changeState(RELEASE_TO_LOAD);
                    }
                }
                // 已经拉开时不让子控件处理滑动和点击
                if (pulled > 8) {
                    // Beyond 8 px the event is changed to ACTION_CANCEL before it reaches the
                    // children, so a list stops scrolling and a pressed item does not click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing beyond the full header or footer height clears mIsTouch, so a refresh
                // or load that was dragged rests open again.
                if (mPullDownY > mRefreshDist || -mPullUpY > mLoadmoreDist) {
                    mIsTouch = false;
                }
                // Release acts only when armed; the listener runs after the state has changed to
                // REFRESHING or LOADING.
                if (mState == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (mState == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                if (mPullDownY > 0 || mPullUpY < 0) {
                    hide();
                }
                break;
            default:
                break;
        }
        // Children receive every event, possibly cancelled, and true is returned so this layout
        // keeps getting the rest of each gesture even if no child handles it.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout takes its own size from the parent's spec, then measures the children against
        // exactly that size, so a match_parent content fills the whole layout.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // offset is the pull down plus the negative pull up. The header sits just above it and the
        // footer just below the content, so both are off-screen at 0; for example, offset 90 with
        // a 180 px header places the header at -90..90 and the content from 90 down.
        int offset = (int) (mPullDownY + mPullUpY);
        int headHeight = mHeadView.getMeasuredHeight();
        mHeadView.layout(0, offset - headHeight, mHeadView.getMeasuredWidth(), offset);
        int contentBottom = offset;
        if (mContentView != null) {
            contentBottom = offset + mContentView.getMeasuredHeight();
            mContentView.layout(0, offset, mContentView.getMeasuredWidth(), contentBottom);
        }
        mFootView.layout(0, contentBottom, mFootView.getMeasuredWidth(),
                contentBottom + mFootView.getMeasuredHeight());
    }
}
