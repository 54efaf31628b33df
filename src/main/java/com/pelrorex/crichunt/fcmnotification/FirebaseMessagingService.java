/*
 * Reacts to each incoming Firebase Cloud Messaging message in three steps. It plays the default
 * notification sound and vibrates once in a fixed pattern. It then posts a high-priority
 * notification whose title and body come from the message's notification payload. Tapping the
 * notification opens MainActivity through the PendingIntent from mainActivityIntent. On Android O
 * and later, the notification channel is created on every message and the builder is pointed at it
 * before posting.
 */
package com.pelrorex.crichunt.fcmnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.pelrorex.crichunt.MainActivity;
import com.pelrorex.crichunt.R;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService
{

    /**
     * Looked up again on every message, so it carries no state from one message to the next.
     */
    NotificationManager mNotificationManager;

    @Override
    public void onNewToken(String token) {
        // The new token is passed only to the superclass; nothing here stores or sends it.
        super.onNewToken(token);

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        super.onMessageReceived(message);
        // to get the notification sound
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // to get the ringtone for this notification
        Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(),notificationSound );
        ringtone.play();
        // to set the looping to false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            ringtone.setLooping(false);

        // to get the vibrator
        Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        // to process the vibration pattern
        vibrator.vibrate(new long[]{100, 300, 300, 300}, -1);

        // to build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(FirebaseMessagingService.this, "CHANNEL_ID");
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setColorized(true);
        builder.setColor(getColor(R.color.purple_500));
        builder.setContentTitle(message.getNotification().getTitle());
        builder.setContentText(message.getNotification().getBody());
        builder.setContentIntent(mainActivityIntent(FirebaseMessagingService.this));
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message.getNotification().getBody()));
        builder.setAutoCancel(true);
        // PRIORITY_MAX governs heads-up display below Android O; from O on, the channel's
        // IMPORTANCE_HIGH takes that role.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        mNotificationManager = (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Re-creating a channel that already exists with the same values changes nothing, so
            // running this on each message still leaves a single channel.
            NotificationChannel notificationChannel = new NotificationChannel("Your_channel_id",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
            // Replaces the "CHANNEL_ID" given to the builder's constructor, so the posted
            // notification lands in the channel just created.
            builder.setChannelId("Your_channel_id");
        }

        // The fixed id 100 means each new message replaces the notification already shown instead
        // of adding another.
        mNotificationManager.notify(100, builder.build());

    }



    // What a tap on the notification opens: MainActivity.

    private static PendingIntent mainActivityIntent(Context context) {
        // Create an Intent for the activity you want to start
        Intent resultIntent = new Intent(context, MainActivity.class);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
        // and refreshes its extras. FLAG_IMMUTABLE is required when targeting Android 12 and
        // later.
        return PendingIntent.getActivity(context, 1, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


}
