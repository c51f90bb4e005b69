/*
 * Stand-in for the QQ connect SDK's entry point (login and share to QQ / QZone). There is no
 * QQ client on the host, so by default every request is answered onCancel, as a phone without
 * QQ would after the user backs out. A test may set the answer with setAnswerForTest: then
 * every later request completes with that JSON object (a login answer holds "access_token",
 * "expires_in" and "openid"). Answers arrive on the main thread. The last share request's
 * bundle is kept in lastShareParams.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {
    private static volatile JSONObject answer;

    /** The bundle of the last shareToQQ / shareToQzone call. */
    public static volatile Bundle lastShareParams;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    /** null restores the default answer (cancelled). */
    public static void setAnswerForTest(JSONObject response) {
        answer = response;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * The scope is only logged and the answer is the same for any scope, whereas the real SDK asks
     * the user to grant it.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        Log.i("Tencent", "login " + scope);
        deliver(listener);
    }

    /** Answers are delivered through the listeners, so there is nothing to read here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShareParams = params;
        deliver(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        lastShareParams = params;
        deliver(listener);
    }

    /** Answers one request on the main thread; also used by QQAvatar. */
    public static void deliver(final IUiListener listener) {
        final JSONObject response = answer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    listener.onCancel();
                } else {
                    listener.onComplete(response);
                }
            }
        });
    }
}
