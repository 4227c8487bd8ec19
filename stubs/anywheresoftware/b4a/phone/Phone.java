// Stand-in for the B4A Phone library: the phone's build, data state, settings and ids (TelephonyManager), and e-mail intents.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
	private static TelephonyManager telephony() {
		return (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getProduct() {
		return Build.PRODUCT;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public String GetDataState() {
		switch (telephony().getDataState()) {
			case TelephonyManager.DATA_CONNECTED:
				return "CONNECTED";
			case TelephonyManager.DATA_CONNECTING:
				return "CONNECTING";
			case TelephonyManager.DATA_SUSPENDED:
				return "SUSPENDED";
			default:
				return "DISCONNECTED";
		}
	}

	public String GetSettings(String setting) {
		return android.provider.Settings.Secure.getString(BA.applicationContext.getContentResolver(), setting);
	}

	public static class PhoneId {
		// throws SecurityException where the app may not read it
		public static String GetDeviceId() {
			return telephony().getDeviceId();
		}
	}

	public static class Email {
		public String Subject = "";
		public final anywheresoftware.b4a.objects.collections.List To = new anywheresoftware.b4a.objects.collections.List();

		public Email() {
			To.Initialize();
		}

		/**
		 * Only To and Subject go into the intent in this stub, unlike B4A's Email, which also
		 * carries Body, CC, BCC and Attachments.
		 */
		public Object GetIntent() {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, To.getObject().toArray(new String[0]));
			i.putExtra(Intent.EXTRA_SUBJECT, Subject);
			return i;
		}
	}
}
