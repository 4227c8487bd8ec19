package idea.Game.Chaharbarg_Inapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

// The app's start under Robolectric (see README): the stand-in server up, then main created on a phone with an IMEI
// and the permissions that the app asks for; the phone runs for -Drun=ms (3000), then the app's log and notifications
// are printed and the screen saved to target/screen.png. -Dprice=rials and -Dnews=file give the stand-in its price and news list;
// -Dtap=start_buy or rasha touches that area of the purchase screen after the run.
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Device.reset();
		StandInServer.pages.put("/DB_APPS/4barg/get_price.php", System.getProperty("price", "95000"));
		if (System.getProperty("news") != null)
			StandInServer.pages.put("/DB_APPS/all_apps/online_news.list", new String(Files.readAllBytes(Paths.get(System.getProperty("news"))), "UTF-8"));
		Device.phone("356938035643809");
		Device.start();
		Device.run(Long.parseLong(System.getProperty("run", "3000")));
		String tap = System.getProperty("tap");
		if (tap != null) {
			((android.view.ViewGroup) payment_inapp.mostCurrent._payment_box.getObject()).getChildAt(tap.equals("rasha") ? 2 : 1).performClick();
			if (org.robolectric.Shadows.shadowOf(Device.app()).peekNextStartedActivity() != null)
				System.out.println("started: " + org.robolectric.Shadows.shadowOf(Device.app()).peekNextStartedActivity());
			Device.run(1000);
			if (payment_inapp.mostCurrent._vwpayment.IsInitialized())
				System.out.println("payment page: " + org.robolectric.Shadows.shadowOf(payment_inapp.mostCurrent._vwpayment.getObject()).getLastLoadedUrl());
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("B4A"))
				System.out.println(item.msg);
		}
		for (android.app.Notification n : org.robolectric.Shadows.shadowOf((android.app.NotificationManager) Device.app().getSystemService(
				android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications())
			System.out.println("notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " / "
					+ n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) + " -> " + org.robolectric.Shadows.shadowOf(n.contentIntent).getSavedIntent());
		Activity top = (Activity) (Device.activities.containsKey(payment_inapp.class) ? Device.activities.get(payment_inapp.class) : Device.activities.get(main.class)).get();
		View screen = top.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen of " + top.getClass().getSimpleName() + " saved to target/screen.png");
	}
}
