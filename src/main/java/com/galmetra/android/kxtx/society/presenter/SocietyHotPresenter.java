/*
 * Handles a hot-content list's actions: deleting the user's own share and praising or un-praising
 * an item. Each action method forwards to SocietyHotModel, and the outcome arrives at the matching
 * Success or Failed method, which updates the view. Delete shows progress before the call and both
 * of its callbacks hide it; praise and cancel run without progress.
 */
package com.galmetra.android.kxtx.society.presenter;

import android.view.View;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.society.domain.SocietyContent;
import com.galmetra.android.kxtx.society.model.SocietyHotModel;
import com.galmetra.android.kxtx.society.view.SocietyHotView;

public class SocietyHotPresenter extends BaseMVPPresenter<SocietyHotView,SocietyHotModel> {

    public SocietyHotPresenter(SocietyHotView societyHotView) {
        attachView(societyHotView);
    }

    @Override
    protected SocietyHotModel initModel() {
        return new SocietyHotModel(this);
    }

    /**
     * 删除动态
     * @param shareId
     */
    public void deleteUserShare(String shareId, String corpCode) {
        // Progress is shown first, and deleteUserShareSuccess or deleteUserShareFailed must follow
        // to hide it.
        mView.showProgress();
        mModel.deleteUserShare(shareId, corpCode);
    }

    public void deleteUserShareSuccess() {
        mView.hideProgress();
        mView.onDeleteMyShareSuccess();
    }

    public void deleteUserShareFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    /**
     * 点赞
     * @param societyContent
     * @param shareId
     * @param corpCode
     */
    public void praise(SocietyContent societyContent, String shareId, String corpCode, View animView) {
        mModel.praise(societyContent, shareId, corpCode, animView);
    }

    /**
     * 点赞状态发生改变刷新UI
     * @param animView
     */
    public void praiseSuccess(View animView) {
        mView.onPraiseStateChanged(animView);
    }

    /**
     * 点赞发生错误
     * @param appErrorInfo
     */
    public void praiseFailed(AppErrorInfo appErrorInfo) {
        // Praise errors only show a message; no progress was shown, so none is hidden.
        mView.showErrorMessage(appErrorInfo);
    }

    /**
     * 取消点赞
     * @param societyContent
     * @param shareId
     * @param corpCode
     */
    public void cancelPraise(SocietyContent societyContent, String shareId, String corpCode) {
        mModel.cancelPraise(societyContent, shareId, corpCode);
    }

    public void cancelPraiseSuccess() {
        // Unlike praiseSuccess, this supplies no view to onPraiseStateChanged and passes null
        // instead.
        mView.onPraiseStateChanged(null);
    }

    public void cancelPraiseFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
    }
}
