package com.quaribex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String APP_URL = "https://quaribex.com/";

    private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private ShadowWebView web() {
        return shadowOf((WebView) controller.get().findViewById(R.id.webView));
    }

    private AndroidBridge bridge() {
        return (AndroidBridge) web().getJavascriptInterface("Android");
    }

    private int shown(int id) {
        return controller.get().findViewById(id).getVisibility();
    }

    @Test
    public void launchLoadsTheAppWithTheBridge() {
        controller.setup();
        assertEquals(APP_URL, web().getLastLoadedUrl());
        assertNotNull(bridge());
        assertTrue(((WebView) controller.get().findViewById(R.id.webView)).getSettings().getJavaScriptEnabled());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
            shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void splashHidesWhenLoadedAndRetryFollowsAnError() {
        controller.setup();
        web().getWebViewClient().onPageFinished(null, APP_URL);
        assertEquals(View.GONE, shown(R.id.splashLayout));
        assertEquals(View.GONE, shown(R.id.progressBar));
        web().getWebViewClient().onReceivedError(null, WebViewClient.ERROR_HOST_LOOKUP, "offline", APP_URL);
        assertEquals(View.VISIBLE, shown(R.id.errorLayout));
        controller.get().findViewById(R.id.retryButton).performClick();
        assertEquals(View.GONE, shown(R.id.errorLayout));
        assertEquals(View.VISIBLE, shown(R.id.splashLayout));
        assertEquals(1, web().getReloadInvocations());
    }

    @Test
    public void chatIdInTheStartingIntentLoadsThatChat() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("chat_id", 42)).setup();
        assertEquals(APP_URL + "?chat_id=42", web().getLastLoadedUrl());
    }

    @Test
    public void openChatFromThePageReachesTheRunningActivity() {
        controller.setup();
        bridge().openChat(9);
        controller.newIntent(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals(APP_URL + "?chat_id=9", web().getLastLoadedUrl());
    }

    @Test
    public void logoutClearsCookies() {
        controller.setup();
        CookieManager.getInstance().setCookie(APP_URL, "session=1");
        bridge().logout();
        assertFalse(CookieManager.getInstance().hasCookies());
    }
}
