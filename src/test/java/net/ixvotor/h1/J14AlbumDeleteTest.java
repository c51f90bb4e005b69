/*
 * Exercises select mode and deletion in the album grid. A long press on a photo cell turns select
 * mode on and shows the top bar, and the top select text toggles between all photos selected and
 * none. Ordinary clicks then toggle single photos. The delete button with its confirmed dialog
 * removes the chosen files from storage and their cells from the grid, and ends select mode.
 * Selected positions count photos only, so grid position 4 is selection index 1.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import net.ixvotor.decoration.PhotoItem;
import net.ixvotor.h1.adapter.AlbumAdapter;
import net.ixvotor.h1.ui.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

/** J14: long press starts select mode; select-all/clear; the confirmed selection leaves the store and the grid. */
@RunWith(RobolectricTestRunner.class)
public class J14AlbumDeleteTest {

    @Before
    public void setUp() throws Exception {
        Photos.setUp();
    }

    @Test
    public void selectedPhotosAreDeleted() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.grid);
        AlbumAdapter cells = (AlbumAdapter) grid.getAdapter();
        View bar = album.findViewById(R.id.topSelectBar);
        TextView selectAll = (TextView) album.findViewById(R.id.topSelectText);

        // The listener is called directly with a null view, and grid position 4 is the second
        // photo because photos start at position 3.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 4, 4);
        assertTrue(cells.isSelectMode());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(Arrays.asList(1), cells.getSelectedPositions());
        selectAll.performClick();
        // Select-all covers the four photos as indices 0 to 3 and changes the button's label.
        assertEquals(Arrays.asList(0, 1, 2, 3), cells.getSelectedPositions());
        assertEquals("清选", selectAll.getText().toString());
        // A second click empties the selection.
        selectAll.performClick();
        assertEquals(0, cells.getSelectedPositions().size());

        // In select mode these clicks toggle photos rather than open them.
        grid.performItemClick(null, 6, 6); // DCIM/b.png
        grid.performItemClick(null, 3, 3); // h1/d.png
        // Paths are read before the delete, while the cells still exist.
        File b = new File(((PhotoItem) cells.getItem(6)).path);
        File d = new File(((PhotoItem) cells.getItem(3)).path);
        album.findViewById(R.id.topDeleteText).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Fifteen idle rounds give the deletion and the grid refresh time to finish.
        EditorFixture.idle(15);

        assertFalse(b.exists() || d.exists());
        // Seven cells minus the two deleted photos leave five, so c.png and a.png move up to
        // positions 3 and 4.
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(cells.isSelectMode());
        assertTrue(((PhotoItem) cells.getItem(3)).path.endsWith("h1/c.png"));
        assertTrue(((PhotoItem) cells.getItem(4)).path.endsWith("DCIM/a.png"));
    }
}
