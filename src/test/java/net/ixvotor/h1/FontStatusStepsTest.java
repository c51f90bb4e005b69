/*
 * Walks the sans font cell through its stored status steps within a single editor run, which
 * EditorFixture.start opens and which is given a background and text so the font grid is live.
 * Each tap moves the cell on, as shown by its notice text, its down icon and the status read from
 * FontStatusStore. The third tap meets first the mobile network and then storage with no space,
 * and each refusal must leave a toast, status 0 and no font file. Last, stale statuses are stored
 * and a new MainActivity is built to show that loading clears them.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import net.ixvotor.decoration.FontType;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.util.FontStatusStore;
import net.ixvotor.h1.util.FontUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Font cell steps: size, confirm, then download only on WiFi with 20 MB free,
 * else a toast;
 * pending steps reset on a refusal, another tap and on load. */
@RunWith(RobolectricTestRunner.class)
public class FontStatusStepsTest {

    @Test
    public void stepsAndResets() throws Exception {
        MainActivity main = EditorFixture.start(); // the phone is on a mobile network
        EditorFixture.background();
        AppNotifier.getInstance().postText("Hi");
        EditorFixture.idle(3);
        GridView fonts = EditorFixture.grid(main, R.id.ftv_font);
        // The sans font may be the first or second cell of the page, so its index is found; the
        // other cell is then 1 - sans.
        int sans = ((FontType) fonts.getItemAtPosition(0)).getTag().equals("font_sans") ? 0 : 1;

        EditorFixture.tapFont(fonts, "font_sans");
        // A cell built with no view to recycle must show the first step's notice.
        View cell = fonts.getAdapter().getView(sans, null, fonts);
        TextView notice = (TextView) cell.findViewById(R.id.tv_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("\u4e0b\u8f7d\t0.7M", notice.getText().toString());

        EditorFixture.tapFont(fonts, "font_sans");
        // The other font's cell is passed in as the view to recycle, so the adapter must set the
        // notice and down icon again instead of keeping that cell's state.
        cell = fonts.getAdapter().getView(sans, fonts.getAdapter().getView(1 - sans, null, fonts), fonts); // recycled, title hidden
        assertEquals(View.VISIBLE, cell.findViewById(R.id.tv_notice).getVisibility());
        assertEquals("\u786e\u5b9a\t\t\t", ((TextView) cell.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.ico_down).getVisibility());

        // tapFontAndDraw waits up to 5 s for the text picture to change, which gives the refusal
        // time to happen.
        EditorFixture.tapFontAndDraw(fonts, "font_sans");
        assertEquals("\u8bf7\u5728WIFI\u72b6\u6001\u4e0b\u4e0b\u8f7d", ShadowToast.getTextOfLatestToast());
        // After the refusal the status is 0 again and no font file exists.
        assertEquals(0, FontStatusStore.getStatus(main, "sansfont")); // refused: back to the start
        assertNull(FontUtils.getFontFile("sansfont"));

        EditorFixture.tapFont(fonts, "font_sans");
        assertEquals(1, FontStatusStore.getStatus(main, "sansfont"));
        // Tapping another font drops the pending step, taking sansfont from 1 back to 0.
        EditorFixture.tapFont(fonts, "bt_moren");
        assertEquals(0, FontStatusStore.getStatus(main, "sansfont"));

        EditorFixture.tapFont(fonts, "font_sans");
        EditorFixture.tapFont(fonts, "font_sans");
        // Two taps bring sansfont back to the confirm step; the network is then set to WiFi and
        // external storage to a folder that does not exist, so this time the space check refuses.
        shadowOf((ConnectivityManager) main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        File storage = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStorageDirectory(new File(storage, "unmounted").toPath()); // no space there
        EditorFixture.tapFontAndDraw(fonts, "font_sans");
        assertEquals("\u7a7a\u95f4\u4e0d\u8db3,\u8bf7\u817e\u51fa\u7a7a\u95f4\u518d\u4e0b\u8f7d", ShadowToast.getTextOfLatestToast());
        // Restored so that later reads and the new activity see the real storage.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        assertNull(FontUtils.getFontFile("sansfont"));

        // Status 3 for default and 6 for sansfont, which has no file; observers are removed so the
        // old editor ignores events, and building a fresh MainActivity must reset both to 0.
        FontStatusStore.setStatus(main, 3, "default");
        FontStatusStore.setStatus(main, 6, "sansfont"); // no file
        AppNotifier.getInstance().deleteObservers();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, FontStatusStore.getStatus(main, "default"));
        assertEquals(0, FontStatusStore.getStatus(main, "sansfont"));
    }
}
