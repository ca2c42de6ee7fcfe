/*
 * Write-only holder for one collected event: callers fill each field through its setter, and the
 * class declares no getters.
 */
package com.galmetra.android.kxtx.ck.domain;

/**
 * 事件收集数据，整体以 JSON 放在 openEventCollection 参数里上传
 */
public class EventCollection {
	private String appId;
	private String corpCode;
	// 应用版本名
	private String version;
	private String osVersion;
	// 事件编号，见 EventId
	private String eventId;
	// 参数的含义随 eventId 而定
	private String param1;
	/**
	 * Like param1, its meaning depends on eventId; a setter that is never called leaves its field
	 * null.
	 */
	private String param2;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}
}
