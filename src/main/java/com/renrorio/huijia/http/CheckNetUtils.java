/*
 * Reports whether the device has a usable active network and, on operator WAP access points,
 * records which proxy host to use in GlobalParams. checkNet reads the active NetworkInfo from
 * ConnectivityManager. It returns false only when the service, the active network or its
 * availability is missing, and true in every other case. The APN name and the default proxy host
 * decide only the GlobalParams side effect. The two private helpers ask separately whether the
 * mobile or the Wi-Fi network is connected.
 */
package com.renrorio.huijia.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.renrorio.huijia.GlobalParams;

public class CheckNetUtils {
	public static int CMWAP_INT = 1;
	public static int NET_INT = 2;
	public static int WIFI_INT = 3;
	public static int NONET_INT = 4;
	public static int CTWAP_INT = 5;
	public static final byte PROXY_TYPE_CM = 0;
	public static final byte PROXY_TYPE_CT = 1;

	// ctnet，电信主要功能接入点。
	// ctwap，电信wap接入点。
	// cmnet，移动互联网接入点。
	// cmwap，移动梦网业务接入点。路由：10.0.0.172
	// uninet：联通无线接入点。
	// uniwap：联通无线wap接入点。
	// 3gwap：联通3g wap接入点。
	// 3gnet 联通3g接上网络
	public static String APN_TYPE_CTNET = "ctnet";
	public static String APN_TYPE_CTWAP = "ctwap";
	public static String APN_TYPE_CMNET = "cmnet";
	public static String APN_TYPE_CMWAP = "cmwap";
	public static String APN_TYPE_UNINET = "uninet";
	public static String APN_TYPE_UNIWAP = "uniwap";
	public static String APN_TYPE_3GNET = "3gnet";
	public static String APN_TYPE_3GWAP = "3gwap";

	/**
	 * Proxy hosts of the two operator WAP access points; checkNet compares the system default
	 * proxy with the CT value and copies one of these two into GlobalParams.
	 */
	public static final String PROXY_CM_WAP = "10.0.0.172";
	public static final String PROXY_CT_WAP = "10.0.0.200";

	public static boolean checkNet(Context context) {
		ConnectivityManager conn = null;
		// A failure getting the service leaves conn null, and the next check turns that into false
		// instead of an exception.
		try {
			conn = (ConnectivityManager) (context
					.getSystemService(Context.CONNECTIVITY_SERVICE));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (conn == null) {
			return false;
		} else {
			NetworkInfo info = conn.getActiveNetworkInfo();
			if (info == null) {
				return false;
			} else {
				boolean isAvalible = info.isAvailable();
				if (!isAvalible) {
					return false;
				} else {
					final int TYPE = info.getType();
					// On mobile networks the extra info carries the APN name, e.g. " cmnet "
					// trimmed to "cmnet"; it can be null, hence the null guards below.
					String APN_TYPE = info.getExtraInfo();

					if (APN_TYPE != null) {
						APN_TYPE = APN_TYPE.trim();
					}

					if (TYPE == ConnectivityManager.TYPE_WIFI) {
						return true;
					} else if (APN_TYPE != null
							&& (APN_TYPE_3GNET.equalsIgnoreCase(APN_TYPE)
									|| APN_TYPE_UNINET
											.equalsIgnoreCase(APN_TYPE)
									|| APN_TYPE_CTNET
											.equalsIgnoreCase(APN_TYPE) || APN_TYPE_CMNET
										.equalsIgnoreCase(APN_TYPE))) {
						return true;
					} else {
						// Reached for non-Wi-Fi links whose APN is not one of the four direct-net
						// names, such as cmwap or ctwap. A non-empty default proxy equal to the CT
						// host is stored in GlobalParams.PROXY_CT_WAP; any other non-empty host
						// stores the CM value instead. Both paths, and an empty or null proxy,
						// still end in true.
						String M_APN_PROXY = Proxy.getDefaultHost();

						if (M_APN_PROXY != null
								&& !(M_APN_PROXY.equals(""))) {
							if (PROXY_CT_WAP.equals(M_APN_PROXY)) {
								GlobalParams.PROXY_CT_WAP = PROXY_CT_WAP;
								return true;
							} else {
								GlobalParams.PROXY_CM_WAP = PROXY_CM_WAP;
								return true;
							}
						}
					}
					return true;
				}
			}
		}
	}

	/**
	 * True only when a mobile NetworkInfo exists and is connected, whichever network is currently
	 * active.
	 */
	private static boolean checkApnNet(Context context) {
		ConnectivityManager conn = (ConnectivityManager) (context
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo mNetworkInfo = conn
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mNetworkInfo != null) {
			return mNetworkInfo.isConnected();
		} else {
			return false;
		}
	}

	/**
	 * The same check for the Wi-Fi network.
	 */
	private static boolean checkWifiNet(Context context) {
		ConnectivityManager conn = (ConnectivityManager) (context
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo mNetworkInfo = conn
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mNetworkInfo != null) {
			return mNetworkInfo.isConnected();
		} else {
			return false;
		}
	}
}
