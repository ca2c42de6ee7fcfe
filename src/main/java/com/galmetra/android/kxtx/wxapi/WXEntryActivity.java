/*
 * Handles responses that the WeChat SDK delivers to this activity. A successful SendAuth response
 * passes its code and state to a new WxLoginUtil to fetch an access token. Codes -4 and -2 only
 * show a denial or cancellation toast.
 */
package com.galmetra.android.kxtx.wxapi;

import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.wxapi.util.WxLoginUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * @description 用于接收登录微信后回调信息
 */
public class WXEntryActivity extends WXCallbackActivity {
	@Override
	public void onResp(BaseResp resp) {
		int errorCode = resp.errCode;
		if (errorCode == 0 && resp instanceof SendAuth.Resp) {
			SendAuth.Resp response = (SendAuth.Resp) resp;
			String code = response.code;
			String state = response.state;
			WxLoginUtil wxLoginUtil = new WxLoginUtil(WXEntryActivity.this);
			wxLoginUtil.getAccessToken(code, state);
		} else if (errorCode == -4) {
			ActivityUtils.showShortToast(this, "用户拒绝授权");
		} else if (errorCode == -2) {
			ActivityUtils.showShortToast(this, "用户取消授权");
		}
	}
}
