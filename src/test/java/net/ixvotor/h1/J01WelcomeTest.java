/*
 * Runs the splash twice against the test server. The first run points both list URLs at a missing
 * path, so only the bundled lists are stored, and checks that they match the assets and that
 * bundled images sit in the image cache under their hashed names. The second run sets
 * first_time_use so the server's lists are kept, then checks the scheduled splash image and its
 * day range, the random pair in AppConfig, and that the splash starts MainActivity and finishes.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.ui.WelcomeActivity;
import net.ixvotor.h1.util.AssetFileUtil;
import net.ixvotor.h1.util.FontAssetReader;
import net.ixvotor.h1.util.FontStatusStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** J1: the splash stores the bundled and server lists, copies bundled images, then opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class J01WelcomeTest {

    @Test
    public void splashStoresDataThenOpensMain() throws Exception {
        TestServer.start();
        // Without the server's lists the bundled ones stay stored.
        String decoUrl = AppConfig.decorationsJsonUrl, fontUrl = AppConfig.fontJsonUrl;
        // Both URLs get the decoration URL plus ".missing", so both list requests fail; they are
        // restored once the splash is built, before the wait in toMain.
        AppConfig.decorationsJsonUrl = AppConfig.fontJsonUrl = decoUrl + ".missing";
        WelcomeActivity w = EditorFixture.welcome();
        ImageView splash = (ImageView) w.findViewById(R.id.welcome_bg);
        // With no schedule stored yet, the splash shows the bundled welcome drawable as its
        // background.
        assertEquals(R.drawable.welcome, shadowOf(splash.getBackground()).getCreatedFromResId());
        AppConfig.decorationsJsonUrl = decoUrl;
        AppConfig.fontJsonUrl = fontUrl;
        EditorFixture.toMain(w);
        // The bundled materials are stored under assets_materials2502, apart from the server's
        // materials2502 checked in the second run.
        assertEquals(asset(w, "decoration.json"), FontAssetReader.readAsset(w, "decoration2502"));
        assertEquals(asset(w, "fonttypes.json"), FontAssetReader.readAsset(w, "fonttypes2502"));
        assertEquals(asset(w, "materials.json"), FontAssetReader.readAsset(w, "assets_materials2502"));

        // Cache files are named by HashCodeFileNameGenerator from the full image URL under
        // h1Caches in external storage; a length above 0 means the image was copied and is not
        // empty.
        String cache = Environment.getExternalStorageDirectory() + "/h1Caches/";
        HashCodeFileNameGenerator names = new HashCodeFileNameGenerator();
        assertTrue(new File(cache + names.generate(AppConfig.decorationBaseUrl + "star_yellow.png")).length() > 0);
        assertTrue(new File(cache + names.generate(AppConfig.headersBaseUrl + "mat_sky.png")).length() > 0);
        assertTrue(new File(cache + names.generate(AppConfig.fontsBaseUrl + "font_mono_on.png")).length() > 0);

        // The bundled lists and the server's are stored at once, in no fixed order: with the
        // "first_time_use" flag set the bundled ones are skipped, so the server's stay.
        w.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("first_time_use", true).commit();
        w = EditorFixture.welcome(); // now within the stored schedule's days
        splash = (ImageView) w.findViewById(R.id.welcome_bg);
        Intent next = EditorFixture.toMain(w);
        // With a schedule stored, the image is set as the ImageView's drawable and the welcome
        // background is gone.
        assertNull(splash.getBackground());
        assertNotNull(splash.getDrawable());
        for (String key : new String[] {"decoration2502", "fonttypes2502", "materials2502"}) {
            // Each key must hold text containing "Server", so the server's copy is the one kept.
            assertTrue(key, FontAssetReader.readAsset(w, key).contains("Server"));
        }
        assertEquals("splash.png", FontStatusStore.getSplashImage(w));
        // Start and end are stored as millisecond timestamps, and this run falls between them.
        assertEquals(1704067200000L, FontStatusStore.getStartDay(w));
        assertEquals(4102444800000L, FontStatusStore.getEndDay(w));
        // The random decoration's tag must not be the text "null", and the random material's tag
        // must be one of the stored server materials.
        assertNotEquals("null", AppConfig.randomDecoration.getTag());
        assertTrue(FontAssetReader.readAsset(w, "materials2502").contains(AppConfig.randomMaterial.getTag()));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(w.isFinishing());
    }

    private static String asset(Context c, String name) {
        return AssetFileUtil.readText(c, name);
    }
}
