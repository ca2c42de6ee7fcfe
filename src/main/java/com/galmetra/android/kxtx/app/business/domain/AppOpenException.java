/*
 * Unchecked exception that carries an error code, an optional cause text, format arguments and an
 * optional wrapped Throwable; the code also serves as the exception message.
 */
package com.galmetra.android.kxtx.app.business.domain;

/**
 * 开发过程中可能会遇到的异常类.<br>
 */
public class AppOpenException
		extends RuntimeException {
	/**
	 * 修订版调整需要序列化时调整此版本号
	 */
	private static final long serialVersionUID = 1L;

	private Throwable exception;
	/**
	 * 错误代码<br>
	 */
	private String errorCode;
	/**
	 * 错误信息<br>
	 */
	private String errorCause;
	/**
	 * 参数数组
	 */
	private Object[] args;

	/**
	 * 构造函数
	 */
	public AppOpenException(String errorCode, String errorCause) {
		// A call with two String arguments picks this constructor over the varargs one, so args
		// stays null.
		super(errorCode);
		this.errorCode = errorCode;
		this.errorCause = errorCause;
	}

	/**
	 * 构造函数
	 * @param errorCode 错误代码
	 * @param args 参数
	 */
	public AppOpenException(String errorCode, String errorCause, String... args) {
		super(errorCode);
		this.errorCode = errorCode;
		this.errorCause = errorCause;
		this.args = args;
	}

	/**
	 * 构造函数
	 */
	public AppOpenException(Throwable exception, String errorCode, String... args) {
		// errorCause stays null here, and the wrapped throwable is stored both as Throwable's
		// cause and in the exception field.
		super(errorCode,exception);
		this.exception = exception;
		this.errorCode = errorCode;
		this.args = args;
	}

	@Override
	public Throwable getCause() {
		// The field takes priority over the built-in cause, so a later setException changes what
		// getCause returns.
		if (this.exception != null) {
			return this.exception;
		}
		return super.getCause();
	}

	@Override
	public void printStackTrace() {
		super.printStackTrace();
	}

	public Throwable getException() {
		return exception;
	}
	public void setException(Throwable exception) {
		this.exception = exception;
	}

	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	public Object[] getArgs() {
		return args;
	}
	/**
	 * Accepts only String[], although getArgs returns Object[].
	 */
	public void setArgs(String[] args) {
		this.args = args;
	}
	
	public String getErrorCause() {
		return errorCause;
	}

	public void setErrorCause(String errorCause) {
		this.errorCause = errorCause;
	}
}
