/*
 * Callback interface whose single method receives a string tag.
 */
package com.galmetra.android.kxtx.app.business.x5;

public interface WebViewJavaScriptFunction {

	void onJsFunctionCalled(String tag);
}
