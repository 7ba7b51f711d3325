package com.renrorio.huijia;

public class GlobalData {
	/** Server time minus local time, in seconds. */
	public static int serverTimeOffset = 0;
}
