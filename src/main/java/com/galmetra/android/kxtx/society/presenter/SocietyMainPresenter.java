/*
 * Coordinates the main society screen: loading the list of enterprise settings, checking for new
 * messages, deleting the user's own share, and praising or un-praising content. Each request goes
 * from the view to SocietyMainModel, and its result returns through a paired Success or Failed
 * method that updates the view. A successful list load triggers two view steps in order: showing
 * the list, then loading default content from that same list. Only deleting a share shows
 * progress, and both of its callbacks hide it.
 */
package com.galmetra.android.kxtx.society.presenter;

import android.view.View;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.society.domain.SocietyContent;
import com.galmetra.android.kxtx.society.model.SocietyMainModel;
import com.galmetra.android.kxtx.society.view.SocietyMainView;

import java.util.List;
import java.util.Map;

public class SocietyMainPresenter extends BaseMVPPresenter<SocietyMainView,SocietyMainModel> {

    public SocietyMainPresenter(SocietyMainView societyMainView) {
        attachView(societyMainView);
    }

    @Override
    protected SocietyMainModel initModel() {
        return new SocietyMainModel(this);
    }

    /**
     * 获取企业设置信息
     */
    public void getSocietyList() {
        mModel.getSocietyList();
    }

    /**
     * 获取企业信息失败
     *
     * @param appErrorInfo
     */
    public void getSocietyListFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
    }

    /**
     * 获取企业信息成功
     *
     * @param societyList
     */
    public void getSocietyListSuccess(List<MsEnterpriseSetting> societyList) {
        // The list is shown before default content is loaded from it, and both calls get the same
        // List instance.
        mView.showSocietyList(societyList);
        mView.loadDefaultSocietyContentList(societyList);
    }

    /**
     * 判断是否有新消息
     * @param corpcode
     */
    public void checkHasNewMsg(String corpcode) {
        mModel.checkHasNewMsg(corpcode);
    }

    /**
     * Requires a non-null map. hasMsg defaults to false when it is absent or null, which guards
     * the unboxing. For example, {hasMsg=true, hasPayMsg=null} shows the prompt with a null pay
     * flag, since the category values are passed through unchecked.
     */
    public void checkHasNewMsgSuccess(Map<String, Boolean> map) {
        boolean hasNewMsg = false;
        if (map.get("hasMsg") != null) {
            hasNewMsg = map.get("hasMsg");
        }
        if (hasNewMsg) {
            mView.showNewMsgPrompt(map.get("hasCommentMsg"), map.get("hasPraiseMsg"), map.get("hasPayMsg"));
        } else {
            mView.hideNewMsgPrompt();
        }
    }

    public void checkHasNewMsgFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
    }

    /**
     * 删除动态
     * @param shareId
     */
    public void deleteUserShare(String shareId, String corpCode) {
        // Progress stays visible until deleteUserShareSuccess or deleteUserShareFailed runs.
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
        // A cancelled praise passes null instead of a view to the same handler that praiseSuccess
        // uses.
        mView.onPraiseStateChanged(null);
    }

    public void cancelPraiseFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
    }
}
