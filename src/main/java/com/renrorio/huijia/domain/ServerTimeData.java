package com.renrorio.huijia.domain;

import java.io.Serializable;

public class ServerTimeData implements Serializable{
	/**
	 * Both timestamps are kept as strings with no parsing or unit here. Any offset between them
	 * has to be worked out by the caller after converting.
	 */
	private String client_timestamp;
	private String server_timestamp;

	/**
	 * 获取 client_timestamp
	 *
	 * @return client_timestamp client_timestamp
	 */
	public String getClient_timestamp() {
		return client_timestamp;
	}

	/**
	 * 设置  client_timestamp
	 *
	 * @param client_timestamp client_timestamp
	 */
	public void setClient_timestamp(String client_timestamp) {
		this.client_timestamp = client_timestamp;
	}

	/**
	 * 获取 server_timestamp
	 *
	 * @return server_timestamp server_timestamp
	 */
	public String getServer_timestamp() {
		return server_timestamp;
	}

	/**
	 * 设置  server_timestamp
	 *
	 * @param server_timestamp server_timestamp
	 */
	public void setServer_timestamp(String server_timestamp) {
		this.server_timestamp = server_timestamp;
	}
}
