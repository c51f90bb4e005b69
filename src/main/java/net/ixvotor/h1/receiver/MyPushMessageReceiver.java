/*
 * Handles Baidu Frontia push callbacks. Results of setting, deleting and listing tags are only
 * logged. A pass-through message is logged and its custom JSON parsed. Bind and unbind save a
 * bound flag through NetworkUtil, but only when the error code is 0. Tapping a notification opens
 * MainActivity marked as coming from push. The callbacks share no state here except that saved
 * flag.
 */
package net.ixvotor.h1.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.util.List;

import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
    /** TAG to Log */
    public static final String TAG = MyPushMessageReceiver.class
            .getSimpleName();

    /**
     * 设置标签的回调函数。
     *
     * @param errorCode
     *            接口返回码。
     * @param sucessTags
     *            设置成功的标签。
     * @param failTags
     *            设置失败的标签。
     * @param requestId
     *            本次请求对应的requestId。
     */
    @Override
    public final void a(final int errorCode, final List sucessTags,
            final List failTags, final String requestId) {
        // Joins everything into one summary line; lists print through their toString, and null
        // arguments print as null.
        final String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        // The same line is logged twice: under TAG at debug level and under ZZZ at info level.
        Log.d(TAG, responseString);
        Log.i("ZZZ", responseString);
    }

    /**
     * 删除标签的回调函数。
     *
     * @param errorCode
     *            接口返回码。
     * @param successTags
     *            删除成功的标签。
     * @param failTags
     *            删除失败的标签。
     * @param requestId
     *            本次请求对应的requestId。
     */
    @Override
    public final void b(final int errorCode, final List successTags,
            final List failTags, final String requestId) {
        // Same format as the set-tags line with an onDelTags prefix, but logged only under TAG.
        final String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + successTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    /**
     * 列举标签的回调函数。
     *
     * @param errorCode
     *            接口返回码。
     * @param tags
     *            当前应用设置的标签。
     */
    @Override
    public final void a(final int errorCode, final List tags) {
        // Logged under TAG only.
        final String responseString = "onListTags errorCode=" + errorCode
                + " tags=" + tags;
        Log.d(TAG, responseString);
    }

    /**
     *
     * 接收透传消息 回调函数。
     *
     * @param message
     *            消息内容。
     * @param customContentString
     *            json objec 格式的自定义内容。
     */
    @Override
    public final void a(final String message,
            final String customContentString) {
        // The message is wrapped in quotes in the log; customContentString is printed as is, null
        // as null.
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        Log.d("ZZZ", messageString);

        // 自定义内容的json串
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                // Malformed JSON throws JSONException here, which is printed and otherwise
                // ignored.
                customJson = new JSONObject(customContentString);
                // isNull is true both when mykey is absent and when it holds JSON null, so
                // getString runs only for a real value.
                if (!customJson.isNull("mykey")) {
                    final String myKey = customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 绑定应用后的回调函数。
     *
     * @param errorCode
     *            错误码。返回值0代表绑定成功。
     * @param appid
     *            Push服务的应用ApiKey。
     * @param userId
     *            应用在Push系统中的用户ID。
     * @param channelId
     *            应用在Push系统中的渠道ID。
     * @param requestId
     *            本次绑定请求的id。
     */
    @Override
    public final void a(final Context context, final int errorCode,
            final String appid, final String userId, final String channelId,
            final String requestId) {
        // Logged under ZZZ whatever the error code, so failed binds appear too.
        String message = "onBind errorCode=" + errorCode + " appid=" + appid
                + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.i("ZZZ", message);

        // 绑定成功，保存已绑定标记
        if (errorCode == 0) {
        NetworkUtil.saveBindFlag(context, true);
        }
    }

    /**
     * 取消绑定的回调函数。
     *
     * @param errorCode
     *            错误码。返回值0代表取消绑定成功。
     */
    @Override
    public final void a(final Context context, final int errorCode) {
        // A nonzero code leaves the saved flag unchanged, so a failed unbind keeps the app marked
        // as bound.
        if (errorCode == 0) {
            NetworkUtil.saveBindFlag(context, false);
        }
    }

    /**
     * 用户点击通知的回调函数。
     *
     * @param context
     *            上下文。
     */
    @Override
    public final void a(final Context context) {
        // 打开主界面
        final Intent intent = new Intent();
        intent.setClass(context.getApplicationContext(), MainActivity.class);
        // The bundle is empty, so putExtras adds nothing; isPush set to true is the only extra
        // MainActivity receives.
        final Bundle bundle = new Bundle();

        intent.putExtras(bundle);
        intent.putExtra("isPush", true);
        // 从非Activity上下文启动需要新的任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }
}
