/*
 * Robolectric tests of the func helpers. Each test starts from Device.reset and
 * main.initializeProcessGlobals with a plain BA, and sets the phone's ids with Device.phone. The
 * tests write marker files and check the purchase checks, phone ids, permissions, connectivity,
 * string codings, bitmap scaling and button styling.
 */
package idea.Game.Chaharbarg_Inapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

@RunWith(RobolectricTestRunner.class)
public class FuncTest {
	BA ba;

	@Before
	public void setUp() throws Exception {
		// Reset comes first because initializeProcessGlobals does nothing once processGlobalsRun
		// is set; without it, values such as main._uniqueid would carry over between tests.
		Device.reset();
		main.initializeProcessGlobals();
		// A BA with no activity is enough for helpers that need only a context; the
		// permission-request test uses the activity's BA instead.
		ba = new BA(Device.app(), null, null, "idea.Game.Chaharbarg_Inapp", "test");
	}

	void write(String dir, String file, String text) throws Exception {
		Common.File.WriteString(dir, file, text);
	}

	void unreadableImei() {
		// Takes READ_PHONE_STATE away from the telephony shadow so the IMEI can't be read, the
		// starting point of the two unreadable-IMEI tests.
		shadowOf((TelephonyManager) Device.app().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
	}

	/**
	 * check.bal in the internal folder holds a coded id. The coding of 111 matches the phone's
	 * IMEI 111 and passes, the coding of 999 fails, and no file at all fails.
	 */
	@Test
	public void checkBuyIsTrueOnlyWhereCheckBalHoldsThisPhonesCodedId() throws Exception {
		Device.phone("111");
		assertFalse(func._check_buy(ba));
		write(Common.File.getDirInternal(), "check.bal", func._coders(ba, "111"));
		assertTrue(func._check_buy(ba));
		write(Common.File.getDirInternal(), "check.bal", func._coders(ba, "999"));
		assertFalse(func._check_buy(ba));
	}

	/**
	 * With two SIMs, the coding of either IMEI passes, and a file named check1.rs is accepted in
	 * place of check.bal.
	 */
	@Test
	public void checkBuyTakesEitherSimAndCheck1rs() throws Exception {
		Device.phone("111", "222");
		write(Common.File.getDirInternal(), "check1.rs", func._coders(ba, "222"));
		assertTrue(func._check_buy(ba));
		write(Common.File.getDirInternal(), "check1.rs", func._coders(ba, "111"));
		assertTrue(func._check_buy(ba));
	}

	/**
	 * Once main._uniqueid is set, it replaces the IMEI in the check: the coded 111 now fails and
	 * the value of _get_uniqueid passes.
	 */
	@Test
	public void checkBuyTakesTheUniqueIdWhereOneIsSet() throws Exception {
		Device.phone("111");
		main._uniqueid = "a1b2";
		write(Common.File.getDirInternal(), "check.bal", func._coders(ba, "111"));
		assertFalse(func._check_buy(ba));
		write(Common.File.getDirInternal(), "check.bal", func._get_uniqueid(ba));
		assertTrue(func._check_buy(ba));
	}

	/**
	 * _check_version reads check.bal from android/data_apps on external storage, not from the
	 * internal folder, and its first call creates that folder.
	 */
	@Test
	public void checkVersionMakesItsFolderAndReadsItsCheckBal() throws Exception {
		Device.phone("111");
		assertFalse(func._check_version(ba));
		assertTrue(new java.io.File(Common.File.getDirRootExternal(), "android/data_apps").isDirectory());
		write(Common.File.getDirRootExternal(), "android/data_apps/check.bal", func._get_device_id(ba));
		assertTrue(func._check_version(ba));
	}

	static java.util.List<Object> ids(List list) {
		return list.getObject();
	}

	/**
	 * _getdualsim lists both IMEIs and gives Imei2IsNull for a second slot that repeats the first
	 * or is absent. _device_id is the first IMEI, and _get_device_id is its coding.
	 * _get_model_product_sdk has no spaces and ends with 35.
	 */
	@Test
	public void phoneIds() throws Exception {
		Device.phone("111", "222");
		assertEquals(java.util.Arrays.asList("111", "222"), ids(func._getdualsim(ba)));
		assertEquals("111", func._device_id(ba));
		assertEquals(func._coders(ba, "111"), func._get_device_id(ba));
		Device.phone("111", "111");
		assertEquals(java.util.Arrays.asList("111", "Imei2IsNull"), ids(func._getdualsim(ba)));
		Device.phone("333");
		assertEquals(java.util.Arrays.asList("333", "Imei2IsNull"), ids(func._getdualsim(ba)));
		assertFalse(func._get_model_product_sdk(ba).contains(" "));
		assertTrue(func._get_model_product_sdk(ba).endsWith("35"));
	}

	/**
	 * Without a readable IMEI but with a unique id, _device_id gives the placeholder Imei1IsNull
	 * and the process keeps running.
	 */
	@Test
	public void anUnreadableImeiStandsAsImei1IsNullWhereTheUniqueIdIsSet() throws Exception {
		Device.phone("111");
		unreadableImei();
		main._uniqueid = "a1b2";
		assertEquals("Imei1IsNull", func._device_id(ba));
		assertEquals(func._coders(ba, "Imei1IsNull"), func._get_device_id(ba));
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	/**
	 * With neither a readable IMEI nor a unique id, a dialog is shown and the process is killed.
	 */
	@Test
	public void anUnreadableImeiWithoutUniqueIdEndsTheAppWithTheErrorDialog() throws Exception {
		Device.phone("111");
		unreadableImei();
		func._device_id(ba);
		assertNotNull(ShadowDialog.getLatestDialog());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	/**
	 * With the permissions granted, all three checks pass, and the file 1.cz on external storage
	 * is gone afterwards.
	 */
	@Test
	public void permissionsAreTrueWhereGranted() throws Exception {
		Device.phone("111");
		write(Common.File.getDirRootExternal(), "1.cz", "x");
		assertTrue(func._permissions1(ba));
		assertTrue(func._permissions11(ba));
		assertTrue(func._permissions2(ba));
		assertFalse(Common.File.Exists(Common.File.getDirRootExternal(), "1.cz"));
	}

	/**
	 * Runs the real main so the checks have an activity. With no permissions granted,
	 * _permissions1 shows an alert with the expected title and requests WRITE_EXTERNAL_STORAGE,
	 * and _permissions11 requests ACCESS_COARSE_LOCATION. _permissions2 is false even with the
	 * plain BA.
	 */
	@Test
	public void missingPermissionsAreExplainedAndRequested() throws Exception {
		Activity shown = Device.start().get();
		Device.run(20);
		assertFalse(func._permissions1(main.mostCurrent.activityBA));
		assertEquals("\u0646\u06cc\u0627\u0632 \u0628\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(shown).getLastRequestedPermission().requestedPermissions[0]);
		assertFalse(func._permissions11(main.mostCurrent.activityBA));
		assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(shown).getLastRequestedPermission().requestedPermissions[0]);
		assertFalse(func._permissions2(ba));
	}

	/**
	 * The check is true by default and false with no active network. With ACCESS_NETWORK_STATE
	 * denied, the telephony data state decides, and here it is disconnected.
	 */
	@Test
	public void isConnectedFollowsTheActiveNetworkAndFallsBackToTheDataState() throws Exception {
		assertTrue(func._isconnected(ba));
		shadowOf((ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(func._isconnected(ba));
		shadowOf(Device.app()).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		shadowOf((TelephonyManager) Device.app().getSystemService(Context.TELEPHONY_SERVICE)).setDataState(TelephonyManager.DATA_DISCONNECTED);
		assertFalse(func._isconnected(ba));
	}

	/**
	 * Fixed pairs pin the codings. _encoders turns "A" into one character and _coders reverses it,
	 * and a 15-digit IMEI survives the round trip. _get_string and _set_string undo each other.
	 * _mid("hello", 2, 3) takes three characters counting from 1. _get_rnd_link is the current
	 * year followed by digits.
	 */
	@Test
	public void codingsRoundTrip() throws Exception {
		assertEquals("\u0138", func._encoders(ba, "A"));
		assertEquals("A", func._coders(ba, "\u0138"));
		assertEquals("356938035643809", func._coders(ba, func._encoders(ba, "356938035643809")));
		assertEquals("\u0130\u0139", func._get_string(ba, "AB"));
		assertEquals("salam 123", func._set_string(ba, func._get_string(ba, "salam 123")));
		assertEquals("ell", func._mid(ba, "hello", 2, 3));
		assertTrue(func._get_rnd_link(ba).matches(DateTime.GetYear(DateTime.getNow()) + "\\d+"));
	}

	/**
	 * A mutable bitmap filled with one color, so pixels inside and outside a scaled copy are easy
	 * to tell apart.
	 */
	static BitmapWrapper bitmap(int width, int height, int color) {
		BitmapWrapper b = new BitmapWrapper();
		b.InitializeMutable(width, height);
		b.getObject().eraseColor(color);
		return b;
	}

	/**
	 * Scaling 100 by 60 by 0.5 gives a 50 by 30 image centred on a transparent 100 by 60 canvas,
	 * covering x 25 to 74 and y 15 to 44. So 26,16 and 74,44 are red, while x 23 and 76 and y 13
	 * and 46 are clear. _setheight for a width of 50 keeps the 5:3 ratio, giving 30, and _setwidth
	 * for a height of 30 gives 50.
	 */
	@Test
	public void resizeBitmapCentresTheScaledImageOnACanvasOfTheOriginalSize() throws Exception {
		Bitmap scaled = func._resize_bitmap(ba, bitmap(100, 60, Color.RED), 0.5f).getObject();
		assertEquals(100, scaled.getWidth());
		assertEquals(60, scaled.getHeight());
		assertEquals(Color.RED, scaled.getPixel(26, 16));
		assertEquals(Color.RED, scaled.getPixel(74, 44));
		assertEquals(0, scaled.getPixel(23, 30));
		assertEquals(0, scaled.getPixel(76, 30));
		assertEquals(0, scaled.getPixel(50, 13));
		assertEquals(0, scaled.getPixel(50, 46));
		assertEquals(30.0, func._setheight(ba, bitmap(100, 60, 0), 50), 0);
		assertEquals(50.0, func._setwidth(ba, bitmap(100, 60, 0), 30), 0);
	}

	/**
	 * The background is a state list: the normal bitmap when idle, the pressed bitmap while
	 * pressed, and the normal bitmap again when disabled.
	 */
	@Test
	public void buttonStyleShowsTheNormalImageUnlessPressedAndWhenDisabled() throws Exception {
		BitmapWrapper normal = bitmap(4, 4, Color.GREEN), pressed = bitmap(4, 4, Color.BLUE);
		ButtonWrapper button = new ButtonWrapper();
		button.setObject(new Button(Device.app()));
		func._btn_style(ba, button, normal, pressed);
		Button b = button.getObject();
		assertSame(normal.getObject(), ((BitmapDrawable) b.getBackground().getCurrent()).getBitmap());
		b.setPressed(true);
		assertSame(pressed.getObject(), ((BitmapDrawable) b.getBackground().getCurrent()).getBitmap());
		b.setPressed(false);
		b.setEnabled(false);
		assertSame(normal.getObject(), ((BitmapDrawable) b.getBackground().getCurrent()).getBitmap());
	}
}
