// Stand-in for the Imei library: the IMEI of each SIM slot, from TelephonyManager.
package com.reza.sh.imei;

import android.content.Context;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Imei {
	private TelephonyManager telephony;

	public void inintialize(BA ba) {
		telephony = (TelephonyManager) ba.context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public boolean isDualSIM() {
		return telephony.getPhoneCount() > 1;
	}

	public String getimeiSIM1() {
		return telephony.getImei(0);
	}

	public String getimeiSIM2() {
		return telephony.getImei(1);
	}
}
