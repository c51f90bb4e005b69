/*
 * Stand-in for the push service's message receiver base class (its callbacks carry obfuscated
 * names). It is a BroadcastReceiver: the app's subclass is declared in the manifest with an
 * intent-filter listing the actions below, and onReceive hands each broadcast to the callback
 * for its action, reading these extras:
 *   ACTION_BIND     a(context, error_code, app_id, user_id, channel_id, request_id)   onBind
 *   ACTION_UNBIND   a(context, error_code)                                            onUnbind
 *   ACTION_SET_TAGS a(error_code, success_tags, fail_tags, request_id)                onSetTags
 *   ACTION_DEL_TAGS b(error_code, success_tags, fail_tags, request_id)                onDelTags
 *   ACTION_LIST_TAGS a(error_code, tags)                                              onListTags
 *   ACTION_MESSAGE  a(message, custom_content)                                        onMessage
 *   ACTION_NOTIFICATION_CLICKED a(context)                                            onNotificationClicked
 * error_code is an int extra (default 0); the tag lists are String ArrayList extras; the rest are
 * String extras. com.baidu.a.a.c sends the bind and set-tags answers; a test may send any of them.
 */
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_BIND = "com.baidu.frontia.api.action.BIND";
    public static final String ACTION_UNBIND = "com.baidu.frontia.api.action.UNBIND";
    public static final String ACTION_SET_TAGS = "com.baidu.frontia.api.action.SET_TAGS";
    public static final String ACTION_DEL_TAGS = "com.baidu.frontia.api.action.DEL_TAGS";
    public static final String ACTION_LIST_TAGS = "com.baidu.frontia.api.action.LIST_TAGS";
    public static final String ACTION_MESSAGE = "com.baidu.frontia.api.action.MESSAGE";
    public static final String ACTION_NOTIFICATION_CLICKED =
            "com.baidu.frontia.api.action.NOTIFICATION_CLICKED";

    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_SUCCESS_TAGS = "success_tags";
    public static final String EXTRA_FAIL_TAGS = "fail_tags";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int code = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
        if (ACTION_BIND.equals(action)) {
            a(context, code, intent.getStringExtra(EXTRA_APP_ID), intent.getStringExtra(EXTRA_USER_ID),
                    intent.getStringExtra(EXTRA_CHANNEL_ID), requestId);
        } else if (ACTION_UNBIND.equals(action)) {
            a(context, code);
        } else if (ACTION_SET_TAGS.equals(action)) {
            a(code, intent.getStringArrayListExtra(EXTRA_SUCCESS_TAGS),
                    intent.getStringArrayListExtra(EXTRA_FAIL_TAGS), requestId);
        } else if (ACTION_DEL_TAGS.equals(action)) {
            b(code, intent.getStringArrayListExtra(EXTRA_SUCCESS_TAGS),
                    intent.getStringArrayListExtra(EXTRA_FAIL_TAGS), requestId);
        } else if (ACTION_LIST_TAGS.equals(action)) {
            a(code, intent.getStringArrayListExtra(EXTRA_TAGS));
        } else if (ACTION_MESSAGE.equals(action)) {
            a(intent.getStringExtra(EXTRA_MESSAGE), intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
        } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            a(context);
        }
    }

    /** onSetTags */
    public abstract void a(int errorCode, List successTags, List failTags, String requestId);

    /** onDelTags */
    public abstract void b(int errorCode, List successTags, List failTags, String requestId);

    /** onListTags */
    public abstract void a(int errorCode, List tags);

    /** onMessage */
    public abstract void a(String message, String customContent);

    /** onBind */
    public abstract void a(Context context, int errorCode, String appId, String userId,
            String channelId, String requestId);

    /** onUnbind */
    public abstract void a(Context context, int errorCode);

    /** onNotificationClicked */
    public abstract void a(Context context);
}
