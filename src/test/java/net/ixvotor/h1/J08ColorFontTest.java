/*
 * Checks text colour and font picking against a test server, counting the server's renderings as
 * files in a genfonts folder. After a text item is posted, picking colour 9 must turn it red. Then
 * three taps on the sans font walk its stored status through 1, 2 and finally 6, and each tap
 * before the download has the server render the text once more. After the download the font file
 * exists locally, a further tap redraws at once, and the server folder gains no file.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.AdapterView;
import android.widget.GridView;

import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.util.FontStatusStore;
import net.ixvotor.h1.util.FontUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/** J8: a colour redraws the text; a font steps to its download, is drawn by the server until then, locally after. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J08ColorFontTest {
    /**
     * Pixels of exactly this colour are counted after list position 9 of the colour selector is
     * picked.
     */
    static final int RED = Color.parseColor("#bb0000");

    @Test
    public void colourAndFont() throws Exception {
        MainActivity main = EditorFixture.start();
        // A connected Wi-Fi network is set as active before the font steps run.
        shadowOf((ConnectivityManager) main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        EditorFixture.background();
        AppNotifier.getInstance().postText("Hi"); // as InputActivity sends it
        EditorFixture.idle(3);
        // Before any colour pick the text holds no pixel of this red, so the later count proves
        // the change.
        assertEquals(0, EditorFixture.count(EditorFixture.text(), RED));
        ((AdapterView) main.findViewById(R.id.color_selector).findViewById(R.id.listView)).performItemClick(null, 9, 0);
        assertTrue(EditorFixture.count(EditorFixture.text(), RED) > 20);

        // The server's output folder comes from a system property, and each server-side rendering
        // adds one file to it.
        File words = new File(System.getProperty("h1.server.out"), "genfonts");
        GridView fonts = EditorFixture.grid(main, R.id.ftv_font);
        for (int step = 1; step <= 3; step++) { // size, confirm, download
            // The count is taken before each tap, so a new server rendering shows up as exactly
            // one more file.
            int rendered = words.list().length;
            EditorFixture.tapFontAndDraw(fonts, "font_sans");
            if (step == 3) {
                // The third tap starts a download, so up to 50 polls wait for status 6 instead of
                // a fixed idle.
                EditorFixture.waitUntil(50, () -> FontStatusStore.getStatus(main, "sansfont") == 6);
            }
            // Taps 1 and 2 leave status 1 and 2, and tap 3 ends at 6.
            assertEquals(step == 3 ? 6 : step, FontStatusStore.getStatus(main, "sansfont"));
            if (step < 3) { // the third may already find the file being downloaded
                assertEquals(rendered + 1, words.list().length);
            }
            // The text keeps its red at every step.
            assertTrue(EditorFixture.count(EditorFixture.text(), RED) > 20);
        }
        assertNotNull(FontUtils.getFontFile("sansfont"));

        EditorFixture.idle(5);
        int rendered = words.list().length;
        Bitmap before = EditorFixture.text();
        EditorFixture.tapFont(fonts, "font_sans");
        assertNotSame(before, EditorFixture.text()); // drawn at once, with the downloaded file
        assertTrue(EditorFixture.count(EditorFixture.text(), RED) > 20);
        EditorFixture.idle(5);
        // No new file appears after the tap, so the downloaded font was drawn locally rather than
        // by the server.
        assertEquals(rendered, words.list().length);
    }
}
