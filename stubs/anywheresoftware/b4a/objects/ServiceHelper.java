// Stand-in for the B4A runtime's ServiceHelper. This app has no Starter service, so no module waits for one:
// a service starts at once, and the intent that started it is handed to Service_Start.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}

	public static class StarterHelper {
		public static boolean startFromServiceCreate(BA ba, boolean waitForStarter) {
			return true;
		}

		public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean waitForStarter) {
			return true;
		}

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable runnable) {
			BA.handler.post(runnable);
		}

		public static void removeWaitForLayout() {
		}

		// the intent that a receiver handed on, or else the service's own
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(inner != null ? inner : intent);
			return iw;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
			context.startService(intent);
		}
	}
}
