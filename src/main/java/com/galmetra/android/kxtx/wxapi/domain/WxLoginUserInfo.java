/*
 * Carries WeChat login user data between components as a Parcelable. writeToParcel and the parcel
 * constructor handle the fields in one fixed order: openid, nickname, headimgurl, unionid. Any
 * added field must go into both at the same position, or every later value shifts. The only
 * constructor takes a Parcel and is used by CREATOR.
 */
package com.galmetra.android.kxtx.wxapi.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description 微信登录的用户信息（sns/userinfo）
 */
public class WxLoginUserInfo implements Parcelable {
	private String openid;
	private String nickname;
	private String headimgurl;
	private String unionid;

	protected WxLoginUserInfo(Parcel in) {
		openid = in.readString();
		nickname = in.readString();
		headimgurl = in.readString();
		unionid = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(openid);
		dest.writeString(nickname);
		dest.writeString(headimgurl);
		dest.writeString(unionid);
	}

	@Override
	public int describeContents() {
		// Zero because no file descriptors are written.
		return 0;
	}

	public static final Creator<WxLoginUserInfo> CREATOR = new Creator<WxLoginUserInfo>() {
		@Override
		public WxLoginUserInfo createFromParcel(Parcel in) {
			return new WxLoginUserInfo(in);
		}

		@Override
		public WxLoginUserInfo[] newArray(int size) {
			return new WxLoginUserInfo[size];
		}
	};

	public String getOpenid() {
		return openid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getUnionid() {
		return unionid;
	}
}
