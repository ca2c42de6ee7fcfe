/*
 * Provides the tipping requests: creating a WeChat payment order, querying its result, paying from
 * the wallet, tipping with coins and reading the user's coin balance. The two payment-order
 * methods subscribe themselves and report to the presenter's success or failed methods. The other
 * three return the raw service Observable for the caller to compose and subscribe.
 */
package com.galmetra.android.kxtx.society.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.society.api.SocietyService;
import com.galmetra.android.kxtx.society.domain.HpayResData;
import com.galmetra.android.kxtx.society.presenter.SocietyTipPresenter;
import com.galmetra.android.kxtx.uc.api.UcService;

import rx.Observable;
import rx.Observer;

/**
 * 打赏相关接口
 */
public class SocietyTipModel extends BaseMVPModel {
    private SocietyTipPresenter mSocietyTipPresenter;

    public SocietyTipModel(SocietyTipPresenter societyTipPresenter) {
        mSocietyTipPresenter = societyTipPresenter;
    }

    /**
     * 微信统一下单
     */
    public void wxUnifiedOrder(String corpCode, String resourceId, String resourceType, String totalFee) {
        // The fixed "kxtx" argument is passed alongside the caller's values. The subscription is
        // not kept in any field, so detachModel cannot cancel it, and the presenter is called
        // whenever the request ends.
        Observable<ResponseModel<HpayResData>> observable = ServiceManager.getService(SocietyService.class).wxUnifiedOrder(corpCode, resourceId, resourceType, "kxtx", totalFee);
        observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<HpayResData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mSocietyTipPresenter.wxUnifiedOrderFailed(errorInfo);
            }

            @Override
            public void onNext(HpayResData hpayResData) {
                mSocietyTipPresenter.wxUnifiedOrderSuccess(hpayResData);
            }
        });
    }

    /**
     * 微信支付结果查询
     */
    public void orderQuery(String prepayId) {
        SocietyService societyService = ServiceManager.getService(SocietyService.class);
        // Takes the prepay id and passes the returned string unchanged to orderQuerySuccess; as
        // with the order call, the subscription is not stored.
        Observable<ResponseModel<String>> observable = societyService.orderQuery(prepayId);
        observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mSocietyTipPresenter.orderQueryFailed(ThrowableUtil.throwableToAppErrorInfo(e));
            }

            @Override
            public void onNext(String s) {
                mSocietyTipPresenter.orderQuerySuccess(s);
            }
        });

    }

    /**
     * 钱包支付
     */
    public Observable<ResponseModel<String>> walletPay(String corpCode, String resourceId, String resourceType) {
        SocietyService societyService = ServiceManager.getService(SocietyService.class);
        // Returned without compose or subscribe, so threading, error mapping and unwrapping the
        // ResponseModel are up to the caller; the constants "kxtx" and "ANDROID" are added here.
        return societyService.pocketPay(corpCode, resourceId, resourceType, "kxtx", "ANDROID");
    }

    /**
     * 打赏
     */
    public Observable<ResponseModel<String>> reward(int coinAmount, String corpCode,
                                                    String resourceId, String resourceType) {
        UcService ucService = ServiceManager.getService(UcService.class);
        // Note the order: the UcService call takes the coin amount, resource id, resource type and
        // then corpCode, unlike this method's parameters, which put corpCode right after the
        // amount.
        return ucService.reward(coinAmount, resourceId, resourceType, corpCode);
    }

    /**
     * 获取账户信息
     */
    public Observable<ResponseModel<Integer>> getUserCoinAmount() {
        SocietyService societyService = ServiceManager.getService(SocietyService.class);
        return societyService.getUserCoinAmount();
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
