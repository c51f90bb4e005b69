/*
 * Stand-in for the push service's obfuscated manager class. The service itself can't be had;
 * this answers locally, by a broadcast to the app's own package that
 * FrontiaPushMessageReceiver hands to its callbacks (see the action list there):
 * a(context, apiKey) binds: onBind with code 0, the api key, and a user id and channel id made
 * up for this device; a(context, tags) sets tags: onSetTags with code 0, all tags set.
 */
package com.baidu.a.a;

import android.content.Context;
import android.content.Intent;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class c {

    private c() {
    }

    public static void a(Context context, String apiKey) {
        String id = UUID.nameUUIDFromBytes((context.getPackageName() + apiKey).getBytes()).toString();
        Intent intent = answer(context, FrontiaPushMessageReceiver.ACTION_BIND);
        intent.putExtra(FrontiaPushMessageReceiver.EXTRA_APP_ID, apiKey);
        intent.putExtra(FrontiaPushMessageReceiver.EXTRA_USER_ID, id);
        intent.putExtra(FrontiaPushMessageReceiver.EXTRA_CHANNEL_ID, id);
        context.sendBroadcast(intent);
    }

    public static void a(Context context, List<String> tags) {
        Intent intent = answer(context, FrontiaPushMessageReceiver.ACTION_SET_TAGS);
        intent.putStringArrayListExtra(FrontiaPushMessageReceiver.EXTRA_SUCCESS_TAGS, new ArrayList<String>(tags));
        intent.putStringArrayListExtra(FrontiaPushMessageReceiver.EXTRA_FAIL_TAGS, new ArrayList<String>());
        context.sendBroadcast(intent);
    }

    private static Intent answer(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, 0);
        intent.putExtra(FrontiaPushMessageReceiver.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
        return intent;
    }
}
