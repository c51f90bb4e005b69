/*
 * Stand-in for the Tencent Weibo SDK's utilities: values kept in the app's SharedPreferences
 * ("tencent_weibo"), and the SDK configuration (APP_KEY is the key given to
 * AuthHelper.register).
 */
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;

import java.util.Properties;

public class Util {
    private static final Properties config = new Properties();

    public static void saveSharePersistent(Context context, String key, String value) {
        context.getSharedPreferences("tencent_weibo", Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    public static Properties getConfig() {
        return config;
    }
}
