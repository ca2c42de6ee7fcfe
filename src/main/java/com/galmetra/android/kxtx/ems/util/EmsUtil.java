/*
 * Builds the exam detail URL over plain http; for example, exam "42" and code "e1" end in
 * "/examIndex/42/e1".
 */
package com.galmetra.android.kxtx.ems.util;

import com.galmetra.android.kxtx.app.business.constants.AppEnvConstants;

public class EmsUtil {
	public static String getExamDetailLink(String examId, String enterPriseCode) {
		return "http://" + AppEnvConstants.host + "/harvest-mobile/html/harvest/exam.index.do#/examIndex/"+examId+"/"+enterPriseCode;
	}
}
