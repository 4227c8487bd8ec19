package idea.Game.Chaharbarg_Inapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import standin.StandInServer;
import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	/**
	 * The phone's only IMEI, expected verbatim as serialPH in the payment address.
	 */
	static final String IMEI = "356938035643809";
	static final String PAGES = "http://www.payment-host.example/DB_APPS/4barg/";
	ActivityController<?> screen;

	@Before
	public void setUp() throws Exception {
		Device.reset();
		Device.phone(IMEI);
		StandInServer.pages.put("/DB_APPS/4barg/get_price.php", "95000");
		Device.start();
		// 100 ms is enough for main's create to start get_price_service, for its download to
		// finish and for payment_inapp to open.
		Device.run(100);
		screen = Device.activities.get(payment_inapp.class);
	}

	Activity activity() {
		return (Activity) screen.get();
	}

	/**
	 * Clears the active network, which makes func._isconnected report no connection.
	 */
	void offline() {
		shadowOf((ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	// the touch areas: 1 start_buy, 2 rasha
	void tap(int view) {
		((ViewGroup) payment_inapp.mostCurrent._payment_box.getObject()).getChildAt(view).performClick();
	}

	/**
	 * The run lets the events and timers started by the tap take place.
	 */
	void click(int view) throws Exception {
		tap(view);
		Device.run(20);
	}

	WebView web() {
		return payment_inapp.mostCurrent._vwpayment.getObject();
	}

	WebViewClient client() {
		return shadowOf(web()).getWebViewClient();
	}

	// the user's answer to the next dialog, posted before it opens
	static void answerYes() {
		// Posted to the main handler, so it runs during the next looper idle, after the action has
		// opened its dialog.
		BA.handler.post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
	}

	/**
	 * A finished purchase shows in the given _state and in the activity finishing.
	 */
	void finishedWith(String state) {
		assertEquals(state, payment_inapp._state);
		assertTrue(activity().isFinishing());
	}

	static String page(String name) throws Exception {
		try (InputStream in = new URL(PAGES + name).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/**
	 * Offline, the buy area shows a toast and leaves the purchase box visible.
	 */
	@Test
	public void buyOfflineShowsAToast() throws Exception {
		offline();
		click(1);
		assertEquals("\u0628\u0631\u0627\u06cc \u062e\u0631\u06cc\u062f \u0646\u0633\u062e\u0647 \u0627\u0635\u0644\u06cc \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u062a\u0635\u0644 \u0634\u0648\u06cc\u062f!", ShadowToast.getTextOfLatestToast());
		assertTrue(payment_inapp.mostCurrent._payment_box.getVisible());
	}

	/**
	 * The payment address carries the price from get_price.php, the package, the IMEI, the market
	 * and a random part, and a progress dialog shows while it loads. Once _uniqueid is set, it
	 * replaces the IMEI.
	 */
	@Test
	public void buyLoadsThePaymentPageWithThePhonesIdAndTheMarket() throws Exception {
		click(1);
		assertFalse(payment_inapp.mostCurrent._payment_box.getVisible());
		assertTrue(shadowOf(web()).getLastLoadedUrl().startsWith(PAGES + "send200.php?cost=95000&app=idea.Game.Chaharbarg_Inapp&serialPH=" + IMEI + "&market=Idea&rnd="));
		assertTrue(shadowOf(web()).getJavascriptInterface("B4A") instanceof DefaultJavascriptInterface);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
		main._uniqueid = "a1b2";
		click(1);
		assertTrue(shadowOf(web()).getLastLoadedUrl().contains("&serialPH=a1b2&market=Idea&"));
	}

	/**
	 * While online, 1000 ms leaves _state empty; after going offline, the timer ends the purchase
	 * with error buy within 1100 ms.
	 */
	@Test
	public void theConnectionTimerEndsThePurchaseWhenTheConnectionGoes() throws Exception {
		click(1);
		Device.run(1000);
		assertEquals("", payment_inapp._state);
		offline();
		Device.run(1100);
		finishedWith("error buy");
	}

	/**
	 * Each finished page before the result updates the status label and counts in _page_change,
	 * but with the PlayStore market the Verify page leaves the label unchanged. Loading get.php
	 * hides the web view and has it send its HTML to processHTML through the B4A interface. A
	 * reply without a payment ends in error buy.
	 */
	@Test
	public void pageEventsShowTheAddressAndHandTheResultPageToProcessHtml() throws Exception {
		click(1);
		assertFalse(client().shouldOverrideUrlLoading(web(), "https://www.zarinpal.com/pg/StartPay/1"));
		client().onPageFinished(web(), "https://www.zarinpal.com/pg/StartPay/1");
		Device.run(20);
		assertEquals("https://www.zarinpal.com/pg/StartPay/1", payment_inapp.mostCurrent._statusbar_lbl.getObject().getText().toString());
		assertEquals(1, payment_inapp._page_change);
		main._market = "PlayStore";
		client().onPageFinished(web(), "https://www.zarinpal.com/pg/Verify/1");
		Device.run(20);
		assertEquals("https://www.zarinpal.com/pg/StartPay/1", payment_inapp.mostCurrent._statusbar_lbl.getObject().getText().toString());
		client().shouldOverrideUrlLoading(web(), PAGES + "get.php");
		assertFalse(payment_inapp.mostCurrent._vwpayment.getVisible());
		client().onPageFinished(web(), PAGES + "get.php");
		Device.run(20);
		assertEquals("B4A.CallSub('processHTML', true, document.documentElement.outerHTML)", shadowOf(web()).getLastEvaluatedJavascript());
		assertTrue(payment_inapp.mostCurrent._check_payment_of_server.IsInitialized());
		((DefaultJavascriptInterface) shadowOf(web()).getJavascriptInterface("B4A")).CallSub("processHTML", true, page("get.php"));
		Device.run(20);
		finishedWith("error buy");
	}

	/**
	 * The web client cancels a page with an SSL error and logs the error's name under the B4A tag.
	 */
	@Test
	public void anSslErrorIsLoggedAndCancelled() throws Exception {
		click(1);
		boolean[] cancelled = {false};
		client().onReceivedSslError(web(), new android.webkit.SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, PAGES));
		assertTrue(cancelled[0]);
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("SSL_UNTRUSTED")));
	}

	/**
	 * payid=1| in the result page records the purchase at once, so _check_buy turns true.
	 */
	@Test
	public void processHtmlWithPayid1RecordsThePurchase() throws Exception {
		click(1);
		payment_inapp._processhtml("<html><body>payid=1|</body></html>");
		finishedWith("accepted this buy");
		assertTrue(func._check_buy(payment_inapp.mostCurrent.activityBA));
	}

	@Test
	public void processHtmlWithoutPayidAsksTheServerWhichAnswersUnpaid() throws Exception {
		click(1);
		payment_inapp._processhtml("<html><body>please wait</body></html>");
		Device.run(20);
		finishedWith("error buy");
		assertFalse(func._check_buy(payment_inapp.mostCurrent.activityBA));
	}

	/**
	 * With the IMEI listed as paid, the server check started after get.php accepts the purchase
	 * within 6100 ms of phone time.
	 */
	@Test
	public void theServerCheckAcceptsASerialRecordedAsPaid() throws Exception {
		StandInServer.paidSerials.add(IMEI);
		click(1);
		client().onPageFinished(web(), PAGES + "get.php");
		Device.run(6100);
		finishedWith("accepted this buy");
		assertTrue(func._check_buy(payment_inapp.mostCurrent.activityBA));
	}

	/**
	 * When the server request fails, the purchase ends in dont get result.
	 */
	@Test
	public void aFailedServerRequestEndsWithDontGetResult() throws Exception {
		click(1);
		System.setProperty("http.proxyPort", "1");
		payment_inapp._request_payment();
		Device.run(20);
		finishedWith("dont get result");
	}

	/**
	 * The feedback area first starts a send intent to the support address. When checkActivities
	 * makes an unresolved intent fail, a dialog shows instead, and offline a toast is shown.
	 */
	@Test
	public void feedbackSendsAnEmailOrSaysWhyNot() throws Exception {
		tap(2);
		Intent mail = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		shadowOf(Device.app()).checkActivities(true);
		tap(2);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		offline();
		tap(2);
		assertEquals("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u0627\u06cc\u0646 \u0628\u062e\u0634 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u062a\u0635\u0644 \u0634\u0648\u06cc\u062f!", ShadowToast.getTextOfLatestToast());
	}

	// the back key, and the user's yes to each of the next dialogs
	void back(int yes) throws Exception {
		activity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The answers are queued before the run, so each one fires once its dialog is up.
		for (int i = 0; i < yes; i++)
			answerYes();
		Device.run(20);
	}

	/**
	 * On the purchase box, back closes the screen without a dialog.
	 */
	@Test
	public void backOnThePurchaseBoxClosesTheScreen() throws Exception {
		back(0);
		assertTrue(activity().isFinishing());
	}

	/**
	 * From page 3 onward, back asks once, and the screen closes with dont get result.
	 */
	@Test
	public void backLateInAPaymentAsksOnceAndWaitsForTheResult() throws Exception {
		click(1);
		payment_inapp._page_change = 3;
		back(1);
		finishedWith("dont get result");
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("\u0627\u06af\u0631 \u06af\u0632\u06cc\u0646\u0647"));
	}

	/**
	 * Early in a payment, back shows a question, and yes sets error buy.
	 */
	@Test
	public void backEarlyInAPaymentAsksWhetherToCancel() throws Exception {
		click(1);
		back(1);
		assertEquals("\u0622\u06cc\u0627 \u0627\u0632 \u062e\u0631\u06cc\u062f \u0646\u0633\u062e\u0647 \u0646\u0627\u0645\u062d\u062f\u0648\u062f \u0645\u0646\u0635\u0631\u0641 \u0634\u062f\u06cc\u062f \u061f", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("error buy", payment_inapp._state);
	}

	/**
	 * With _show_wait_box set, resuming sets _run and shows the progress dialog again; pausing
	 * while finishing clears _run.
	 */
	@Test
	public void pauseAndResume() throws Exception {
		payment_inapp._show_wait_box = true;
		screen.pause().resume();
		Device.run(20);
		assertTrue(payment_inapp._run);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
		activity().finish();
		screen.pause();
		assertFalse(payment_inapp._run);
	}
}
