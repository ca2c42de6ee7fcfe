/*
 * Backs a content feed screen: checking for new messages, deleting the user's own share, and
 * praising or un-praising an item. Requests go from the view through this presenter to
 * SocietyContentModel, and results return through the paired Success and Failed methods. Only the
 * delete flow shows a progress indicator, so only its callbacks hide it; the message check and the
 * praise flows update the view without one.
 */
package com.galmetra.android.kxtx.society.presenter;

import android.view.View;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.society.domain.SocietyContent;
import com.galmetra.android.kxtx.society.model.SocietyContentModel;
import com.galmetra.android.kxtx.society.view.SocietyContentView;

import java.util.Map;

public class SocietyContentPresenter extends BaseMVPPresenter<SocietyContentView,SocietyContentModel> {

    public SocietyContentPresenter(SocietyContentView societyContentView) {
        attachView(societyContentView);
    }

    @Override
    protected SocietyContentModel initModel() {
        return new SocietyContentModel(this);
    }

    /**
     * 判断是否有新的消息
     * @param corpcode
     */
    public void checkHasNewMsg(String corpcode) {
        mModel.checkHasNewMsg(corpcode);
    }

    /**
     * The map must be non-null. A missing or null hasMsg counts as false, which also avoids
     * unboxing a null Boolean; for example {hasMsg=null, hasCommentMsg=true} hides the prompt even
     * though a comment flag is set.
     */
    public void checkHasNewMsgSuccess(Map<String, Boolean> map) {
        boolean hasNewMsg = false;
        if (map.get("hasMsg") != null) {
            hasNewMsg = map.get("hasMsg");
        }
        if (hasNewMsg) {
            // The three category flags are passed on as they come from the map, so any of them may
            // be null when its key is absent.
            mView.showNewMsgPrompt(map.get("hasCommentMsg"), map.get("hasPraiseMsg"), map.get("hasPayMsg"));
        } else {
            mView.hidNewMsgPrompt();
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
        // Passes null where praiseSuccess passes a view, so the view gets no view reference for an
        // un-praise.
        mView.onPraiseStateChanged(null);
    }

    public void cancelPraiseFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
    }
}
