package com.galmetra.android.kxtx.app.business.domain;

/**
 * 服务端统一返回结构 {success, msg, data}
 */
public class ResponseModel<T> {
	//是否成功
	private Boolean success;
	//提示信息，会话过期时为 ms.session.expired
	private String msg;
	//返回数据
	private T data;

	public Boolean getSuccess() {
		return success;
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}
}
