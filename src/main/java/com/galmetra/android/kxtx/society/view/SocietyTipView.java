/*
 * MVP callbacks for tipping: Guanghuabi count and results, the pay dialog, and pay results.
 */
package com.galmetra.android.kxtx.society.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.society.domain.HpayResData;

/**
 * 打赏View
 *
 */
public interface SocietyTipView extends BaseMVPView {

    void showGuanghuabiCount(int count);

    void showGuanghuabiPayResult(String result);
    
    void showPayDialog(int count);

	void showPayResult(String result);
	
	/**
	 * Receives HpayResData, the same type that WxNativePayUtil.pay turns into a WeChat PayReq.
	 */
	void startPay(HpayResData payResData);
}
