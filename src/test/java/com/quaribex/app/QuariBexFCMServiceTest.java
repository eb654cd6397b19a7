package com.quaribex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuariBexFCMServiceTest {

    private final QuariBexFCMService service = Robolectric.setupService(QuariBexFCMService.class);
    private final Bundle data = new Bundle();

    private Notification receive() {
        service.onMessageReceived(new RemoteMessage(data));
        return shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
    }

    private Intent tap(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void messagePostsNotificationThatOpensItsChat() {
        data.putString("title", "Data title");
        data.putString("body", "Data body");
        data.putString("chat_id", "42");
        Notification n = receive();
        assertEquals("quaribex_messages", n.getChannelId());
        assertEquals("Data body", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), tap(n).getComponent().getClassName());
        assertEquals(42, tap(n).getIntExtra("chat_id", 0));
        assertSame(n, shadowOf(service.getSystemService(NotificationManager.class)).getNotification(42));

        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Shown title");
        assertEquals("Shown title", receive().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void unparsableChatIdPostsNotificationWithoutChatExtra() {
        data.putString("chat_id", "abc");
        Notification n = receive();
        assertEquals("New Message", n.extras.getString(Notification.EXTRA_TITLE));
        assertFalse(tap(n).hasExtra("chat_id"));
    }

    @Test
    public void newTokenIsWhatTheBridgeHandsThePage() {
        AndroidBridge bridge = new AndroidBridge(service);
        assertEquals("", bridge.getFCMToken());
        service.onNewToken("token-1");
        assertEquals("token-1", bridge.getFCMToken());
    }
}
