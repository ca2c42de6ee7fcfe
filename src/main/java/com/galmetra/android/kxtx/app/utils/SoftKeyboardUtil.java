package com.galmetra.android.kxtx.app.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘弹出/收起监听
 * <p>
 * Watches the layout of the window that holds the given view: when the visible part of the
 * window is more than a quarter of its height shorter than the window, the keyboard counts as
 * open.
 */
public class SoftKeyboardUtil implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final View mView;
    private final List<SoftKeyboardStateListener> mListeners = new ArrayList<>();
    private boolean mIsSoftKeyboardOpened = false;

    public SoftKeyboardUtil(View view) {
        mView = view;
        mView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        View rootView = mView.getRootView();
        Rect visible = new Rect();
        mView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = rootView.getHeight();
        int heightDiff = rootHeight - (visible.bottom - visible.top);
        if (!mIsSoftKeyboardOpened && rootHeight > 0 && heightDiff > rootHeight / 4) {
            mIsSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : mListeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (mIsSoftKeyboardOpened && heightDiff < rootHeight / 4) {
            mIsSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : mListeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
