/*
 * Drives the editor's decoration gallery through a started MainActivity. Clicks on the tab strip
 * must move the ViewPager and mark the tab, and decorations tapped in the pager's grids must land
 * on the shared canvas as stickers or as the frame, or open the text input. The tap helper polls
 * the grids until a matching, visible decoration appears, lastSticker reads the newest canvas
 * item, and frame reads the picture inside the canvas's first ControlView child. All three read
 * the static MainActivity.avater, so each step sees what the earlier steps left there.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import net.ixvotor.app.widget.AvatarSlot;
import net.ixvotor.decoration.Decoration;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.view.sticker.ControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: a tab tap moves the gallery; loaded decorations become stickers or the frame; frame and text items. */
@RunWith(RobolectricTestRunner.class)
public class J05DecorationTest {

    /**
     * Returns the name of the most recently added canvas item; the list must be non-empty, because
     * get(-1) on an empty list throws IndexOutOfBoundsException.
     */
    static String lastSticker() {
        java.util.List items = MainActivity.avater.getItems();
        return ((AvatarSlot) items.get(items.size() - 1)).getName();
    }

    @Test
    public void tabsAndDecorations() throws Exception {
        MainActivity main = EditorFixture.start();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.mRadioGroup_content);
        ViewPager pager = (ViewPager) main.findViewById(R.id.galleryPager);
        // Clicking tab 1 and then idling lets the page change settle before the pager's current
        // item is read.
        tabs.getChildAt(1).performClick();
        EditorFixture.idle(2);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        tabs.getChildAt(0).performClick();
        EditorFixture.idle(2);
        assertEquals(0, pager.getCurrentItem());

        // The canvas gets a 200 x 200 picture before any decoration is tapped, and the later taps
        // add their items onto it.
        MainActivity.avater.setAvatarBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        tap(pager, "bt_matter_1"); // bundled: read from assets at once
        assertEquals("bt_matter_1", lastSticker());
        // With a null tag, tap picks the first visible decoration whose tag lacks the bt_ prefix
        // and whose fullScreen is 0. It returns that tag so the name can be compared once the
        // fetch finishes.
        String other = tap(pager, null); // fetched from decorationBaseUrl
        EditorFixture.idle(10);
        assertEquals(other, lastSticker());

        // The count is kept so the frame tap can be shown to add no sticker.
        int stickers = MainActivity.avater.getItems().size();
        tap(pager, "frame_orange"); // fullsc 1: fetched, then shown as the frame
        EditorFixture.idle(10);
        assertEquals("frame_orange", MainActivity.avater.getCaption());
        assertEquals(stickers, MainActivity.avater.getItems().size());
        assertNotNull(frame());
        // Tapping bt_frame sets the caption to an empty string and removes the frame picture, so
        // frame() returns null.
        tap(pager, "bt_frame");
        assertEquals("", MainActivity.avater.getCaption());
        assertNull(frame());
        tap(pager, "bt_input");
        // The text entry panel shows, while dgv_demo becomes INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_input).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.dgv_demo).getVisibility());
    }

    /** The frame's picture over the canvas, or null. */
    private static Bitmap frame() {
        // Scans the children in order and stops at the first ControlView. That view's first child
        // is cast to the ImageView holding the frame, and an empty drawable yields null.
        for (int c = 0; c < MainActivity.avater.getChildCount(); c++) {
            if (MainActivity.avater.getChildAt(c) instanceof ControlView) {
                ImageView image = (ImageView) ((ControlView) MainActivity.avater.getChildAt(c)).getChildAt(0);
                return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
            }
        }
        return null;
    }

    /** Taps the decoration with this tag (null: a sticker not bundled) once its image has loaded. */
    private static String tap(ViewPager pager, String tag) throws Exception {
        // Makes up to 50 rounds, each scanning every grid page the pager currently holds, with one
        // idle round between scans so pending image loads can finish. A decoration counts only
        // once its visible flag is true.
        for (int t = 0; t < 50; t++) {
            for (int c = 0; c < pager.getChildCount(); c++) {
                GridView grid = (GridView) pager.getChildAt(c);
                for (int i = 0; i < grid.getCount(); i++) {
                    Decoration d = (Decoration) grid.getItemAtPosition(i);
                    if ((tag == null ? !d.getTag().startsWith("bt_") && d.fullScreen == 0 : d.getTag().equals(tag)) && d.visible) {
                        // The click is sent with a null view and id 0, so only the position
                        // chooses the item.
                        grid.performItemClick(null, i, 0);
                        return d.getTag();
                    }
                }
            }
            EditorFixture.idle(1);
        }
        // The message names the tag that never became visible, or null for the not-bundled case.
        throw new AssertionError(tag + " never loaded");
    }
}
