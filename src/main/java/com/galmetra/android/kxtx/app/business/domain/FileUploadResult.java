/*
 * Upload result holding the upload's order, the stored file id and a signed access URL; only the
 * order has a setter.
 */
package com.galmetra.android.kxtx.app.business.domain;

/**
 * 文件服务器上传结果
 */
public class FileUploadResult {
	//上传顺序
	private Integer order;
	//文件服务器中的文件ID
	private String storedFileId;
	//文件访问地址
	private String signedUrl;

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public String getStoredFileId() {
		return storedFileId;
	}

	public String getSignedUrl() {
		return signedUrl;
	}
}
