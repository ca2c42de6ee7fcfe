/*
 * Declares a documented annotation with no members, targeted at API level JELLY_BEAN_MR1.
 */
package com.galmetra.android.kxtx.app.business.x5;

import android.annotation.TargetApi;
import android.os.Build;

import java.lang.annotation.Documented;

@Documented
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
@JavaScriptInterface
public @interface JavaScriptInterface {
}
