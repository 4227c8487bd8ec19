// Stand-in for the B4A runtime's NotificationWrapper: a real Notification (on its own channel where the SDK needs one).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private static final String CHANNEL = "default";
	private Notification.Builder builder;

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void Initialize() {
		Context context = BA.applicationContext;
		if (Build.VERSION.SDK_INT >= 26) {
			manager().createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else
			builder = new Notification.Builder(context);
	}

	public void setIcon(String drawableName) {
		Context context = BA.applicationContext;
		builder.setSmallIcon(context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName()));
	}

	public void setSound(boolean sound) {
		builder.setDefaults(sound ? Notification.DEFAULT_SOUND : 0);
	}

	public void setAutoCancel(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
	}

	// activity: the Intent that a touch on the notification starts
	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		// The argument must already be an Intent here, unlike B4A's SetInfoNew, which takes the
		// activity module to start and builds the intent from it.
		builder.setContentTitle(title).setContentText(body).setContentIntent(
				PendingIntent.getActivity(ba.context, 0, (Intent) activity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(int id) {
		manager().notify(id, builder.build());
	}
}
