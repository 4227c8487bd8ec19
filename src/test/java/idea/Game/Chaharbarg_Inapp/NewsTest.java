package idea.Game.Chaharbarg_Inapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	static final String LIST = "/DB_APPS/all_apps/online_news.list";
	NotificationManager manager;
	ShadowNotificationManager notifications;

	@Before
	public void setUp() throws Exception {
		Device.reset();
		// The news service works under Android/Data_Apps on external storage, where newHour also
		// deletes its time file.
		Device.grant(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		manager = (NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE);
		notifications = shadowOf(manager);
	}

	@After
	public void tearDown() {
		// One test switches the default locale to Persian, so it is set back for the tests that
		// follow.
		Locale.setDefault(Locale.US);
	}

	void news(String id, String title, String packageName) {
		StandInServer.pages.put(LIST, id + "\n" + title + "\nA new table is open.\nhttp://www.news-host.example/" + id + "\n" + packageName + "\n");
	}

	// starts online_news as a broadcast or main would, and runs the phone until it has stopped
	void startNews() throws Exception {
		Device.app().startService(new Intent(Device.app(), online_news.class));
		Device.run(50);
		// online_news stops itself after its download, and Device.run destroys it, so it must be
		// gone after 50 ms.
		assertFalse(Device.services.containsKey(online_news.class));
	}

	void newHour() throws Exception {
		Common.File.Delete(Common.File.getDirRootExternal(), "Android/Data_Apps/Date_Time.req");
	}

	/**
	 * Starting main also starts online_news on the first create. Entry 7 for this package becomes
	 * notification 1, with the news icon, sound, auto cancel and a view intent for its link.
	 */
	@Test
	public void startDownloadsTheNewsAndNotifiesIt() throws Exception {
		news("7", "New table", "idea.Game.Chaharbarg_Inapp");
		Device.start();
		Device.run(100);
		Notification n = notifications.getNotification(1);
		assertEquals("New table", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("A new table is open.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.news, n.getSmallIcon().getResId());
		assertTrue((n.defaults & Notification.DEFAULT_SOUND) != 0);
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse("http://www.news-host.example/7"), open.getData());
		assertFalse(Device.services.containsKey(online_news.class));
	}

	/**
	 * Id 8 is notified once. Within the same hour, id 9 is held back. In a new hour the stored id
	 * 8 is not repeated, and in a later hour id 9 is notified.
	 */
	@Test
	public void newsForAllPackagesIsNotifiedOnceAndAtMostOnceAnHour() throws Exception {
		news("8", "For all", "All Packages");
		startNews();
		assertEquals(1, notifications.size());
		manager.cancelAll();
		news("9", "Later news", "All Packages");
		startNews();
		assertEquals(0, notifications.size());
		news("8", "For all", "All Packages");
		newHour();
		startNews();
		assertEquals(0, notifications.size());
		news("9", "Later news", "All Packages");
		newHour();
		startNews();
		assertEquals(1, notifications.size());
	}

	/**
	 * Each case posts nothing: another game's package, a title of 0, a file link, and an empty
	 * server with no list page.
	 */
	@Test
	public void nothingIsNotifiedForAnotherPackageATitleOf0ALinkOffTheWebOrAFailedDownload() throws Exception {
		news("10", "Other game", "idea.Game.Other");
		startNews();
		newHour();
		news("11", "0", "All Packages");
		startNews();
		newHour();
		StandInServer.pages.put(LIST, "12\nLocal file\nA file on the phone.\nfile:///sdcard/Android/Data_Apps/news.db\nAll Packages\n");
		startNews();
		newHour();
		StandInServer.pages.clear();
		startNews();
		assertEquals(0, notifications.size());
	}

	/**
	 * _set_time_pos returns the current hour both in the default locale and under Persian, where
	 * DateTime.Time prints the Persian digits that the pattern matches.
	 */
	@Test
	public void setTimePosIsTheHourInAsciiOrPersianDigits() throws Exception {
		main.initializeProcessGlobals();
		online_news.processBA = new anywheresoftware.b4a.BA(Device.app(), null, null, "idea.Game.Chaharbarg_Inapp", "online_news");
		int hour = DateTime.GetHour(DateTime.getNow());
		assertEquals(hour, online_news._set_time_pos());
		Locale.setDefault(new Locale("fa", "IR"));
		assertTrue(DateTime.Time(DateTime.getNow()).matches("[\u06f0-\u06f9]{2}:.*"));
		assertEquals(hour, online_news._set_time_pos());
	}

	/**
	 * The receiver only has to start the service, so the started intent is checked without running
	 * the service.
	 */
	@Test
	public void aBroadcastToTheReceiverStartsTheNewsService() throws Exception {
		Device.app().sendBroadcast(new Intent(Device.app(), online_news.online_news_BR.class));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(online_news.class.getName(), shadowOf(Device.app()).getNextStartedService().getComponent().getClassName());
	}
}
