// Stand-in for the B4A runtime's RuntimePermissions: Android's permission check, and the request through the showing activity.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public void CheckAndRequest(BA ba, String permission) {
		BA activityBA = ba.getActivityBA();
		if (!Check(permission) && activityBA != null)
			activityBA.activity.requestPermissions(new String[] {permission}, 1);
	}
}
