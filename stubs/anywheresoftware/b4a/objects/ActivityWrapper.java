// Stand-in for the B4A runtime's ActivityWrapper: the activity's own BALayout, as a panel.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		innerInitialize(ba, eventName, ba.vg);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		innerInitialize(ba, eventName, ba.vg);
	}

	public void Finish() {
		ba.activity.finish();
	}
}
