/*
 * Runs as a started service that puts itself in the foreground with a low-importance notification
 * titled with the app name. On Android O and later it first registers the channel that the
 * notification is built for, so the notification is never posted to a channel that doesn't exist.
 */
package com.sytaza.worldmusic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Keeps the app in the foreground with a notification while the players play.
 */
public class MyService extends Service {
    public static final String CHANNEL_ID = "music";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android O on, a notification needs a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.drawable.eq_on)
                .build();
        // Android rejects a foreground notification id of 0; a later start with the same id 1
        // replaces the notification instead of adding another.
        startForeground(1, notification);
        // START_NOT_STICKY means the system does not recreate the service on its own after killing
        // the process; it runs again only when something starts it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding isn't offered; returning null refuses any bind request, so the service is used
        // only through start and stop.
        return null;
    }
}
