/*
 * Stand-in for the Sina Weibo SDK's access token (obfuscated name b.a): read from the sign-in
 * values; a() tells whether it is usable (a token that has not expired), b() is the user id,
 * c() the token.
 */
package com.sina.weibo.sdk.b;

import android.os.Bundle;
import android.text.TextUtils;

public class a_2 {
    private String token;
    private String uid;
    private long expiresAt;

    public static a_2 a(Bundle values) {
        a_2 accessToken = new a_2();
        accessToken.token = values.getString("access_token");
        accessToken.uid = values.getString("uid");
        String expiresIn = values.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            try {
                accessToken.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
            } catch (NumberFormatException e) {
                accessToken.expiresAt = 0L;
            }
        }
        return accessToken;
    }

    public boolean a() {
        return !TextUtils.isEmpty(token) && (expiresAt == 0L || System.currentTimeMillis() < expiresAt);
    }

    public String b() {
        return uid;
    }

    public String c() {
        return token;
    }
}
