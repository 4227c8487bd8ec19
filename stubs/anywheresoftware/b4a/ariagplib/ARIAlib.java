// Stand-in for the ARIAlib library's connection test: the active network, from ConnectivityManager.
package anywheresoftware.b4a.ariagplib;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;

public class ARIAlib {
	// throws SecurityException, as Android does, where the app may not read the network state
	public boolean TestInterntConnection() {
		Context context = BA.applicationContext;
		if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED)
			throw new SecurityException("ACCESS_NETWORK_STATE");
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
