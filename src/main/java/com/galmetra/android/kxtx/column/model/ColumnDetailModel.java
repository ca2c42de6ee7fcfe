/*
 * Supplies the network calls of the column detail screen: loading a column's detail, and following
 * or unfollowing it. Each method looks up ColumnService from ServiceManager on every call and
 * returns the Retrofit Observable without subscribing. Threading, subscription and error handling
 * are left to the caller.
 */
package com.galmetra.android.kxtx.column.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.column.api.ColumnService;
import com.galmetra.android.kxtx.column.domain.ColumnInfo;
import com.galmetra.android.kxtx.column.presenter.ColumnDetailPresenter;

import rx.Observable;

/**
 * Description: 频道详情model层
 */
public class ColumnDetailModel extends BaseMVPModel {
    private ColumnDetailPresenter mColumnDetailPresenter;

    public ColumnDetailModel(ColumnDetailPresenter columnDetailPresenter) {
        mColumnDetailPresenter = columnDetailPresenter;
    }

    public Observable<ResponseModel<ColumnInfo>> loadColumnDetail(String columnId, String columnCorpCode) {
        ColumnService columnService = ServiceManager.getService(ColumnService.class);
        return columnService.loadColumnDetail(columnId, columnCorpCode);
    }

    /**
     * Follow and unfollow return ResponseModel<Void>, so a response arriving is itself the success
     * signal; there is no payload to read.
     */
    public Observable<ResponseModel<Void>> attentionColumn(String columnId, String columnCorpCode) {
        ColumnService columnService = ServiceManager.getService(ColumnService.class);
        return columnService.attentionColumn(columnId, columnCorpCode);
    }

    public Observable<ResponseModel<Void>> cancelAttentionColumn(String columnId, String columnCorpCode) {
        ColumnService columnService = ServiceManager.getService(ColumnService.class);
        return columnService.cancelAttentionColumn(columnId, columnCorpCode);
    }

    /**
     * No subscriptions are held here, so detaching only defers to the base class.
     */
    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
