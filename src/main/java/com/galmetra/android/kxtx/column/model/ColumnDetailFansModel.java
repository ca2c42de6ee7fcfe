/*
 * Fetches one page of a column's member list: getFansList looks up ColumnService through
 * ServiceManager and returns its loadFansList Observable without subscribing to it, so the caller
 * picks the schedulers, subscribes and handles errors.
 */
package com.galmetra.android.kxtx.column.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.column.api.ColumnService;
import com.galmetra.android.kxtx.column.presenter.ColumnDetailFansPresenter;

import java.util.List;

import rx.Observable;

/**
 * Description: 频道详情成员列表model层
 *
 * @see ColumnDetailModel
 */
public class ColumnDetailFansModel extends BaseMVPModel {
    private ColumnDetailFansPresenter mColumnDetailFansPresenter;

    public ColumnDetailFansModel(ColumnDetailFansPresenter columnDetailFansPresenter) {
        mColumnDetailFansPresenter = columnDetailFansPresenter;
    }

    /**
     * pageNo and pageSize are forwarded unchanged as query parameters; no request is sent until
     * someone subscribes to the returned Observable.
     */
    public Observable<ResponseModel<List<UserInfo>>> getFansList(Integer pageNo, Integer pageSize,
                                                                 String columnId, String columnCorpCode) {
        ColumnService columnService = ServiceManager.getService(ColumnService.class);
        return columnService.loadFansList(pageNo, pageSize, columnId, columnCorpCode);
    }

    /**
     * This model keeps no subscription of its own, so detaching adds nothing to the base class.
     */
    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
