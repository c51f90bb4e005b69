/*
 * Creates a WeChat API object on every broadcast this receiver gets and registers the AppConfig
 * app id with it. The intent's contents are never read.
 */
package net.ixvotor.h1.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.ixvotor.h1.config.AppConfig;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(AppConfig.WX_APP_ID);
    }
}
