package com.galmetra.android.kxtx.me.view;

import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.me.domain.UserStatistics;
import com.galmetra.android.kxtx.uc.domain.UserFocus;

import java.util.List;

/**
 * 我的主页面视图
 */
public interface MeMainView {

    /**
     * 展示自定义背景
     *
     * @param userInfo
     */
    public void showCustomBg(UserInfo userInfo);

    /**
     * 展示用户基本信息
     *
     * @param userInfo
     */

    public void showUserBaseInfo(UserInfo userInfo);

    /**
     * 展示用户等级信息
     *
     * @param lvId
     */

    public void showUserLevel(Integer lvId);

    /**
     * 显示用户积分信息
     *
     * @param userStatistics
     */

    public void showUserScoreInfo(UserStatistics userStatistics);

    /**
     * 显示错误信息
     *
     * @param errorInfo
     */
    public void showErrorMessage(AppErrorInfo errorInfo);

    /**
     * show功能界面
     *
     * @param funList
     */
    void showFuncionGridView(List<String> funList);

    /**
     * 显示关注列表
     *
     * @param focusList
     */
    void showFocusList(List<UserFocus> focusList);

    /**
     * 隐藏关注列表
     */
    public void hideFocusList();


    /**
     * 更新立即领取按钮状态
     */
    void updateHarvestBtnState();

    /**
     * 修改签到按钮状态
     *
     * @param flag 状态
     */
    void setSignBtnState(boolean flag);

    /**
     * 展示小红点通知
     */
    void notifyNewIndustry(boolean b);

    /**
     * 设置签到页面小红点显示状态
     * @param b
     */
    void setSignRedPointState(boolean b);
}
