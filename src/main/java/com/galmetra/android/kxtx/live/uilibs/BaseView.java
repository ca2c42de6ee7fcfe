package com.galmetra.android.kxtx.live.uilibs;

/**
 * description : view 基础接口
 */

public interface BaseView<T> {

    /**
     * Binds this view to its presenter; T fixes which presenter type it accepts.
     */
    void setPresenter(T presenter);
}
