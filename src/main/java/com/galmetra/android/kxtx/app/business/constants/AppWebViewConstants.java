/*
 * Parameter names for web view pages: the JS bridge object name, app code, resource id, source,
 * title, URL and two header display flags. JSOBJECTNAME has the same value as
 * AppConstants.jsObjectName.
 */
package com.galmetra.android.kxtx.app.business.constants;

public class AppWebViewConstants {

	/**
	 * JS交互时动态添加的对象名称
	 */
	public static final String JSOBJECTNAME = "mobile_android";
	/**
	 * appCode
	 */
	public static final String APPCODE = "appCode";
	/**
	 * 微视图id
	 */
	public static final String RESOUCEID = "resource_id";
	/**
	 * 来源
	 */
	public static final String FROM = "from";
	
	public static final String TITLE = "title";
	
	public static final String URL = "url";
	/**
	 * webview是由原生头部还是自身头部显示
	 */
	public static final String SHOW_NATIVE_HEAD = "show_native_head";
	/**
	 * 是否显示html返回的标题
	 */
	public static final String SHOW_HTML_TITLE = "show_html_title";
}
