package com.galmetra.android.kxtx.live.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.society.domain.HpayResData;

/**
 * description : 直播界面详情
 */
public interface LiveDetailView extends BaseMVPView{
    /**
     * 显示付费的dialog
     * @param price
     */
    void showPayDialog(Float price);
    /**
     * 开启微信支付
     * @param hpayResData
     */
    void startWxPay(HpayResData hpayResData);
    /**
     * 支付结果回调
     * @param resultStr
     */
    void showPayResult(String resultStr);

}
