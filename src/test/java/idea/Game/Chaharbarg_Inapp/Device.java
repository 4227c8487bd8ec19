package idea.Game.Chaharbarg_Inapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import anywheresoftware.b4a.BA;
import standin.StandInServer;

// The phone's part under Robolectric: the app's static state set back for a new test, its ids and permissions, and the
// services and activities that it starts, run with the main looper, its timers and the HTTP replies.
class Device {
	static final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
	static final Map<Class<?>, ActivityController<?>> activities = new HashMap<>();

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	// a new phone: the app installed, not yet run, the stand-in server up, and BA's context for calls made before any module starts
	static void reset() throws Exception {
		services.clear();
		activities.clear();
		main.processBA = null;
		main.isFirst = true;
		java.lang.reflect.Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		payment_inapp.processBA = null;
		payment_inapp.isFirst = true;
		online_news.processBA = null;
		get_price_service.processBA = null;
		BA.applicationContext = app();
		grant(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE); // granted on install
		android.provider.Settings.Secure.putString(app().getContentResolver(), "android_id", "9774d56d682e549c");
		StandInServer.start();
		StandInServer.pages.clear();
		StandInServer.paidSerials.clear();
	}

	static void grant(String... permissions) {
		shadowOf(app()).grantPermissions(permissions);
	}

	// a phone with these SIM ids (the first also its device id) and the permissions that the app asks for
	static void phone(String... slots) {
		grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
		TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId(slots[0]);
		shadowOf(tm).setPhoneCount(slots.length);
		for (int i = 0; i < slots.length; i++)
			shadowOf(tm).setImei(i, slots[i]);
	}

	static ActivityController<main> start() {
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		activities.put(main.class, c);
		return c;
	}

	// runs the phone for ms of its clock, in steps: services and activities that the app started, and HTTP replies
	static void run(long ms) throws Exception {
		for (long t = 0; t < ms; t += 10) {
			for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null;) {
				Class<?> c = Class.forName(i.getComponent().getClassName());
				ServiceController<?> s = services.get(c);
				if (s == null)
					services.put(c, s = Robolectric.buildService(c.asSubclass(Service.class), i).create());
				s.withIntent(i).startCommand(0, 1);
			}
			for (Intent i; (i = shadowOf(app()).getNextStoppedService()) != null;)
				stop(Class.forName(i.getComponent().getClassName()));
			for (Class<?> c : services.keySet().toArray(new Class<?>[0])) {
				if (shadowOf((Service) services.get(c).get()).isStoppedBySelf())
					stop(c);
			}
			long wait = System.currentTimeMillis() + 5000;
			while (!httputils2service._taskidtojob.isEmpty() && System.currentTimeMillis() < wait) {
				Thread.sleep(2);
				shadowOf(Looper.getMainLooper()).idle();
			}
			for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null;) {
				Class<?> c = i.getComponent() == null ? null : Class.forName(i.getComponent().getClassName());
				if (c != null && c.getPackage() == main.class.getPackage())
					activities.put(c, Robolectric.buildActivity(c.asSubclass(Activity.class), i).setup());
			}
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		}
	}

	private static void stop(Class<?> c) {
		ServiceController<?> s = services.remove(c);
		if (s != null)
			s.destroy();
	}
}
