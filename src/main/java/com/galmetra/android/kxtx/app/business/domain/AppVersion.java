/*
 * Read-only version record: version string, release notes and a Boolean force-upgrade flag, which
 * is null when never set.
 */
package com.galmetra.android.kxtx.app.business.domain;

/**
 * 应用版本信息
 */
public class AppVersion {
	//版本号
	private String version;
	//更新说明
	private String releaseNotes;
	//是否强制更新
	private Boolean forceUpgrade;

	public String getVersion() {
		return version;
	}

	public String getReleaseNotes() {
		return releaseNotes;
	}

	public Boolean getForceUpgrade() {
		return forceUpgrade;
	}
}
