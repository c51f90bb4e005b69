/*
 * Stand-in for the Sina Weibo SDK's sign-in handler (obfuscated name b.a.a). There is no Weibo
 * client or sign-in page on the host, so by default a sign-in counts as cancelled: the listener
 * (which has no cancel callback) is not called. A test may set a token with setTokenForTest:
 * then a sign-in answers a(Bundle) with access_token, uid and expires_in, on the main thread.
 */
package com.sina.weibo.sdk.b.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.b.b;
import com.sina.weibo.sdk.b.d;

public class a_2 {
    private static volatile Bundle answer;

    private final Activity activity;
    private final b authInfo;

    public a_2(Activity activity, b authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    /** A null token restores the default answer (cancelled). */
    public static void setTokenForTest(String accessToken, String uid, String expiresIn) {
        if (accessToken == null) {
            answer = null;
            return;
        }
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        values.putString("uid", uid);
        values.putString("expires_in", expiresIn);
        answer = values;
    }

    /** Starts a sign-in; the answer goes to the listener. */
    public void a(final d listener) {
        final Bundle values = answer;
        if (values == null) {
            Log.i("WeiboSso", "sign-in cancelled");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new Bundle(values));
            }
        });
    }

    /** Answers are delivered through the listener, so there is nothing to read here. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
