/*
 * Builds the mobile page URL for a notice by appending the resource id and the enterprise code to
 * a hash route on the configured host.
 */
package com.galmetra.android.kxtx.pn.util;

import com.galmetra.android.kxtx.app.business.constants.AppEnvConstants;

public class NoticeUtil {

	/**
	 * 消息详情链接
	 * @param resourceId
	 * @param enterpriseCode
	 * @return
	 */
	public static String getNoticeDetailLink(String resourceId, String enterpriseCode){
		return "http://" + AppEnvConstants.host + "/harvest-mobile/html/harvest/notice.index.do#/notice/" + resourceId + "/" + enterpriseCode;
	}
}
