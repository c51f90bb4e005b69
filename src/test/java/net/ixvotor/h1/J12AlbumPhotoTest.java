/*
 * Opens the album from the editor's photo button and picks two photos in turn, checking that each
 * is cropped into a square background. Photos.setUp prepares the photo store before the test. The
 * album grid then holds seven cells: three leading cells, with a null item at position 2, followed
 * by the four photos in a fixed order. Each round replays the captured intent into a real
 * AlbumActivity, taps a photo, lets Photos.crop finish the crop, and tears the album down so the
 * next round opens a fresh one.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ListAdapter;

import net.ixvotor.decoration.PhotoItem;
import net.ixvotor.h1.ui.AlbumActivity;
import net.ixvotor.h1.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** J12: the editor's photo button opens the album; a tapped photo is cropped into the background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J12AlbumPhotoTest {

    @Before
    public void setUp() throws Exception {
        Photos.setUp();
    }

    @Test
    public void tappedPhotoIsCroppedIntoTheBackground() throws Exception {
        MainActivity main = EditorFixture.editor(true).get();
        for (int pick = 0; pick < 2; pick++) { // d.png (16 x 8), then c.png (10 x 40)
            main.findViewById(R.id.img_bendi).performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(AlbumActivity.class.getName(), open.getComponent().getClassName());
            ActivityController<AlbumActivity> screen = Robolectric.buildActivity(AlbumActivity.class, open).setup();
            AlbumActivity album = screen.get();

            GridView grid = (GridView) album.findViewById(R.id.grid);
            ListAdapter cells = grid.getAdapter();
            assertEquals(7, cells.getCount());
            assertNull(cells.getItem(2));
            String[] expected = {"h1/d.png", "h1/c.png", "DCIM/a.png", "DCIM/b.png"};
            for (int i = 0; i < 4; i++)
                assertTrue(((PhotoItem) cells.getItem(i + 3)).path.endsWith(expected[i]));

            // Pick 0 taps position 3 (d.png) and pick 1 taps position 4 (c.png).
            grid.performItemClick(null, 3 + pick, 3 + pick);
            Photos.crop(album);
            // The square side is the photo's shorter edge: 16 x 8 gives 8 and 10 x 40 gives 10,
            // which matches 8 + 2 * pick.
            Bitmap background = EditorFixture.background(null, 8 + 2 * pick);
            assertEquals(8 + 2 * pick, background.getWidth());
            assertEquals(8 + 2 * pick, background.getHeight());
            screen.pause().stop().destroy();
        }
    }
}
