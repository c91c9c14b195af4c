/*
 * Receives Firebase Cloud Messaging pushes and turns each data payload into a system notification
 * that opens MainActivity when tapped. onMessageReceived converts the payload map to JSON and
 * hands it to handleMessageData. That method reads the MessageTitle and MessageContent fields,
 * builds the notification and posts it, using a high-importance channel on Android O and later. A
 * message with no data entries produces no notification.
 */
package com.ralravik.ealumni.includes.pushservices.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;

import com.ralravik.ealumni.MainActivity;
import com.ralravik.ealumni.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class FCMService extends FirebaseMessagingService {

    private static final String TAG = "FCMService";

    /**
     * Nothing here stores the new token or sends it on.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            try {
                // A payload missing MessageTitle or MessageContent makes getString throw
                // JSONException; the catch below only prints it, so no notification appears.
                JSONObject messageData = new JSONObject(remoteMessage.getData());
                handleMessageData(messageData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void handleMessageData(JSONObject messageData) throws JSONException {
        String title = messageData.getString("MessageTitle");
        String content = messageData.getString("MessageContent");

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        Random random = new Random();
        // A random request code gives each message its own PendingIntent. FLAG_UPDATE_CURRENT only
        // comes into play when two random codes happen to collide.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), random.nextInt(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android O and above need a channel

            // Creating a channel whose id "default" already exists is allowed and keeps the user's
            // importance setting, so this can run for every message.
            NotificationChannel notificationChannel = new NotificationChannel(
                    "default",
                    getResources().getString(R.string.notification),
                    NotificationManager.IMPORTANCE_HIGH);

            builder = new NotificationCompat.Builder(FCMService.this, notificationChannel.getId());

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            builder = new NotificationCompat.Builder(FCMService.this);
        }

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

        builder
                .setSmallIcon(R.drawable.notification_ealumni)
                .setColor(ContextCompat.getColor(FCMService.this, R.color.colorPrimary))
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setTicker(title)
                .setDefaults(Notification.DEFAULT_ALL)
                .setOngoing(false)
                .setContentIntent(pendingIntent)
                .setStyle(bigText);

        Notification notification = builder.build();

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each new notification replace the one shown before instead of
        // stacking beside it.
        manager.notify(1, notification);
    }
}
