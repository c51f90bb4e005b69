/*
 * Drives the whole flow of turning a social-login head image into the editor background. A WeChat
 * login starts from the album grid. A QQ login runs through the album's inherited bindQZone. A
 * user-info request then fails. Each login is judged by the width of the "qq" background the
 * editor ends up with. The failing request must only show a toast. The WeChat install flag and the
 * Tencent answer are static, so reset clears both after the test.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import net.ixvotor.app.sns.SNSAuthActivityBase;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.ui.AlbumActivity;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.ui.WXOauthActivity;
import net.ixvotor.h1.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class J16HeadLoginTest {

    @After
    public void reset() {
        WXAPIFactory.setInstalledForTest(false, null, 0);
        Tencent.setAnswerForTest(null);
    }

    @Test
    public void weChatAndQqHeadsBecomeTheBackground() throws Exception {
        Photos.photos("sky_blue.png");
        MainActivity main = EditorFixture.editor(true).get();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Marks WeChat installed with "wx-code" and error code 0, the same value J20 passes as
        // ERR_OK. Without this, the album's WeChat tile would not get as far as the OAuth screen.
        WXAPIFactory.setInstalledForTest(true, "wx-code", 0);

        GridView grid = (GridView) album.findViewById(R.id.grid);
        // The tile at position 1 is the one that closes the album and has the main activity start
        // WXOauthActivity.
        grid.performItemClick(null, 1, 1);
        assertTrue("the album closes", album.isFinishing());
        Intent oauth = shadowOf(main).getNextStartedActivity();
        assertEquals(WXOauthActivity.class.getName(), oauth.getComponent().getClassName());
        Robolectric.buildActivity(WXOauthActivity.class, oauth).setup();
        // The reply intent the OAuth screen produces is started from the application context. It
        // is therefore read from the application's shadow, not from main's.
        EditorFixture.idle(25);
        Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
        // 160 pixels is the width expected of the head image as the background. The QQ route below
        // is checked against the same value.
        assertEquals(160, EditorFixture.background("qq", 0).getWidth());

        // Clears the source id the WeChat route left behind before the QQ route is tried.
        MainActivity.avater.setSourceId("none");
        Tencent.setAnswerForTest(new JSONObject("{\"access_token\":\"tok\",\"expires_in\":\"60\",\"openid\":\"oid\"}"));
        AlbumActivity other = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // bindQZone is not public, so it is reached through reflection. It is invoked on a second
        // album, and the Tencent answer above serves as its login result.
        Method bind = SNSAuthActivityBase.class.getDeclaredMethod("bindQZone");
        bind.setAccessible(true);
        bind.invoke(other);
        assertEquals(160, EditorFixture.background("qq", 0).getWidth());

        // The URL is a static field, so it is saved here and put back in finally. Otherwise later
        // tests would keep using the path that answers 404.
        String userMsg = AppConfig.userMsgUrl;
        try {
            AppConfig.userMsgUrl = userMsg + "-none"; // the server answers 404
            // Posts event 12 with the login code, which starts the user-info fetch against the
            // broken URL. waitUntil polls, with a limit of 50, for the expected toast text.
            AppNotifier.getInstance().post(12, "wx-code");
            EditorFixture.waitUntil(50, () -> "获取头像失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppConfig.userMsgUrl = userMsg;
        }
        assertEquals("获取头像失败", ShadowToast.getTextOfLatestToast());
        // The failed fetch must leave the empty-state view hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rl_nothing).getVisibility());
    }
}
