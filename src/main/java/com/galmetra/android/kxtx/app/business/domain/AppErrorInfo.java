/*
 * Mutable holder of an error code and a cause text; the MVP base views show only the cause, as a
 * short toast.
 */
package com.galmetra.android.kxtx.app.business.domain;

/**
 * 展示给用户的错误信息
 */
public class AppErrorInfo {
	//错误代码
	private String errorCode;
	//错误原因
	private String cause;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}
}
