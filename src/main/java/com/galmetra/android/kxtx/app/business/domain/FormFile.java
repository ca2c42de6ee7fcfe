/*
 * Mutable description of one file part of a form upload: the content stream, the file name, the
 * form field name and the content type.
 */
package com.galmetra.android.kxtx.app.business.domain;

import java.io.InputStream;

/**
 * 表单上传的文件（multipart 的一个部分）
 */
public class FormFile {
	//文件内容
	private InputStream data;
	//文件名
	private String fileName;
	//表单字段名
	private String formName;
	//内容类型
	private String contentType;

	/**
	 * The stream is held by reference and is neither read nor closed here, so reading it through
	 * one holder consumes it for every other holder.
	 */
	public InputStream getData() {
		return data;
	}

	public void setData(InputStream data) {
		this.data = data;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
