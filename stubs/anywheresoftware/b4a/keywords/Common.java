// Stand-in for the B4A runtime's Common: the keywords that the app's modules call, on Android's own API.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
	public static final File File = new File();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	private static final java.util.Random random = new java.util.Random();

	public static class Application {
		public static String getLabelName() {
			return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
		}

		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	public static class Colors {
		public static final int Black = android.graphics.Color.BLACK;
		public static final int Red = android.graphics.Color.RED;
		public static final int White = android.graphics.Color.WHITE;

		public static int ARGB(int alpha, int red, int green, int blue) {
			return android.graphics.Color.argb(alpha, red, green, blue);
		}

		public static int RGB(int red, int green, int blue) {
			return android.graphics.Color.rgb(red, green, blue);
		}
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static class Gravity {
		public static final int BOTTOM = android.view.Gravity.BOTTOM;
		public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
		public static final int FILL = android.view.Gravity.FILL;
		public static final int LEFT = android.view.Gravity.LEFT;
		public static final int RIGHT = android.view.Gravity.RIGHT;
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return java.util.regex.Pattern.compile(pattern).split(text);
		}
	}

	public static int Asc(char c) {
		return c;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	// a random integer from min (included) to max (excluded)
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat format = java.text.NumberFormat.getInstance();
		format.setMinimumIntegerDigits(minimumIntegers);
		format.setMaximumFractionDigits(maximumFractions);
		return format.format(number);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * BALayout.getDeviceScale());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static void LogImpl(String code, String text, int color) {
		Log.i("B4A", text);
	}

	public static BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		BitmapWrapper bitmap = new BitmapWrapper();
		try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
			bitmap.setObject(BitmapFactory.decodeStream(in));
		}
		return bitmap;
	}

	// runs one message of this thread's queue that is due now; false where none is
	private static boolean runDueMessage() {
		MessageQueue queue = Looper.myQueue();
		if (queue.isIdle())
			return false;
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			Message message = (Message) next.invoke(queue);
			message.getTarget().dispatchMessage(message);
			return true;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static void DoEvents() {
		while (runDueMessage())
			;
	}

	public static void Sleep(BA ba, BA.ResumableSub sub, int milliseconds) {
		BA.handler.postDelayed(() -> {
			try {
				sub.resume(ba, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, milliseconds);
	}

	// dialogs belong to the activity that shows for the module, where there is one
	private static Context dialogContext(BA ba) {
		BA activityBA = ba.getActivityBA();
		return activityBA != null ? activityBA.context : ba.context;
	}

	private static AlertDialog.Builder dialog(BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext(ba)).setMessage(message).setTitle(title);
		if (positive.length() > 0)
			builder.setPositiveButton(positive, listener);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, listener);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, listener);
		if (icon != null)
			builder.setIcon(new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), icon));
		return builder;
	}

	// modal: runs the messages that are due while the dialog shows; with none left, the dialog counts as cancelled
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		int[] result = {DialogResponse.CANCEL};
		Dialog d = dialog(ba, message, title, positive, cancel, negative, icon, (di, which) -> result[0] = which).show();
		Msgbox.msgbox = d;
		while (d.isShowing() && runDueMessage())
			;
		d.dismiss();
		return result[0];
	}

	public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative, BitmapWrapper icon,
			BA ba, boolean cancelable) {
		// The buttons get no listener, so a tap only closes the dialog and no Msgbox_Result event
		// is raised. In B4A, Msgbox2Async raises Msgbox_Result with the chosen button.
		Msgbox.msgbox = dialog(ba, message, title, positive, cancel, negative, icon.getObject(), null).setCancelable(cancelable).show();
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		ProgressDialog pd = new ProgressDialog(dialogContext(ba));
		pd.setMessage(text);
		pd.setCancelable(cancelable);
		pd.show();
		Msgbox.progressDialog = pd;
	}

	public static void ProgressDialogHide() {
		if (Msgbox.progressDialog != null)
			Msgbox.progressDialog.dismiss();
		Msgbox.progressDialog = null;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	private static Intent intent(BA ba, Object component) {
		return component instanceof Intent ? (Intent) component : new Intent(ba.context, (Class<?>) component);
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i = intent(ba, activity);
		if (!(ba.context instanceof android.app.Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(intent(ba, service));
	}

	// "" stops the calling service
	public static void StopService(BA ba, Object service) {
		if (!"".equals(service))
			ba.context.stopService(intent(ba, service));
		else if (ba.service != null)
			ba.service.stopSelf();
	}

	// raises the sub in the module (its class) on the main thread, later
	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
		BA.handler.post(() -> {
			try {
				BA target = (BA) ((Class<?>) component).getField("processBA").get(null);
				// A module whose processBA is still null gets nothing and the call is dropped.
				// B4A's CallSubDelayed instead starts a service or activity that is not running
				// first.
				if (target != null)
					target.raiseEvent(component, sub, argument);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
	}

	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
