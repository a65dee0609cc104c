/*
 * Schedules a repeating wake-up alarm whose broadcast reaches Receiver, which builds the reminder
 * from the title and message carried as extras. Every reminder is posted under one fixed id, so
 * each one replaces the last and clearNotification removes it.
 */
package com.orange.blues.games.slots777.gold.jackpot.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orange.blues.games.slots777.gold.jackpot.MainActivity;
import com.orange.blues.games.slots777.gold.jackpot.R;

/** The reminder: a repeating alarm whose broadcast shows a notification that opens the game. */
public class NotificationsManager {

	private static final int NOTIFICATION_ID = 1;
	/**
	 * Extra keys shared by the scheduling intent and Receiver; both sides must use the same names.
	 */
	private static final String MESSAGE = "message", TITLE = "title";

	public static void scheduleRepeatingNotification(Context context, String message, String title,
			int firstDelaySeconds, int intervalSeconds) {
		Intent intent = new Intent(context, Receiver.class).putExtra(MESSAGE, message).putExtra(TITLE, title);
		// Request code 0 with FLAG_UPDATE_CURRENT gives back one matching PendingIntent, so
		// scheduling again replaces the earlier alarm and updates its extras instead of adding a
		// second alarm.
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Seconds become milliseconds as longs, so a day of 86400 seconds becomes 86,400,000
		// without int overflow; a first delay of 60 fires one minute from now.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + firstDelaySeconds * 1000L,
				intervalSeconds * 1000L, operation);
	}

	public static void clearNotification(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
	}

	/** Shows the reminder when its alarm fires. */
	public static class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
					PendingIntent.FLAG_UPDATE_CURRENT);
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(R.drawable.char_1)
					.setContentTitle(intent.getStringExtra(TITLE))
					.setContentText(intent.getStringExtra(MESSAGE))
					.setContentIntent(open)
					.setAutoCancel(true)
					.build();
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
		}
	}
}
