/*
 * Wraps the WeChat open SDK. isSupportWxPay compares the installed WeChat's reported API level
 * with the SDK's payment minimum, and pay registers the app id and sends a PayReq built from
 * HpayResData. Both methods create a fresh IWXAPI on each call with the same app id string.
 */
package com.galmetra.android.kxtx.society.util;

import android.app.Activity;

import com.galmetra.android.kxtx.society.domain.HpayResData;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxNativePayUtil {


    /**
     * 是否支持微信支付
     *
     * @param mActivity
     * @return
     */
    public static boolean isSupportWxPay(Activity mActivity) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        // Any reported level below Build.PAY_SUPPORTED_SDK_INT means this WeChat cannot take
        // payment requests.
        if (msgApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            return false;
        }
        return true;

    }

    /**
     * 微信支付
     *
     * @param mActivity   当前Activity
     * @param hPayResData 微信支付参数
     */
    public static void pay(final Activity mActivity, HpayResData hPayResData) {

        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");

        msgApi.registerApp("YOUR_WX_APP_ID");

        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        // Every field except appId is copied unchanged from hPayResData, because the sign covers
        // these exact values.
        payReq.partnerId = hPayResData.getPartnerId();
        payReq.prepayId = hPayResData.getPrepayId();
        payReq.nonceStr = hPayResData.getNonceStr();
        payReq.timeStamp = hPayResData.getTimeStamp();
        payReq.packageValue = hPayResData.getPackageValue();
        payReq.sign = hPayResData.getSign();
        // sendReq only hands the request to WeChat; the payment result comes back later through
        // the SDK's response callback, not from this method.
        msgApi.sendReq(payReq);
    }
}
