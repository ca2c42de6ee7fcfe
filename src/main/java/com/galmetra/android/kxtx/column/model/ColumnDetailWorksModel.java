/*
 * Fetches one page of a column's works as CourseInfo items: getWorksList looks up ColumnService
 * through ServiceManager and returns the loadWorksList Observable without subscribing, so the
 * presenter owns threading, subscription and error handling.
 */
package com.galmetra.android.kxtx.column.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.column.api.ColumnService;
import com.galmetra.android.kxtx.column.presenter.ColumnDetailWorksPresenter;
import com.galmetra.android.kxtx.els.domain.CourseInfo;

import java.util.List;

import rx.Observable;

/**
 * Description: 频道详情作品列表model层
 *
 * @see ColumnDetailModel
 */
public class ColumnDetailWorksModel extends BaseMVPModel {
    private ColumnDetailWorksPresenter mColumnDetailWorksPresenter;

    public ColumnDetailWorksModel(ColumnDetailWorksPresenter columnDetailWorksPresenter) {
        mColumnDetailWorksPresenter = columnDetailWorksPresenter;
    }

    /**
     * All four arguments pass straight through as query parameters; nothing is sent until the
     * returned Observable is subscribed.
     */
    public Observable<ResponseModel<List<CourseInfo>>> getWorksList(Integer pageNo, Integer pageSize,
                                                                   String columnId, String columnCorpCode) {
        ColumnService columnService = ServiceManager.getService(ColumnService.class);
        return columnService.loadWorksList(pageNo, pageSize, columnId, columnCorpCode);
    }

    /**
     * Holds no subscriptions of its own, so detaching just calls the base class.
     */
    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
