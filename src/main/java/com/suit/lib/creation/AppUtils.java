/*
 * Static helpers and shared state: a screen height read once, the last save name, and the network
 * check for ads.
 */
package com.suit.lib.creation;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppUtils
{
	/**
	 * Read from system resources when the class loads, so it does not change afterwards, on
	 * rotation for example.
	 */
	public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
	public static String saveFileName;

	/**
	 * Ads are shown only while the device has an active, connected network.
	 */
	public static boolean canShowAds(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no network, which counts as offline.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
