/*
 * Presenter contract whose one start method implementations define.
 */
package com.galmetra.android.kxtx.live.uilibs;

/**
 * description : presenter基类
 */

public interface BasePresenter {
    void start();
}
