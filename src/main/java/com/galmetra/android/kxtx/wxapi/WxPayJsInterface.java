/*
 * Exposes WeChat Pay operations to page JavaScript through @JavascriptInterface methods, using the
 * activity held by BaseJsInterface. unifiedorder builds and signs an order request from the page's
 * JSON, posts it as XML, and returns the parsed reply as JSON. pay and doPay build a signed PayReq
 * from a prepay id and send it to the WeChat app. Each records which of the two ran under the
 * preference key pay_type, and pay also stores the trade number.
 */
package com.galmetra.android.kxtx.wxapi;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.galmetra.android.kxtx.app.business.base.BaseJsInterface;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.wxapi.constants.Constants;
import com.galmetra.android.kxtx.wxapi.domain.WxPayPayJSParam;
import com.galmetra.android.kxtx.wxapi.domain.WxPayReqData;
import com.galmetra.android.kxtx.wxapi.domain.WxPayUnifiedorderResData;
import com.galmetra.android.kxtx.wxapi.util.Util;
import com.galmetra.android.kxtx.wxapi.util.WxPayUtil;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * @description: 微信支付在网页调用的接口
 */

public class WxPayJsInterface extends BaseJsInterface {

	public static final String TAG = "WxPayJsInterface";

	public WxPayJsInterface(Activity context) {
		super(context);
	}

	public WxPayJsInterface(Activity context, Handler handler) {
		super(context, handler);
	}

	/**
	 * 判断当前微信的版本是否支持微信支付
	 */
	@JavascriptInterface
	public boolean isSupportWxPay() {

		// The result compares the API level reported by the installed WeChat with the SDK's
		// minimum for payments. It is false whenever the reported level is lower.
		IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity,
				Constants.APP_ID);

