package com.quaribex.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;

public class AndroidBridge {
    private final Context ctx;
    public AndroidBridge(Context ctx) { this.ctx = ctx; }

    @JavascriptInterface
    public void logout() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    @JavascriptInterface
    public String getFCMToken() {
        SharedPreferences p = ctx.getSharedPreferences("QuariBex", Context.MODE_PRIVATE);
        // Empty string until QuariBexFCMService.onNewToken stores a token; both use the "QuariBex"
        // file and the "fcm_token" key.
        return p.getString("fcm_token", "");
    }

    @JavascriptInterface
    public void openChat(int chatId) {
        // Opens the chat as a notification tap does: a running MainActivity gets it in onNewIntent.
        Intent intent = new Intent(ctx, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("chat_id", chatId);
        ctx.startActivity(intent);
    }
}
