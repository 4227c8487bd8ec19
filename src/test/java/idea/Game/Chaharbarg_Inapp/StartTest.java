package idea.Game.Chaharbarg_Inapp;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	static final String IMEI = "356938035643809";

	@Before
	public void setUp() throws Exception {
		Device.reset();
		Device.phone(IMEI);
		// The purchase-screen test expects this price back as "9,500", which is 95000 divided by
		// ten and grouped by thousands.
		StandInServer.pages.put("/DB_APPS/4barg/get_price.php", "95000");
	}

	@Test
	public void startRunsTheServicesAndOpensThePurchaseScreenOnAPhoneThatHasNotBought() throws Exception {
		Device.start();
		Device.run(20);
		assertNotNull(online_news.processBA);
		assertNotNull(get_price_service.processBA);
		assertTrue(Device.activities.containsKey(payment_inapp.class));
	}

	@Test
	public void startOpensNoPurchaseScreenWhereCheckBalHoldsThisPhonesCodedId() throws Exception {
		// The test writes func._coders' result for this IMEI into check.bal, then expects that 500
		// ms of running opens no payment_inapp.
		Common.File.WriteString(Common.File.getDirInternal(), "check.bal", func._coders(null, IMEI));
		Device.start();
		Device.run(500);
		assertFalse(Device.activities.containsKey(payment_inapp.class));
	}

	/**
	 * Walks the tree depth first and adds each TextView's text before its children's. For a view
	 * that is not a ViewGroup the loop ends at once.
	 */
	static List<String> texts(View v, List<String> found) {
		if (v instanceof TextView)
			found.add(((TextView) v).getText().toString());
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			texts(((ViewGroup) v).getChildAt(i), found);
		return found;
	}

	@Test
	public void purchaseScreenShowsTheTitleAndThePriceInTomanAlsoOnTheNextLaunchInTheSameProcess() throws Exception {
		Device.start();
		Device.run(500);
		List<String> shown = texts(payment_inapp.mostCurrent._payment_box.getObject(), new ArrayList<String>());
		assertTrue(shown.contains(" \u0646\u0633\u062e\u0647 \u0646\u0627\u0645\u062d\u062f\u0648\u062f \u0686\u0647\u0627\u0631 \u0628\u0631\u06af"));
		assertTrue(shown.contains("9,500  \u062a\u0648\u0645\u0627\u0646"));
		// Both activities are removed from the map and destroyed without calling Device.reset, so
		// the second start builds new ones while the process's static fields remain.
		Device.activities.remove(payment_inapp.class).pause().stop().destroy();
		Device.activities.remove(main.class).pause().stop().destroy();
		Device.start();
		Device.run(500);
		shown = texts(payment_inapp.mostCurrent._payment_box.getObject(), new ArrayList<String>());
		assertTrue(shown.contains("9,500  \u062a\u0648\u0645\u0627\u0646"));
	}
}
