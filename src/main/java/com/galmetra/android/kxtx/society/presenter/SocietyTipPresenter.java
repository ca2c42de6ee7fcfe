/*
 * Runs the tipping and payment flows for a piece of content: ordering a payment, querying its
 * result, paying from a wallet, rewarding with coins, and reading the user's coin balance. Two
 * styles are mixed here. wxUnifiedOrder and orderQuery hand work to SocietyTipModel, and results
 * come back through the matching Success or Failed method. The wallet, reward and balance methods
 * instead take an Observable from the model, compose RxJavaUtil's transformer onto it and
 * subscribe a BaseObserver built with the view. Only wxUnifiedOrder shows progress.
 */
package com.galmetra.android.kxtx.society.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.society.domain.HpayResData;
import com.galmetra.android.kxtx.society.model.SocietyTipModel;
import com.galmetra.android.kxtx.society.view.SocietyTipView;

import rx.Observable;

public class SocietyTipPresenter extends BaseMVPPresenter<SocietyTipView,SocietyTipModel> {

    public SocietyTipPresenter(SocietyTipView societyTipView) {
        attachView(societyTipView);
    }

    @Override
    protected SocietyTipModel initModel() {
        return new SocietyTipModel(this);
    }

    /**
     * 获取预支付信息
     * @param corpCode
     * @param resourceId
     * @param resourceType
     * @param totalFee
     */
    public void wxUnifiedOrder(String corpCode, String resourceId, String resourceType, String totalFee) {
        // Progress is hidden again only in wxUnifiedOrderSuccess or wxUnifiedOrderFailed, so one
        // of them must follow.
        mView.showProgress();
        mModel.wxUnifiedOrder(corpCode, resourceId, resourceType, totalFee);
    }

    public void wxUnifiedOrderSuccess(HpayResData hpayResData) {
        mView.hideProgress();
        // The order data goes straight to the view to start payment; the presenter does not
        // inspect it.
        mView.startPay(hpayResData);
    }

    public void wxUnifiedOrderFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    /**
     * 支付结果提示
     * @param prepayId
     */
    public void orderQuery(String prepayId) {
        mModel.orderQuery(prepayId);
    }

    public void orderQuerySuccess(String orderStatus) {
        mView.showPayResult(orderStatus);
    }

    public void orderQueryFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
    }

    /**
     * 钱包支付
     * @param corpCode
     * @param resourceId
     * @param resourceType
     */
    public void walletPay(String corpCode, String resourceId, String resourceType) {
        Observable<ResponseModel<String>> observable = mModel.walletPay(corpCode, resourceId, resourceType);
        // Only onNext is overridden, so error and completion handling is left to BaseObserver,
        // which holds the view. The status string goes to showPayResult, the same view method that
        // orderQuerySuccess uses.
        observable.compose(RxJavaUtil.<String>applySchedulersAndHandleError()).subscribe(new BaseObserver<String>(mView) {
            @Override
            public void onNext(String payStatus) {
                mView.showPayResult(payStatus);
            }
        });
    }

    /**
     * 向作者打赏光华币
     * @param payCoinNum
     * @param corpCode
     * @param resourceId
     * @param resourceType
     */
    public void guanghuabiPay(int payCoinNum, String corpCode, String resourceId, String resourceType) {
        // The coin count is passed to the model as given, with no range check here, so zero or
        // negative values go through unchanged.
        Observable<ResponseModel<String>> responseModelObservable = mModel.reward(payCoinNum, corpCode, resourceId, resourceType);
        responseModelObservable.compose(RxJavaUtil.<String>applySchedulersAndHandleError()).subscribe(new BaseObserver<String>(mView) {
            @Override
            public void onNext(String result) {
                mView.showGuanghuabiPayResult(result);
            }
        });
    }

    /**
     * 获取用户金币数
     */
    public void getUserCoinAmount() {
        Observable<ResponseModel<Integer>> responseModelObservable = mModel.getUserCoinAmount();
        responseModelObservable.compose(RxJavaUtil.<Integer>applySchedulersAndHandleError()).subscribe(new BaseObserver<Integer>(mView) {
            @Override
            public void onNext(Integer integer) {
                mView.showPayDialog(integer);
            }
        });
    }

    /**
     * 获取光华币数量
     */
    public void getGuanghuabiCount() {
        // Makes the same model call as getUserCoinAmount; the only difference is that the balance
        // goes to showGuanghuabiCount instead of opening the pay dialog.
        Observable<ResponseModel<Integer>> responseModelObservable = mModel.getUserCoinAmount();
        responseModelObservable.compose(RxJavaUtil.<Integer>applySchedulersAndHandleError()).subscribe(new BaseObserver<Integer>(mView) {
            @Override
            public void onNext(Integer integer) {
                mView.showGuanghuabiCount(integer);
            }
        });
    }
}
