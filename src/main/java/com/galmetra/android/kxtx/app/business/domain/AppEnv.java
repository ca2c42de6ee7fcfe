/*
 * Immutable pair of an environment's display name and its host (host with optional port), set in
 * the constructor.
 */
package com.galmetra.android.kxtx.app.business.domain;

/**
 * 服务器环境，以json形式保存在 CURRENTENV 中
 */
public class AppEnv {
	//环境名称
	private String name;
	//主机地址（host[:port]）
	private String host;

	public AppEnv(String name, String host) {
		this.name = name;
		this.host = host;
	}

	public String getName() {
		return name;
	}

	public String getHost() {
		return host;
	}
}
