package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import net.ixvotor.app.widget.AvatarSlot;
import net.ixvotor.decoration.Decoration;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.ui.WelcomeActivity;
import net.ixvotor.h1.util.FontAssetReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J5: a tab tap moves the gallery; loaded decorations become stickers; frame and text items. */
@RunWith(RobolectricTestRunner.class)
public class J05DecorationTest {

    /** The splash stores the lists (the server's decorations) and bundled images; the editor opens. */
    static ActivityController<MainActivity> startMain() throws Exception {
        TestServer.start();
        AppNotifier.getInstance().deleteObservers();
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int i = 0; i < 30 && (AppConfig.randomDecoration == null
                || !String.valueOf(FontAssetReader.readAsset(w, "decoration2502")).contains("Server")); i++) {
            idle(1);
        }
        AppConfig.randomDecoration = null; // no random pair (J4) on this start
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(5);
        return main;
    }

    static void idle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String lastSticker() {
        java.util.List items = MainActivity.avater.getItems();
        return ((AvatarSlot) items.get(items.size() - 1)).getName();
    }

    @Test
    public void tabsAndDecorations() throws Exception {
        MainActivity main = startMain().get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.mRadioGroup_content);
        ViewPager pager = (ViewPager) main.findViewById(R.id.galleryPager);
        tabs.getChildAt(1).performClick();
        idle(2);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        tabs.getChildAt(0).performClick();
        idle(2);
        assertEquals(0, pager.getCurrentItem());

        MainActivity.avater.setAvatarBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        tap(pager, "bt_matter_1"); // bundled: read from assets at once
        assertEquals("bt_matter_1", lastSticker());
        String other = tap(pager, null); // fetched from decorationBaseUrl
        idle(10);
        assertEquals(other, lastSticker());

        MainActivity.avater.showImage(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), "frame_blue");
        tap(pager, "bt_frame");
        assertEquals("", MainActivity.avater.getCaption());
        tap(pager, "bt_input");
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_input).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.dgv_demo).getVisibility());
    }

    /** Taps the decoration with this tag (null: one not bundled) once its image has loaded. */
    private static String tap(ViewPager pager, String tag) throws Exception {
        for (int t = 0; t < 50; t++) {
            for (int c = 0; c < pager.getChildCount(); c++) {
                GridView grid = (GridView) pager.getChildAt(c);
                for (int i = 0; i < grid.getCount(); i++) {
                    Decoration d = (Decoration) grid.getItemAtPosition(i);
                    if ((tag == null ? !d.getTag().startsWith("bt_") : d.getTag().equals(tag)) && d.visible) {
                        grid.performItemClick(null, i, 0);
                        return d.getTag();
                    }
                }
            }
            idle(1);
        }
        throw new AssertionError(tag + " never loaded");
    }
}
