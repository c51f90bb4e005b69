/*
 * Stand-in for the QQ connect SDK's "set QQ avatar" request. Without a logged-in token it
 * answers onError; otherwise it answers as Tencent does (cancelled unless a test set an
 * answer), on the main thread. The last image asked for is kept in lastAvatar.
 */
package com.tencent.connect.avatar;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQAvatar {
    public static volatile Uri lastAvatar;

    private final QQToken token;

    public QQAvatar(QQToken token) {
        this.token = token;
    }

    /** exitAnimation is the animation the real screen closes with; there is no screen here. */
    public void setAvatar(Activity activity, Uri image, final IUiListener listener, int exitAnimation) {
        if (token.getAccessToken() == null || token.getAccessToken().length() == 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(-1, "not logged in", null));
                }
            });
            return;
        }
        lastAvatar = image;
        Tencent.deliver(listener);
    }
}
