/*
 * Runs WeChat OAuth sign-in for one activity: wxLogin sends the authorization request, and
 * getAccessToken later turns a returned code into a WeChat profile. Two blocking HTTP GETs run in
 * sequence: the code is exchanged for an access token and openid, and those fetch the user's
 * profile. The state passed into wxLogin comes back to getAccessToken and chooses the flow. One
 * flow links the profile to an existing account through a local broadcast. The other logs in on
 * the server and then opens either the phone-binding screen or the welcome screen.
 */
package com.galmetra.android.kxtx.wxapi.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.ui.BindMobileActivity;
import com.galmetra.android.kxtx.uc.ui.WelcomeActivity;
import com.galmetra.android.kxtx.wxapi.domain.WxLoginAccessToken;
import com.galmetra.android.kxtx.wxapi.domain.WxLoginUserInfo;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class WxLoginUtil {

	/**
	 * Used for the SDK, toasts, broadcasts and starting the next screen. Every successful path
	 * ends by finishing it.
	 */
	private Activity mActivity;

	public WxLoginUtil(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * The action string becomes the request state. getAccessToken acts only when that state is
	 * "third_login_state" or "related_wx_state"; any other value ends with no visible effect.
	 */
	public void wxLogin(String action) {
		IWXAPI mWxApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", false);
		mWxApi.registerApp("YOUR_WX_APP_ID");

		// Without the WeChat app installed, only a toast is shown and no request is sent.
		if (!mWxApi.isWXAppInstalled()) {
			ActivityUtils.showShortToast(mActivity, "您还未安装微信客户端");
		} else {
			// send oauth request
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = action;
			mWxApi.sendReq(req);
		}
	}

	public void getAccessToken(final String code, final String state) {

		Observable<String> getAccessTokenObs = Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				byte[] buf = Util.httpGet("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code");
				subscriber.onNext(new String(buf));
			}
		});
		getAccessTokenObs.map(new Func1<String, WxLoginUserInfo>() {
			@Override
			public WxLoginUserInfo call(String response) {
				Gson gson = new Gson();
				WxLoginAccessToken wxLoginAccessToken = gson.fromJson(response, WxLoginAccessToken.class);
				// An error reply from the token endpoint parses without a token or openid.
				// Throwing here stops the chain before the userinfo request is made.
				if (wxLoginAccessToken == null || wxLoginAccessToken.getAccess_token() == null || wxLoginAccessToken.getOpenid() == null) {
					throw new IllegalStateException("access token response: " + response);
				}

				byte[] buf = Util.httpGet("https://api.weixin.qq.com/sns/userinfo?access_token=" + wxLoginAccessToken.getAccess_token() + "&openid=" + wxLoginAccessToken.getOpenid());
				String jsonStr = new String(buf);
				return gson.fromJson(jsonStr, WxLoginUserInfo.class);
			}
		}).compose(RxJavaUtil.<WxLoginUserInfo>applySchedulers()).subscribe(new Action1<WxLoginUserInfo>() {
			@Override
			public void call(WxLoginUserInfo wxLoginUserInfo) {
				// the auth request state tells which flow started it
				if ("third_login_state".equals(state)) {
					thirdLogin(wxLoginUserInfo);
				} else if ("related_wx_state".equals(state)) {
					relatedWx(wxLoginUserInfo);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				ActivityUtils.showShortToast(mActivity, "微信登录失败");
			}
		});
	}

	/**
	 * Only receivers registered in this process for "related_wx_action" get the profile fields.
	 * The activity then closes.
	 */
	private void relatedWx(WxLoginUserInfo wxLoginUserInfo) {
		Intent intent = new Intent();
		intent.setAction("related_wx_action");
		intent.putExtra("openid", wxLoginUserInfo.getOpenid());
		intent.putExtra("nickname", wxLoginUserInfo.getNickname());
		intent.putExtra("headimgurl", wxLoginUserInfo.getHeadimgurl());
		intent.putExtra("unionid", wxLoginUserInfo.getUnionid());
		LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
		mActivity.finish();
	}

	/**
	 * The server reply is either the literal "NOT_RELATED" or a session id.
	 */
	private void thirdLogin(final WxLoginUserInfo wxLoginUserInfo) {
		UcService ucService = ServiceManager.getService(UcService.class);
		Observable<ResponseModel<String>> responseModelObservable = ucService.thirdPartyWxLogin(wxLoginUserInfo.getOpenid(), wxLoginUserInfo.getNickname(), wxLoginUserInfo.getHeadimgurl(), wxLoginUserInfo.getUnionid(), "kxtx");
		responseModelObservable.compose(RxJavaUtil.<String>applySchedulersAndHandleError()).subscribe(new Action1<String>() {
			@Override
			public void call(String result) {
				// The WeChat account has no linked user, so the whole profile goes to the
				// phone-binding screen. putExtra with that object compiles only because it is
				// Serializable or Parcelable.
				if ("NOT_RELATED".equals(result)) {
					Intent intent = new Intent();
					intent.setClass(mActivity, BindMobileActivity.class);
					intent.putExtra("wxLoginUserInfo", wxLoginUserInfo);
					mActivity.startActivity(intent);
					mActivity.finish();
				} else {
					// The session id is stored before getCurrentUser is requested.
					MainApplication.setSessionId(result);

					// When nothing is stored, the default is an empty string, and Gson returns
					// null for it. The null check before comparing login names handles that case.
					String jsonObj = TbcSharedpreferences.get("CURRENTUSER", "");
					UserInfo userinfo = new Gson().fromJson(jsonObj, UserInfo.class);
					System.out.println("userinfo------->"+userinfo);
					// 会话已建立：只有登录的就是上次保存的用户时才沿用其密码
					ucService.getCurrentUser().compose(RxJavaUtil.<UserInfo>applySchedulersAndHandleError()).subscribe(new Action1<UserInfo>() {
						@Override
						public void call(UserInfo current) {
							// The password stays empty unless the current login name matches the
							// saved one, for example after a different account logs in. The
							// welcome screen is opened with auto_login false either way.
							String password = "";
							if (userinfo != null && current.getLoginName().equals(userinfo.getLoginName())) {
								password = DesEncrypt.decrypt(userinfo.getPassword(), "tbc");
							}

							Intent intent = new Intent();
							intent.putExtra("passWord", password);
							intent.putExtra("auto_login", false);
							intent.setClass(mActivity, WelcomeActivity.class);
							mActivity.startActivity(intent);
							mActivity.finish();
						}
					});
				}
			}
		});
	}
}
