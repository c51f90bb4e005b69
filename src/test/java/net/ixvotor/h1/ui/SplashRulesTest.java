/*
 * Checks when WelcomeActivity shows the scheduled splash image, and how the stored schedule and
 * the random pair respond to server replies. assertWelcome writes a day window and an image name
 * to FontStatusStore, starts the screen and checks which picture it shows. The first test then
 * feeds the image config handler replies and reads the store back. The second test feeds the
 * decoration handler replies and reads the pair held in AppConfig's static fields.
 */
package net.ixvotor.h1.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.c.h;

import net.ixvotor.h1.EditorFixture;
import net.ixvotor.h1.R;
import net.ixvotor.h1.TestServer;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.util.FontStatusStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The splash schedule's days (ImageConfigHandler, WelcomeActivity) and the random pair's handling. */
@RunWith(RobolectricTestRunner.class)
public class SplashRulesTest {
    /**
     * One day in milliseconds: 24 x 3600 x 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void scheduledImageOnlyWithinItsDays() throws Exception {
        TestServer.start();
        long now = System.currentTimeMillis();
        // No window (-1, -1), a window starting tomorrow and one that ended yesterday all keep the
        // welcome picture; only a window around now shows the stored image.
        assertWelcome(true, -1, -1);
        assertWelcome(true, now + DAY, now + 2 * DAY);
        assertWelcome(true, now - 2 * DAY, now - DAY);
        WelcomeActivity w = assertWelcome(false, now - DAY, now + DAY);

        ImageConfigHandler handler = new ImageConfigHandler(w);
        // After a ret 0 reply with st 5, et 9 and img x.png, the store holds exactly those values.
        handler.a(new h("{\"ret\":0,\"st\":5,\"et\":9,\"img\":\"x.png\"}"));
        assertEquals("5 9 x.png", FontStatusStore.getStartDay(w) + " " + FontStatusStore.getEndDay(w) + " " + FontStatusStore.getSplashImage(w));
        // Waits for a log line tagged ZZZ that ends with the base address plus x.png.
        EditorFixture.waitUntil(50, () -> ShadowLog.getLogsForTag("ZZZ").stream().anyMatch(l -> l.msg.endsWith("=" + AppConfig.headersBaseUrl + "x.png")));
        assertTrue("the new image is fetched", ShadowLog.getLogsForTag("ZZZ").stream().anyMatch(l -> l.msg.endsWith("=" + AppConfig.headersBaseUrl + "x.png")));
        // A reply with ret 1, and a ret 0 reply missing et and img, both leave the stored 5 9
        // x.png unchanged.
        handler.a(new h("{\"ret\":1,\"st\":6,\"et\":7,\"img\":\"y.png\"}"));
        handler.a(new h("{\"ret\":0,\"st\":6}"));
        assertEquals("5 9 x.png", FontStatusStore.getStartDay(w) + " " + FontStatusStore.getEndDay(w) + " " + FontStatusStore.getSplashImage(w));
        // After b with "offline" the days read -1 while the image name stays.
        handler.b("offline");
        assertEquals("-1 -1 x.png", FontStatusStore.getStartDay(w) + " " + FontStatusStore.getEndDay(w) + " " + FontStatusStore.getSplashImage(w));
    }

    private static WelcomeActivity assertWelcome(boolean welcome, long start, long end) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        FontStatusStore.setStartDay(c, start);
        FontStatusStore.setEndDay(c, end);
        FontStatusStore.setSplashImage(c, "splash.png");
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ImageView splash = (ImageView) w.findViewById(R.id.welcome_bg);
        // When the welcome picture is expected the condition is true at once; otherwise it waits
        // for the splash drawable to load.
        EditorFixture.waitUntil(30, () -> welcome || splash.getDrawable() != null);
        if (welcome) {
            // The welcome case shows the welcome drawable as its background; the scheduled case
            // has no background and an image drawable instead.
            assertEquals(R.drawable.welcome, shadowOf(splash.getBackground()).getCreatedFromResId());
        } else {
            assertNull(splash.getBackground());
            assertNotNull(splash.getDrawable());
        }
        return w;
    }

    @Test
    public void randomPairOrNullTags() {
        TestServer.start();
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        DecorationResponseHandler handler = new DecorationResponseHandler(w);
        // A full pair fills both static fields, scale 0.7 included.
        handler.a(new h("{\"decoration\":{\"tag\":\"d\",\"src\":\"d.png\",\"scale\":0.7},\"material\":{\"tag\":\"m\",\"src\":\"m.png\"}}"));
        assertEquals("d d.png 0.7 m m.png", AppConfig.randomDecoration.getTag() + " " + AppConfig.randomDecoration.getSrc() + " "
                + AppConfig.randomDecoration.getScale() + " " + AppConfig.randomMaterial.getTag() + " " + AppConfig.randomMaterial.getSrc());
        // Without a scale the decoration gets 0.4.
        handler.a(new h("{\"decoration\":{\"tag\":\"e\",\"src\":\"e.png\"},\"material\":{\"tag\":\"n\",\"src\":\"n.png\"}}"));
        assertEquals("e 0.4 n", AppConfig.randomDecoration.getTag() + " " + AppConfig.randomDecoration.getScale() + " " + AppConfig.randomMaterial.getTag());
        // After b with "offline" the last pair stays in place.
        handler.b("offline");
        assertEquals("e n", AppConfig.randomDecoration.getTag() + " " + AppConfig.randomMaterial.getTag());
        // A reply with only a decoration, only a material, or no JSON at all leaves both objects
        // with null tag and src, but the objects themselves are not null.
        for (String bad : new String[] {"{\"decoration\":{\"tag\":\"d\",\"src\":\"d.png\"}}", "{\"material\":{\"tag\":\"m\",\"src\":\"m.png\"}}", "oops"}) {
            handler.a(new h(bad));
            assertEquals("null null null null", AppConfig.randomDecoration.getTag() + " " + AppConfig.randomDecoration.getSrc() + " "
                    + AppConfig.randomMaterial.getTag() + " " + AppConfig.randomMaterial.getSrc());
        }
    }
}
