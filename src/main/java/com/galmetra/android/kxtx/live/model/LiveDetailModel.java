/*
 * Supplies the network calls behind the live detail screen: reading the wallet balance, placing a
 * WeChat order, checking a payment, and paying from the wallet. Each method fetches its Retrofit
 * service from ServiceManager and returns the Observable without subscribing. Subscribing,
 * threading and error handling are left to LiveDetailPresenter.
 */
package com.galmetra.android.kxtx.live.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.me.api.MeService;
import com.galmetra.android.kxtx.society.api.SocietyService;
import com.galmetra.android.kxtx.society.domain.HpayResData;

import rx.Observable;

public class LiveDetailModel extends BaseMVPModel {

	/**
	 * 获取用户钱包余额
	 */
	public Observable<ResponseModel<Float>> getUserBalance() {
		MeService meService = ServiceManager.getService(MeService.class);
		// The "kxtx" and "ANDROID" arguments are fixed, so callers pass nothing.
		return meService.getUserBalance("kxtx", "ANDROID");
	}

	/**
	 * 微信统一下单
	 */
	public Observable<ResponseModel<HpayResData>> wxUnifiedOrder(
			String corpCode, String resourceId, String resourceType, String totalFee) {
		SocietyService societyService = ServiceManager.getService(SocietyService.class);
		// Passes corpCode, resourceId and resourceType through, with "kxtx" fixed as the last
		// argument.
		return societyService.wxUnifiedOrder(corpCode, resourceId, resourceType, "kxtx");
	}

	/**
	 * 支付订单回查接口
	 */
	public Observable<ResponseModel<String>> orderQuery(String prepayId) {
		SocietyService societyService = ServiceManager.getService(SocietyService.class);
		// Takes the prepayId produced by a WeChat order, to check that payment's state.
		return societyService.orderQuery(prepayId);
	}

	/**
	 * 钱包支付
	 */
	public Observable<ResponseModel<String>> walletPay(String corpCode, String resourceId, String resourceType) {
		SocietyService societyService = ServiceManager.getService(SocietyService.class);
		// The SocietyService method is pocketPay. The same fixed "kxtx" and "ANDROID" values are
		// appended.
		return societyService.pocketPay(corpCode, resourceId, resourceType, "kxtx", "ANDROID");
	}

	@Override
	protected void detachModel() {
		// Only delegates to the base class.
		super.detachModel();
	}
}
