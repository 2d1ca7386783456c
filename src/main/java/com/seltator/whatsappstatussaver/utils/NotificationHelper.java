/*
 * Posts one notification that opens the given activity when tapped and dismisses itself. The
 * channel is created on every call; creating it again with the same ID does not add a second
 * channel. The notification ID is always 1, so each call replaces the previous notification
 * instead of stacking.
 */
package com.seltator.whatsappstatussaver.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

public final class NotificationHelper {
    private static final String CHANNEL_ID = "start";

    public static void showNotification(String title, String text, int icon, Context context, Class<?> activity) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        // FLAG_IMMUTABLE fixes the intent's contents; apps targeting Android 12 or later must
        // state mutability or getActivity throws.
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(context, activity), PendingIntent.FLAG_IMMUTABLE);
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(icon).setContentTitle(title)
                .setContentText(text).setContentIntent(intent).setAutoCancel(true).build());
    }
}
