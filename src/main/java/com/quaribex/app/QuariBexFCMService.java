/*
 * Turns each incoming Firebase push message into a high-importance notification whose tap reopens
 * MainActivity, carrying the chat id when the message names one. onMessageReceived merges the data
 * and notification payloads into a title, body and chat id, then hands them to showNotification.
 * That method sets up the channel, builds the tap intent and posts the notification. onNewToken
 * stores each refreshed token under "fcm_token" in the "QuariBex" preferences, where
 * AndroidBridge.getFCMToken reads it.
 */
package com.quaribex.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class QuariBexFCMService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "quaribex_messages";
    private static final String CHANNEL_NAME = "QuariBex Messages";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        String title = "New Message";
        String body = "You have a new message";
        int chatId = 0;

        // Data keys are applied first. A chat_id that does not parse as an integer leaves chatId
        // at 0, and 0 later means no chat extra is sent.
        if (!message.getData().isEmpty()) {
            if (message.getData().containsKey("title"))
                title = message.getData().get("title");
            if (message.getData().containsKey("body"))
                body = message.getData().get("body");
            if (message.getData().containsKey("chat_id")) {
                try {
                    chatId = Integer.parseInt(message.getData().get("chat_id"));
                } catch (Exception ignored) {}
            }
        }

        // Also handle notification payload
        if (message.getNotification() != null) {
            // Notification payload fields override the data values when present, so a message
            // carrying both shows the notification's title and body.
            if (message.getNotification().getTitle() != null)
                title = message.getNotification().getTitle();
            if (message.getNotification().getBody() != null)
                body = message.getNotification().getBody();
        }

        showNotification(title, body, chatId);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        getSharedPreferences("QuariBex", MODE_PRIVATE)
            .edit().putString("fcm_token", token).apply();
    }

    private void showNotification(String title, String body, int chatId) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels only exist from Android O. Repeating the creation on every call is allowed,
        // because an existing channel with this id is not duplicated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel ch = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH);
            ch.enableVibration(true);
            ch.setShowBadge(true);
            ch.setLightColor(Color.parseColor("#8e24aa"));
            ch.enableLights(true);
            nm.createNotificationChannel(ch);
        }

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With chatId 0 no extra is added, so MainActivity opens without selecting a chat.
        if (chatId > 0) {
            intent.putExtra("chat_id", chatId);
        }

        // chatId serves as the request code, so each chat gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras of an earlier one with the same code.
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), chatId,
            intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(Color.parseColor("#8e24aa"))
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pi);

        // Using chatId as the notification id makes a new message from the same chat replace its
        // earlier notification. For chatId 0, the millisecond clock truncated to int gives a fresh
        // id, so those notifications stack.
        nm.notify(chatId > 0 ? chatId : (int) System.currentTimeMillis(), builder.build());
    }
}
