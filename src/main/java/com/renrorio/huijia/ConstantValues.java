package com.renrorio.huijia;

/**
 * Server addresses. All of them come from one setting, the Java system property huijia.server
 * (default: the replacement server on this machine).
 */
public class ConstantValues {

	private static final String SERVER = System.getProperty("huijia.server", "http://127.0.0.1:18080");

	public static final String SERVER_ADDRESS = SERVER;
	public static final String HTTPS_SERVER_ADDRESS = SERVER;
	public static final String JAVA_BASE_URL = SERVER;
	public static final String UPLOAD_SERVER_ADDRESS = SERVER;
	public static final String PAY_SERVER_ADDRESS = SERVER;

	/** 1 = test mode: the client fills in the verification code the server sends back. */
	public static final int Runtime_Mode = 1;
}
