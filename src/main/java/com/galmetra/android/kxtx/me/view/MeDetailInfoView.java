/*
 * Callbacks the presenter drives on the personal details screen: showing user info, refreshing the
 * avatar after an upload or a crop, and reporting WeChat bind and unbind results along with the
 * bound nickname.
 */
package com.galmetra.android.kxtx.me.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.wxapi.domain.WxLoginUserInfo;

/**
 * Inherits the shared MVP view contract from BaseMVPView.
 */
public interface MeDetailInfoView extends BaseMVPView {
    /**
     * 展示用户信息
     *
     * @param userInfo
     */
    void showInfo(UserInfo userInfo);

    /**
     * 上传用户头像成功
     *
     * @param headImgUrl
     */
    void updateHeadImgInfo(String headImgUrl);

    /**
     * 调用切割返回图像展示出新的头像
     *
     * @param userInfo
     */
    void showHeadImg(UserInfo userInfo);

    /**
     * 解绑微信成功
     */
    void unRelatedWxSuccess();

    /**
     * 绑定微信成功
     */
    void relatedWxSuccess(String msg);

    /**
     * 显示微信昵称
     *
     * @param loginUserInfo
     */
    void showWxNickName(WxLoginUserInfo loginUserInfo);
}
