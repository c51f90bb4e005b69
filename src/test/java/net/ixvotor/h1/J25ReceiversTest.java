/*
 * Drives the push and WeChat receivers with real broadcasts around an open editor and checks the
 * stored push registration after each one. The test opens the editor and counts the bind
 * broadcasts it sent. It then fires a notification click and delivers the resulting MainActivity
 * intent the way the manifest's launch mode dictates. After that it walks unbind, tag, message and
 * bind broadcasts. The send helper idles the main looper after each broadcast so receivers finish
 * before the assertions run, and binds counts only broadcasts recorded since the last clear.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.util.NetworkUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** J25: push bind/tag/notification broadcasts, a notification tap with the editor open, WeChat refresh. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J25ReceiversTest {

    /**
     * registeredAppId is a static on WXAPIFactory, so it is cleared after each test to keep one
     * test's value from reaching the next in the same JVM.
     */
    @After
    public void reset() {
        WXAPIFactory.registeredAppId = null;
    }

    @Test
    public void pushAndWeChatBroadcasts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> editor = EditorFixture.editor(true);
        ShadowLooper.idleMainLooper();
        assertTrue(NetworkUtil.isPushRegistered(app));
        assertEquals(1, binds(app));

        // Empties the queue of started activities so the next read returns only the activity that
        // the click broadcast starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // activities started by the editor
        }
        send(app, push(FrontiaPushMessageReceiver.ACTION_NOTIFICATION_CLICKED));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("isPush", false));
        // as the system starts it with the editor open: its launch mode decides between the open editor and a new one
        if (app.getPackageManager().getActivityInfo(opened.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            editor.newIntent(opened);
        } else {
            Robolectric.buildActivity(MainActivity.class, opened).setup();
        }
        EditorFixture.idle(20);
        // The shared avatar bitmap must survive the push relaunch; drawing it onto a 480 x 480
        // canvas under native graphics uses its pixels for real.
        assertFalse(MainActivity.avater.avatarBitmap.isRecycled());
        MainActivity.avater.draw(new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)));

        AppConfig.randomDecoration = null; // a start without the random pair
        // Clears the recorded broadcasts so binds sees only what this second start sends; with the
        // registration already stored, it must send none.
        shadowOf(app).clearBroadcastIntents();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(0, binds(app));

        // An unbind carrying error code 1 leaves the registration in place; the next one, without
        // an error code, clears it.
        send(app, push(FrontiaPushMessageReceiver.ACTION_UNBIND).putExtra("error_code", 1));
        assertTrue(NetworkUtil.isPushRegistered(app));
        send(app, push(FrontiaPushMessageReceiver.ACTION_UNBIND));
        assertFalse(NetworkUtil.isPushRegistered(app));
        send(app, push(FrontiaPushMessageReceiver.ACTION_SET_TAGS));
        send(app, push(FrontiaPushMessageReceiver.ACTION_MESSAGE).putExtra("custom_content", "{\"mykey\":\"v\"}"));
        // A bind broadcast restores the registration that the unbind cleared.
        send(app, push(FrontiaPushMessageReceiver.ACTION_BIND));
        assertTrue(NetworkUtil.isPushRegistered(app));

        // Cleared first so the assertion can pass only if the refresh broadcast itself registers
        // AppConfig.WX_APP_ID.
        WXAPIFactory.registeredAppId = null;
        send(app, new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        assertEquals(AppConfig.WX_APP_ID, WXAPIFactory.registeredAppId);
    }

    private static Intent push(String action) {
        // Setting the package limits delivery to this app's own receivers.
        return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    private static void send(Application app, Intent intent) {
        app.sendBroadcast(intent);
        // Idling runs the receivers queued on the main looper, so each assertion after send sees
        // their effect.
        ShadowLooper.idleMainLooper();
    }

    private static int binds(Application app) {
        int n = 0;
        // Counts over every broadcast recorded since the last clear; a bind with any other app_id
        // is not counted.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (FrontiaPushMessageReceiver.ACTION_BIND.equals(i.getAction())
                    && "h1-push-key".equals(i.getStringExtra("app_id"))) {
                n++;
            }
        }
        return n;
    }
}