		return msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
	}

	/**
	 * 调用微信支付统一下单的接口
	 */
	@JavascriptInterface
	public String unifiedorder(String param) {

		LogUtil.debug(TAG, param);
		
		// String.format with no arguments returns the literal unchanged. This is the unified-order
		// endpoint that the signed XML is posted to.
		String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
		// The page's JSON supplies the order fields. App id and merchant id come from Constants
		// rather than from it.
		WxPayReqData wxPayReqData = new Gson().fromJson(param,WxPayReqData.class);

        // The nonce is part of the signed map, so it must be set before getSign runs.
        String nonceStr = WxPayUtil.genNonceStr();
        String out_trade_no = wxPayReqData.getOut_trade_no();

        Map<String,String> map = new HashMap<String,String>();
		map.put("appid", Constants.APP_ID);
		map.put("attach", wxPayReqData.getAttach());
		map.put("body", wxPayReqData.getBody());
		map.put("detail", wxPayReqData.getDetail());
		map.put("mch_id", Constants.MCH_ID);
        map.put("nonce_str", nonceStr);
        map.put("notify_url", wxPayReqData.getNotify_url());
        map.put("out_trade_no", out_trade_no);
		map.put("spbill_create_ip", wxPayReqData.getSpbill_create_ip());
		// total_fee is sent as its decimal string, so 100 becomes "100".
		map.put("total_fee", String.valueOf(wxPayReqData.getTotal_fee()));
		map.put("trade_type", "APP");
		// The sign must be computed after every other field is put and before sign itself is
		// added, because getSign receives the map as it stands here.
		String sign = WxPayUtil.getSign(map);
		map.put("sign", sign);
        String xml = WxPayUtil.toXml(map);
		
		LogUtil.debug(TAG, xml);
		
		String entity = null;
		try {
			// Re-encodes the XML text as ISO8859-1 before posting. If that charset were
			// unsupported, entity would stay null and be posted as null.
			entity = new String(xml.getBytes(),"ISO8859-1");
		} catch (UnsupportedEncodingException e) {
			LogUtil.error(e);
		}
		byte[]buf = Util.httpPost(url, entity);
        // The reply bytes are decoded with the platform default charset.
        String content = new String(buf);
        
		LogUtil.debug(TAG, content);
		Map<String,String> retMap = WxPayUtil.decodeXml(content);
		WxPayUnifiedorderResData wxPayUnifiedorderResData = new WxPayUnifiedorderResData();
		// If decodeXml returns null, the page receives the JSON of a freshly constructed
		// WxPayUnifiedorderResData with none of the reply fields copied in.
		if(retMap != null) {
			// Only these nine keys are copied, and any other elements in the reply are dropped.
			// prepay_id is the value pay and doPay accept: as prepayid in pay's JSON, or as
			// doPay's raw parameter.
			wxPayUnifiedorderResData.setAppid(retMap.get("appid"));
			wxPayUnifiedorderResData.setMch_id(retMap.get("mch_id"));
			wxPayUnifiedorderResData.setNonce_str(retMap.get("nonce_str"));
			wxPayUnifiedorderResData.setPrepay_id(retMap.get("prepay_id"));
			wxPayUnifiedorderResData.setResult_code(retMap.get("result_code"));
			wxPayUnifiedorderResData.setReturn_code(retMap.get("return_code"));
			wxPayUnifiedorderResData.setReturn_msg(retMap.get("return_msg"));
			wxPayUnifiedorderResData.setSign(retMap.get("sign"));
			wxPayUnifiedorderResData.setTrade_type(retMap.get("trade_type"));
		}
		return new Gson().toJson(wxPayUnifiedorderResData);
	}

	/**
	 * 使用h5传递过来的参数发起微信支付
	 */
	@JavascriptInterface
	public void pay(String param) {
		// Records "pay" under pay_type; doPay writes "doPay" under the same key.
		TbcSharedpreferences.save("pay_type","pay");

		System.out.println("paramJson------------>" + param);

		WxPayPayJSParam wxPayPayJSParam = new Gson().fromJson(param,
				WxPayPayJSParam.class);
		String prepayid = wxPayPayJSParam.getPrepayid();

		String outTradeNoStr = wxPayPayJSParam.getOutTradeNoStr();

		// Stores the page's trade number under out_trade_no. doPay does not write this key.
		TbcSharedpreferences.save("out_trade_no", outTradeNoStr);
		

		IWXAPI api = WXAPIFactory.createWXAPI(mActivity, Constants.APP_ID);
		api.registerApp(Constants.APP_ID);
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		req.partnerId = Constants.MCH_ID;
		req.prepayId = prepayid;
		String nonceStr = WxPayUtil.genNonceStr();
		req.nonceStr = nonceStr;
        // Seconds since the epoch by integer division, so 1234567891234 ms becomes 1234567891.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.packageValue = "Sign=WXPay";
		
		// The signed map uses WeChat's lowercase key names but carries exactly the PayReq values,
		// so the signature covers what sendReq delivers. It must be built after every req field is
		// set.
		Map<String,String> map = new HashMap<String,String>();
        map.put("appid",req.appId);
        map.put("noncestr", req.nonceStr);
        map.put("package",req.packageValue);
        map.put("partnerid",req.partnerId);
        map.put("prepayid", req.prepayId);
        map.put("timestamp",req.timeStamp);
        req.sign = WxPayUtil.getSign(map);
		// Hands the request to the WeChat app. This method returns nothing to the page.
		api.sendReq(req);
	}
	
	/**
	 * Same flow as pay, except the parameter is the prepay id itself rather than JSON, and no
	 * out_trade_no is stored.
	 */
	@JavascriptInterface
	public void doPay(String param) {

		System.out.println("prepayid------------>" + param);
		TbcSharedpreferences.save("pay_type","doPay");
		IWXAPI api = WXAPIFactory.createWXAPI(mActivity, Constants.APP_ID);
		api.registerApp(Constants.APP_ID);
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		req.partnerId = Constants.MCH_ID;
		req.prepayId = param;
		String nonceStr = WxPayUtil.genNonceStr();
		req.nonceStr = nonceStr;
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.packageValue = "Sign=WXPay";
		
		Map<String,String> map = new HashMap<String,String>();
        map.put("appid",req.appId);
        map.put("noncestr", req.nonceStr);
        map.put("package",req.packageValue);
        map.put("partnerid",req.partnerId);
        map.put("prepayid", req.prepayId);
        map.put("timestamp",req.timeStamp);
        req.sign = WxPayUtil.getSign(map);
		api.sendReq(req);
	}

}
