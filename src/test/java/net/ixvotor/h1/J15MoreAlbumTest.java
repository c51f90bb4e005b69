/*
 * Checks the album picker behind the album's more button. The button opens MoreAlbumnActivity,
 * which lists one row for all photos and one per folder, each with a name and a photo count.
 * Clicking a row finishes the picker, and the album then shows only that folder's photos, with the
 * folder name on the more button. A delete made afterwards must refresh the grid within the same
 * folder rather than return to all photos.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.ixvotor.decoration.PhotoItem;
import net.ixvotor.h1.ui.AlbumActivity;
import net.ixvotor.h1.ui.MoreAlbumnActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J15: "more" lists all photos and each album; a pick shows that album and names it on the button. */
@RunWith(RobolectricTestRunner.class)
public class J15MoreAlbumTest {

    @Before
    public void setUp() throws Exception {
        Photos.setUp();
    }

    @Test
    public void pickedAlbumIsShown() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        TextView more = (TextView) album.findViewById(R.id.topMoreText);
        more.performClick();
        Intent open = shadowOf(album).getNextStartedActivity();
        assertEquals(MoreAlbumnActivity.class.getName(), open.getComponent().getClassName());
        // The captured intent is replayed, so the picker gets the same extras the album sent.
        MoreAlbumnActivity picker = Robolectric.buildActivity(MoreAlbumnActivity.class, open).setup().get();

        ListView list = (ListView) picker.findViewById(R.id.album_list_lv);
        ListAdapter rows = list.getAdapter();
        assertEquals(3, rows.getCount());
        // Each label joins a name and a count with a space: four photos in all and two in each
        // folder.
        String[] labels = {"所有图片 4", "h1 2", "DCIM 2"};
        View dcim = null;
        for (int i = 0; i < 3; i++) {
            // Rows are built straight from the adapter, so no layout pass is needed. The loop
            // leaves the last row, the DCIM one, in dcim for the click below.
            dcim = rows.getView(i, null, list);
            assertEquals(labels[i], ((TextView) dcim.findViewById(R.id.alb_name)).getText() + " "
                    + ((TextView) dcim.findViewById(R.id.alb_count)).getText());
        }
        dcim.performClick();
        assertTrue(picker.isFinishing());

        // The same album instance now shows the folder: the button names it, and the grid holds
        // the three leading cells plus the two DCIM photos.
        assertEquals("DCIM", more.getText().toString());
        ListAdapter cells = ((GridView) album.findViewById(R.id.grid)).getAdapter();
        assertEquals(5, cells.getCount());
        assertTrue(((PhotoItem) cells.getItem(3)).path.endsWith("DCIM/a.png"));
        assertTrue(((PhotoItem) cells.getItem(4)).path.endsWith("DCIM/b.png"));

        GridView grid = (GridView) album.findViewById(R.id.grid); // a delete keeps the album shown
        // Grid position 4 is DCIM/b.png here; the long press selects it and the delete is
        // confirmed.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 4, 4);
        album.findViewById(R.id.topDeleteText).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditorFixture.idle(5);
        // The adapter is read again, since the grid may hold a new one after the refresh.
        cells = grid.getAdapter();
        // Four cells means the three leading ones plus a.png, so the view is still DCIM; all
        // photos would give 3 + 3 = 6.
        assertEquals(4, cells.getCount());
        assertTrue(((PhotoItem) cells.getItem(3)).path.endsWith("DCIM/a.png"));
    }
}
