/*
 * Checks the album screen against files on disk. setUp adds one PNG to each of folders A, B and Z
 * through Photos, builds AlbumActivity and keeps its grid, which every test reads through path().
 * The selection test drives the grid as a user would, with long clicks, item clicks, the top bar's
 * texts and the dialog's positive button, then lets background work run with EditorFixture.idle
 * before checking counts and files. The crop test follows ImageCropper's started intent into
 * CropActivity and checks its result code, its output URI and the written bitmap.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.GridView;

import net.ixvotor.decoration.PhotoAlbum;
import net.ixvotor.decoration.PhotoItem;
import net.ixvotor.h1.adapter.AlbumAdapter;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.crop.CropActivity;
import net.ixvotor.h1.crop.ImageCropper;
import net.ixvotor.h1.ui.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

/** Rules under J12-J14: album order, selection and delete ids, the crop result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumRulesTest {
    /**
     * Rebuilt by setUp before each test; grid is the activity's grid, and its adapter's items are
     * PhotoItem cells.
     */
    private AlbumActivity album;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        // Called before any file is written and before the activity is built, so the album's first
        // load sees the files below.
        Photos.setUp();
        // One 4x4 e.png in each of A, B and Z; with h1 and one other album these make the five
        // albums the first test counts.
        for (String folder : new String[] {"A", "B", "Z"})
            Photos.png(new File(Photos.dir, folder + "/e.png"), 4, 4);
        album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        grid = (GridView) album.findViewById(R.id.grid);
    }

    /**
     * Reads the grid's current adapter each time, so after a delete or a reload it gives the new
     * cell's path, not the old one.
     */
    private String path(int cell) {
        return ((PhotoItem) grid.getAdapter().getItem(cell)).path;
    }

    @Test
    public void h1AlbumFirstNewestFirstAlsoAfterReload() {
        // Two passes: the second runs after the postRefresh at the end of the first, so the same
        // counts and order must hold after a reload.
        for (int reload = 0; reload < 2; reload++) {
            assertEquals(5, AlbumActivity.albums.size());
            assertEquals("h1", ((PhotoAlbum) AlbumActivity.albums.get(0)).name);
            // Each item's path must contain its own album's name as a folder, so no photo is
            // listed under another album.
            for (Object a : AlbumActivity.albums)
                for (Object item : ((PhotoAlbum) a).items)
                    assertTrue(((PhotoItem) item).path.contains("/" + ((PhotoAlbum) a).name + "/"));
            // Of the 10 cells, cells 3 and 4 must be h1's d.png followed by c.png, the newer file
            // first.
            assertEquals(10, grid.getAdapter().getCount());
            assertTrue(path(3).endsWith("h1/d.png") && path(4).endsWith("h1/c.png"));
            AppNotifier.getInstance().postRefresh();
        }
    }

    @Test
    public void selectedIdsAreDeletedAndSelectionFollowsTheGrid() throws Exception {
        AlbumAdapter cells = (AlbumAdapter) grid.getAdapter();
        // The long click on cell 8 starts selection; cell 5 is added, and the two clicks on cell 4
        // add it and take it off again, leaving cells 5 and 8, which the adapter reports as
        // positions 2 and 5.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 8, 8);
        grid.performItemClick(null, 5, 5);
        grid.performItemClick(null, 4, 4);
        grid.performItemClick(null, 4, 4);
        assertEquals(Arrays.asList(2, 5), cells.getSelectedPositions());
        // Files are taken before the delete, since path() reads the adapter that the delete
        // changes.
        File[] gone = {new File(path(5)), new File(path(8))};
        confirmDelete();
        assertTrue(!gone[0].exists() && !gone[1].exists());
        // 10 cells less the 2 deleted leaves 8.
        assertEquals(8, grid.getAdapter().getCount());

        // A new selection starts at cell 3 and then the top select text is tapped; after the
        // delete only 3 cells remain and the media store query must return no rows.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 3, 3);
        album.findViewById(R.id.topSelectText).performClick();
        confirmDelete();
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(0, album.getContentResolver().query(android.provider.MediaStore.Images.Media
                .EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
    }

    /**
     * Taps the top delete text, confirms with the latest alert dialog's positive button, then
     * idles 1.5 s for the removal and reload.
     */
    private void confirmDelete() throws Exception {
        album.findViewById(R.id.topDeleteText).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditorFixture.idle(15);
    }

    @Test
    public void cropWritesTheCentreSquareOrAnswers404() throws Exception {
        // The source is a 30x10 PNG, so a centre square has side 10.
        Uri out = Uri.fromFile(new File(Photos.dir, "out.jpg"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ImageCropper(Uri.fromFile(Photos.png(new File(Photos.dir, "s.png"), 30, 10)))
                .setOutput(out).prepare().start(host);
        // The cropper starts CropActivity for a result on host, and the test builds CropActivity
        // itself from the recorded request's intent.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(6709, request.requestCode);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, request.intent).setup().get();
        crop.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(out, ImageCropper.getOutput(shadowOf(crop).getResultIntent()));
        // A 10x10 square taken from the middle of the 30 px width keeps columns 10 to 19 of the
        // source.
        Bitmap square = BitmapFactory.decodeFile(out.getPath());
        assertEquals(10, square.getWidth());
        assertEquals(10, square.getHeight());
        // Masking with 0xf0f0f0 keeps the top four bits of red, green and blue, so at (0,0) and
        // (9,9) green must be at least 0xf0 and red and blue below 0x10.
        for (int xy : new int[] {0, 9})
            assertTrue(Integer.toHexString(square.getPixel(xy, xy)), (square.getPixel(xy, xy) & 0xf0f0f0) == 0x00f000);

        // A source that does not exist: CropActivity must set 404 as its result and finish.
        new ImageCropper(Uri.fromFile(new File(Photos.dir, "missing.png"))).setOutput(out).prepare().start(host);
        crop = Robolectric.buildActivity(CropActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(404, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
    }
}
