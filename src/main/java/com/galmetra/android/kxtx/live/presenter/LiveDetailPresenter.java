/*
 * Drives the live detail screen's payment flow. Each public method shows progress on the view and
 * takes an Observable from LiveDetailModel. It then applies RxJavaUtil's scheduling and error
 * transformer and subscribes a BaseObserver, whose onNext hides progress and hands the unwrapped
 * result to a view callback. A WeChat payment runs as wxUnifiedOrder, then startWxPay on the view,
 * then orderQuery; a wallet payment reports through the same showPayResult callback.
 */
package com.galmetra.android.kxtx.live.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.live.model.LiveDetailModel;
import com.galmetra.android.kxtx.live.view.LiveDetailView;
import com.galmetra.android.kxtx.society.domain.HpayResData;

import rx.Observable;

public class LiveDetailPresenter extends BaseMVPPresenter<LiveDetailView, LiveDetailModel> {

	/**
	 * Attaches the view as soon as the presenter is built, so mView is set before any request
	 * method runs.
	 */
	public LiveDetailPresenter(LiveDetailView mView) {
		attachView(mView);
	}

	@Override
	protected LiveDetailModel initModel() {
		return new LiveDetailModel();
	}



	/**
	 * 获取用户钱包余额
	 */
	public void getUserBalance() {
		mView.showProgress();

		Observable<ResponseModel<Float>> responseModelObservable = mModel.getUserBalance();
		// The transformer turns the ResponseModel stream into its bare payload, which is why the
		// observer is typed BaseObserver<Float>. The explicit type witness is needed for this
		// generic call.
		responseModelObservable.compose(RxJavaUtil.<Float>applySchedulersAndHandleError())
				.subscribe(new BaseObserver<Float>(mView) {
					@Override
					public void onNext(Float userBalance) {
						mView.hideProgress();

						// The balance is handed to the view so it can offer the payment dialog.
						mView.showPayDialog(userBalance);
					}
				});
	}

	/**
	 * 微信统一下单
	 */
	public void wxUnifiedOrder(String corpCode, String resourceId, String resourceType, String totalFee) {
		mView.showProgress();

		Observable<ResponseModel<HpayResData>> responseModelObservable =
				mModel.wxUnifiedOrder(corpCode, resourceId, resourceType, totalFee);
		responseModelObservable.compose(RxJavaUtil.<HpayResData>applySchedulersAndHandleError())
				.subscribe(new BaseObserver<HpayResData>(mView) {
					@Override
					public void onNext(HpayResData hpayResData) {
						mView.hideProgress();
						// The order data returned here is what the view needs to launch WeChat
						// payment.
						mView.startWxPay(hpayResData);
					}
				});
	}

	/**
	 * 支付订单回查接口
	 */
	public void orderQuery(String prepayId) {
		mView.showProgress();

		Observable<ResponseModel<String>> resultModelObservable = mModel.orderQuery(prepayId);
		resultModelObservable.compose(RxJavaUtil.<String>applySchedulersAndHandleError())
				.subscribe(new BaseObserver<String>(mView) {
					@Override
					public void onNext(String s) {
						mView.hideProgress();
						// The query result string goes straight to the view, unparsed.
						mView.showPayResult(s);
					}
				});
	}

	/**
	 * 钱包支付
	 */
	public void walletPay(String corpCode, String resourceId, String resourceType) {
		mView.showProgress();

		Observable<ResponseModel<String>> resultModelObservable = mModel.walletPay(corpCode, resourceId, resourceType);
		resultModelObservable.compose(RxJavaUtil.<String>applySchedulersAndHandleError())
				.subscribe(new BaseObserver<String>(mView) {
					@Override
					public void onNext(String s) {
						mView.hideProgress();
						// Wallet payment reports through showPayResult, the same callback
						// orderQuery uses.
						mView.showPayResult(s);
					}
				});
	}

}
