/*
 * Groups device and environment details (hardware, system, network, carrier, push device id,
 * install time, location and device identifiers) as public string fields with no logic. Every
 * value, including times and sizes, is stored as text.
 */
package com.renrorio.huijia.model;

public class PushDIF {
	public String AndroidToken;
	public String CurrentTime;
	public String start1970;
	public String Country;
	public String Model;
	public String SystemVersion;
	public String IsBreak;
	public String NetworkType;
	public String Owner;
	public String Language;
	public String Vendor;
	public String Resolution;
	public String System;
	public String Camera;
	public String Carrier;
	public String Battery;
	public String Rom;
	public String Ram;
	public String IPAddr;
	public String PushDeviceId;
	public String WIFISSID;
	public String userCoordinate;
	public String MotionInfomation;
	public String InstallTime;
	public String IDFA;
	public String IMEI;
}
