/*
 * Home-screen widget with one button. The button sends an action-less broadcast back to this
 * provider, and onReceive treats that as a click: it opens FastCharger and binds the button again.
 * onUpdate binds the same pending intent whenever the system updates the widget.
 */
package zaltedex.fastcharger.batterycharger;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {
	private void refreshWidget(Context context) throws InterruptedException {
		// Same explicit intent, request code 0 and flags 0, so repeated calls get the same pending
		// broadcast.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				new Intent(context, Widget.class), 0);
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_button_layout);
		views.setOnClickPendingIntent(R.id.widget_button, pendingIntent);
		Intent batteryActivity = new Intent(context, FastCharger.class);
		batteryActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// NEW_TASK is required because a widget provider's context is not an activity.
		context.startActivity(batteryActivity);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		ComponentName name = new ComponentName(context, getClass());
		// Updates every instance of this widget by component name, while onUpdate updates only the
		// IDs it is given.
		appWidgetManager.updateAppWidget(name, views);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// System widget broadcasts carry an action, so only the button's own action-less intent
		// reaches refreshWidget.
		if (action == null) {
			try {
				refreshWidget(context);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Always passes the intent on, so update, delete and other standard widget broadcasts
		// still reach onUpdate and the other callbacks.
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				new Intent(context, Widget.class), 0);
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_button_layout);
		views.setOnClickPendingIntent(R.id.widget_button, pendingIntent);
		// Without this binding, the button does nothing until the first click-driven refresh.
		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}
}
