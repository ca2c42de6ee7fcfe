/*
 * Exposes a JavaScript-callable method that turns a page's image list into a slideshow screen
 * opened at the tapped image. If a Handler was given, it then signals that Handler to dismiss a
 * progress dialog.
 */
package com.galmetra.android.kxtx.app.business.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.galmetra.android.kxtx.global.constants.CommonImageConstants;
import com.galmetra.android.kxtx.global.ui.CommonShowImageActivity;

import java.util.ArrayList;

public class BaseJsInterface {
	protected Activity mActivity;
	private Handler mHandler;

	public BaseJsInterface(Activity activity) {
		mActivity = activity;
	}

	public BaseJsInterface(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	/**
	 * imgUrlList must look like ['a.png','b.png'] with no spaces, which gives a.png and b.png; url
	 * b.png opens at position 1, and an unlisted url gives -1.
	 */
	@JavascriptInterface public void getMicroCourseUrl(String url, String imgUrlList) {
		//1、处理传过来的imgUrlList，得到list<String>,因为传过来的imgUrl是加上引号的如：['1.png','2.png'].
		String[] temp = imgUrlList.substring(1, imgUrlList.length() - 1).split(",");
		ArrayList<String> list = new ArrayList<>();
		String tempUrl;
		for (String path : temp) {
			tempUrl = path.substring(1, path.length() - 1);//从 'a.png' 得到 a.png
			list.add(tempUrl);

		}

		//2、得到url在list<>中的index
		int index = list.indexOf(url);

		//3、启动幻灯片
		Intent intent = new Intent(mActivity, CommonShowImageActivity.class);
		intent.putStringArrayListExtra("url_list", list);
		intent.putExtra("position", index);

		mActivity.startActivity(intent);

		//4、dismiss过程对话框
		if (mHandler != null) {
			// Sent only when the object was built with the two-argument constructor.
			mHandler.sendEmptyMessage(CommonImageConstants.FADE_OUT_MSG);
		}
	}
}
