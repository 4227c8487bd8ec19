// Stand-in for the B4A runtime's Msgbox: keeps the dialogs that are showing, so that a pausing activity closes them.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog msgbox, progressDialog;

	public static void dismiss(boolean includeProgress) {
		isDismissing = true;
		if (msgbox != null)
			msgbox.dismiss();
		msgbox = null;
		if (includeProgress && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
