/*
 * Stand-in for the Tencent Weibo SDK's sign-in helper. There is no Tencent Weibo client on the
 * host, so by default auth answers onWeiBoNotInstalled, as a phone without the client would.
 * A test may set a token with setTokenForTest: then auth answers onAuthPassed with it. Answers
 * go to the listener registered last and arrive on the main thread.
 */
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.weibo.sdk.android.api.util.Util;

public class AuthHelper {
    private static volatile OnAuthListener listener;
    private static volatile WeiboToken token;

    /** null restores the default answer (client not installed). */
    public static void setTokenForTest(WeiboToken weiboToken) {
        token = weiboToken;
    }

    public static void register(Context context, long appKey, String appSecret, OnAuthListener authListener) {
        listener = authListener;
        Util.getConfig().setProperty("APP_KEY", String.valueOf(appKey));
    }

    public static void unregister(Context context) {
        listener = null;
    }

    public static void auth(Context context, final String name) {
        final OnAuthListener target = listener;
        final WeiboToken answer = token;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer == null) {
                    target.onWeiBoNotInstalled();
                } else {
                    target.onAuthPassed(name, answer);
                }
            }
        });
    }
}
