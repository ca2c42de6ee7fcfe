/*
 * Receives the payment result that WeChat delivers to this activity, rebroadcasts it in-process to
 * the page that started the payment, and then closes. Both onCreate and onNewIntent pass the
 * intent to the SDK, which then calls back onReq or onResp.
 */
package com.galmetra.android.kxtx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.galmetra.android.kxtx.wxapi.constants.Constants;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @description 接收微信支付结果，以本地广播转给发起支付的页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the intent being handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * errCode 0：成功 -1：错误 -2：用户取消
	 */
	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are forwarded; every response, pay or not, still closes the activity
		// below.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Receivers must register with LocalBroadcastManager for exactly this action string to
			// get the result.
			Intent intent = new Intent("com.galmetra.android.harvest.wxapi.WXPayEntryActivity");
			// errCode is sent as an int under "wxpay_result".
			intent.putExtra("wxpay_result", resp.errCode);
			// 网页支付时由WxPayJsInterface记下的支付方式（pay/doPay）
			intent.putExtra("pay_type", TbcSharedpreferences.get("pay_type", ""));
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
		finish();
	}
}
