/*
 * Gathers drawable ids named guide_1, guide_2 and so on from the app package, in order, stopping
 * at the first missing name or after ten.
 */
package com.galmetra.android.kxtx.uc.util;

import com.galmetra.android.kxtx.MainApplication;

/**
 * HelpUtil
 *
 */
public class HelpUtil {

	/**
	 * 获取帮助图片列表。
	 */
	public static Integer[] getWelcomeImageRes() {
		//最多支持10张图片
		final int maxImageNum = 10;
		Integer[] helpImgRes = new Integer[maxImageNum];
		Integer[] helpImgResId = helpImgRes;
		for (int i=0; i<helpImgRes.length; i++) {
			final Integer idFlag =
					MainApplication.getInstance().getResources().getIdentifier(getWelcomeImagePath()+ (i+1), null, null);
			// getIdentifier returns 0 for a missing name. If guide_1 to guide_3 exist, the loop
			// stops at i = 3 and copies three ids into a new array; a missing guide_1 gives an
			// empty array.
			if (idFlag > 0) {
			    helpImgRes[i]= idFlag;
			} else {
				helpImgResId = new Integer[i];
				for (int j=0; j<helpImgResId.length; j++) {
					helpImgResId[j]= helpImgRes[j];
				}
				break;
			}
		}
		return helpImgResId;
	}

	/**
	 * 获取帮助图片路径。
	 */
	private static String getWelcomeImagePath() {
		return MainApplication.getInstance().getPackageName() + ":drawable/guide_";
	}
}
