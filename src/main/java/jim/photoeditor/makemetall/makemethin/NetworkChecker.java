/*
 * Reports whether the device has an active network that is both available and connected, asking
 * ConnectivityManager through one shared static instance.
 */
package jim.photoeditor.makemetall.makemethin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker
{
	static Context appContext;
	private static NetworkChecker instance = new NetworkChecker();
	ConnectivityManager connectivityManager;

	/**
	 * Holds the last result; if a check throws, this earlier value is returned, false before any
	 * check succeeds.
	 */
	boolean connected = false;

	public static NetworkChecker getInstance(Context context)
	{
		appContext = context;
		return instance;
	}

	public boolean isNetworkAvailable(Context appContext)
	{
		NetworkInfo info;
		try
		{
			connectivityManager = (ConnectivityManager) appContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = connectivityManager.getActiveNetworkInfo();

			// No active network, a null info, gives false.
			connected = info != null && info.isAvailable() && info.isConnected();

		} catch (Exception e)
		{
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
		return connected;
	}
}
