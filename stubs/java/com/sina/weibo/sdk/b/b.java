/*
 * Stand-in for the Sina Weibo SDK's app description (obfuscated name b.b): app key, redirect
 * address and scope of the sign-in.
 */
package com.sina.weibo.sdk.b;

import android.content.Context;

public class b {
    final String appKey;
    final String redirectUrl;
    final String scope;

    public b(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
