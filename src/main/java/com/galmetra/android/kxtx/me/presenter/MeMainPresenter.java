/*
 * Runs the personal centre page: each public request method forwards to the model, and the
 * matching ...Success or ...Failed method pushes the result into the view. Some results chain into
 * further requests. A finished avatar or background upload fetches the base info again with the
 * flag true. The name card state decides the argument used to load the function grid.
 */
package com.galmetra.android.kxtx.me.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.me.domain.UserStatistics;
import com.galmetra.android.kxtx.me.model.MeMainModel;
import com.galmetra.android.kxtx.me.view.MeMainView;
import com.galmetra.android.kxtx.uc.domain.UserFocus;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;

import java.util.List;

/**
 * <p>
 * 个人中心页面presenter层
 * </p>
 */
public class MeMainPresenter extends BaseMVPPresenter<MeMainView, MeMainModel> {

    public MeMainPresenter(MeMainView view) {
        attachView(view);
    }


    @Override
    protected MeMainModel initModel() {
        return new MeMainModel(this);
    }

    /**
     * 获取UserBaseinfo信息
     */
    public void getUserBaseInfo() {
        // Passes false to the model, whereas updateUserBaseInfo and the two upload success
        // callbacks pass true; the model decides what the flag means.
        mModel.getUserBaseInfoFromServer(false);
    }

    /**
     * 更新UserBaseinfo信息
     */
    public void updateUserBaseInfo() {
        mModel.getUserBaseInfoFromServer(true);
    }

    public void getUserBaseInfoSuccess(UserInfo userInfo) {
        if (mView != null) {
            mView.showUserBaseInfo(userInfo);
        }
    }

    public void getUserBaseInfoFailed(AppErrorInfo errorInfo) {
        if (mView != null) {
            mView.showErrorMessage(errorInfo);
        }
    }

    /**
     * 获取用户学习信息
     */
    public void getUserScoreInfo() {
        mModel.getUserScoreInfo();
    }

    /**
     * 获取用户学习信息成功
     *
     * @param userStatistics 用户统计信息
     */
    public void getUserScoreInfoSuccess(UserStatistics userStatistics) {
        mView.showUserScoreInfo(userStatistics);
        // The level comes from the same statistics object, so both view calls show values from one
        // response.
        mView.showUserLevel(userStatistics.getLevelNumber());
    }

    /**
     * 用户学习信息获取失败
     *
     * @param errorInfo
     */
    public void getUserScoreInfoFailed(AppErrorInfo errorInfo) {
        mView.showErrorMessage(errorInfo);
    }

    /**
     * 上传自定义的背景图片
     *
     * @param path 背景图片地址
     */
    public void uploadCustomBg(String path) {
        mModel.uploadCustomBg(path);
    }

    public void upLoadCustomBgSuccess() {
        // After a successful upload the base info is requested again with the flag true, which is
        // the same request updateUserBaseInfo makes.
        mModel.getUserBaseInfoFromServer(true);
    }

    public void upLoadCustomBgFailed(AppErrorInfo errorInfo) {
        mView.showErrorMessage(errorInfo);
    }

    public void getGridViewAppList(boolean isShowingNameCard) {
        mModel.getMeFunctionList(isShowingNameCard);
    }

    /**
     * 获取底部功能列表成功
     *
     * @param appDataList
     */
    public void getMeFuncionListSuccess(List<String> appDataList) {
        mView.showFuncionGridView(appDataList);
    }

    public void uploadUserFace(String path) {
        mModel.uploadUserFace(path);
    }

    public void uploadUserFaceSuccess() {
        mModel.getUserBaseInfoFromServer(true);
    }

    public void uploadUserFaceFailed(AppErrorInfo errorInfo) {
        mView.showErrorMessage(errorInfo);
    }

    public void getNameCardShowingState() {
        mModel.isUserAdmin();
    }

    public void getNameCardShowingStateSuccess(Boolean result) {
        // A null result is treated as false. For example, null loads the grid with
        // getGridViewAppList(false), and TRUE loads it with true.
        getGridViewAppList(result != null ? result : false);
    }

    public void getNameCardShowingStateFailed(AppErrorInfo errorInfo) {
        mView.showErrorMessage(errorInfo);
        // The error is shown, yet the grid is still loaded, using false as if the name card were
        // not showing.
        getGridViewAppList(false);
    }

    public void getUserFocusList() {
        mModel.getUserFocusList();
    }

    public void getFocusedColumnListSuccess(List<UserFocus> userFocusList) {
        // A list with entries is shown; otherwise, as for an empty list, the focus section is
        // hidden. ListUtil.isNotEmptyList makes the decision.
        if (ListUtil.isNotEmptyList(userFocusList)) {
            mView.showFocusList(userFocusList);
        } else {
            mView.hideFocusList();
        }
    }

    public void getFocusedColumnListFailed(AppErrorInfo errorInfo) {
        mView.showErrorMessage(errorInfo);
    }

    /**
     * 更新企业用户绑定设置
     *
     * @param showNewPoint 是否有新行业
     */
    public void updateRelEnterpriseSettings(boolean showNewPoint) {
        mModel.updateRelEnterpriseSettings(showNewPoint);
    }

    public void updateRelEnterpriseSettingsSuccess(boolean showNewPoint) {
        // The grid is reloaded with false before the view check, so it runs even when no view is
        // attached. The harvest button is updated only when UserCenterUtil reports a bound
        // enterprise, and notifyNewIndustry receives showNewPoint unchanged.
        getGridViewAppList(false);
        if (mView != null) {
            if (UserCenterUtil.hasBoundEnterprise()) {
                mView.updateHarvestBtnState();
            }
            mView.notifyNewIndustry(showNewPoint);
        }
    }

    /**
     * 检查是否已签到
     */
    public void checkUserSignState() {
        mModel.checkUserSignState();
    }

    public void checkUserSignStateSuccess(boolean hasSigned) {
        // The same hasSigned value sets both the sign button and its red point, so the two cannot
        // disagree after one check.
        mView.setSignBtnState(hasSigned);
        mView.setSignRedPointState(hasSigned);
    }

    public void checkUserSignStateFailed(AppErrorInfo errorInfo) {
        mView.showErrorMessage(errorInfo);
    }
}
