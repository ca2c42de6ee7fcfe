/*
 * Callbacks for the wallet page: balance, goods list, payment result text, and the data that
 * starts a payment.
 */
package com.galmetra.android.kxtx.me.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.me.domain.Goods;
import com.galmetra.android.kxtx.society.domain.HpayResData;

import java.util.List;

/**
 * 我的钱包页
 */
public interface MeWalletView extends BaseMVPView {


    void showUserBalance(Float amount);

    void showGoodsList(List<Goods> goodsList);

    void showPayResult(String payResult);

    /**
     * Takes an HpayResData object rather than a plain string, unlike showPayResult.
     */
    void startPay(HpayResData payResData);
}
