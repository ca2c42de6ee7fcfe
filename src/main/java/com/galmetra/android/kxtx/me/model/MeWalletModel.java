/*
 * Runs the wallet requests: the balance, the recharge goods list, order creation through
 * wxUnifiedOrder, and a status lookup by prepay id. Each response is turned from a ResponseModel
 * into its payload by RxJavaUtil and sent to the matching MeWalletPresenter success or failed
 * callback, and errors become AppErrorInfo through ThrowableUtil. The calls share no state and can
 * run in any order.
 */
package com.galmetra.android.kxtx.me.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.me.api.MeService;
import com.galmetra.android.kxtx.me.domain.Goods;
import com.galmetra.android.kxtx.me.presenter.MeWalletPresenter;
import com.galmetra.android.kxtx.society.api.SocietyService;
import com.galmetra.android.kxtx.society.domain.HpayResData;

import java.util.List;

import rx.Observable;
import rx.Observer;

/**
 * Description: 我的钱包model
 */

public class MeWalletModel extends BaseMVPModel {

    private MeWalletPresenter mMeWalletPresenter;

    public MeWalletModel(MeWalletPresenter meWalletPresenter) {
        mMeWalletPresenter = meWalletPresenter;
    }

    /**
     * 获取用户余额接口
     */
    public void getUserBalance() {
        MeService service = ServiceManager.getService(MeService.class);
        // The Float balance payload is forwarded to the presenter as it arrives.
        Observable<ResponseModel<Float>> observer = service.getUserBalance("kxtx", "ANDROID");
        observer.compose(RxJavaUtil.<Float>applySchedulersAndHandleError())
                .subscribe(new Observer<Float>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMeWalletPresenter.getUserBalanceFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(Float userBalance) {
                        mMeWalletPresenter.getUserBalanceSuccess(userBalance);
                    }
                });
    }

    /**
     * 根据支付订单生成的prepayId查询支付状态
     *
     * @param prepayId 支付标识
     */
    public void orderQuery(String prepayId) {
        SocietyService service = ServiceManager.getService(SocietyService.class);
        // The status comes back as a plain String and goes to orderQuerySuccess without
        // interpretation.
        Observable<ResponseModel<String>> observer = service.orderQuery(prepayId);
        observer.compose(RxJavaUtil.<String>applySchedulersAndHandleError())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMeWalletPresenter.orderQueryFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(String s) {
                        mMeWalletPresenter.orderQuerySuccess(s);
                    }
                });
    }

    /**
     * 获取所有充值商品列表
     */
    public void getGoodsList() {
        MeService meService = ServiceManager.getService(MeService.class);
        Observable<ResponseModel<List<Goods>>> model = meService.getGoodsList();
        // Only this request stores its Subscription, in mSubscription from BaseMVPModel, and a
        // repeated call overwrites the reference.
        mSubscription = model.compose(RxJavaUtil.<List<Goods>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<Goods>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMeWalletPresenter.getGoodsListFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(List<Goods> focusList) {
                        mMeWalletPresenter.getGoodsListSuccess(focusList);
                    }
                });

    }

    /**
     * 微信统一订单接口
     *
     * @param corpCode     企业编码
     * @param resourceId   业务产品Id
     * @param resourceType 业务产品类型
     * @param totalFee     未使用
     */
    public void wxUnifiedOrder(String corpCode, String resourceId, String resourceType, String totalFee) {
        SocietyService service = ServiceManager.getService(SocietyService.class);
        Observable<ResponseModel<HpayResData>> societyCoinModelObservable
                = service.wxUnifiedOrder(corpCode, resourceId, resourceType, "kxtx");
        societyCoinModelObservable.compose(RxJavaUtil.<HpayResData>applySchedulersAndHandleError())
                .subscribe(new Observer<HpayResData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mMeWalletPresenter.wxUnifiedOrderFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(HpayResData hpayResData) {
                        // The HpayResData payload is passed on whole to the presenter.
                        mMeWalletPresenter.wxUnifiedOrderSuccess(hpayResData);
                    }
                });
    }

    /**
     * Adds nothing to the base class detach.
     */
    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
