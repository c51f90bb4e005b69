/*
 * Checks the share button against a started editor. Before a background exists, share only
 * animates the hint view and starts nothing. With a text item posted and still selected, its close
 * corner shows in the canvas snapshot. Share must then write a picture with the text but without
 * that corner into a folder named h1, pass its path to ShareActivity, and leave the item selected.
 * A second share reuses the same path, so the folder still holds one file and the media store has
 * one row for it.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;

import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.ui.ShareActivity;
import net.ixvotor.h1.view.sticker.SelectableOverlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** J10: share saves the picture once, without selection controls, into "h1" and opens ShareActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J10ShareTest {
    /**
     * Pixels of exactly this colour are counted: more than 10 on the live canvas, none in the
     * saved file.
     */
    static final int CLOSE = Color.parseColor("#E53935"); // the close corner of a selected item

    @Test
    public void shareSavesOnce() throws Exception {
        MainActivity main = EditorFixture.start();
        main.findViewById(R.id.txt_share).performClick();
        assertNotNull(main.findViewById(R.id.txt_tmp).getAnimation());
        assertNull(shadowOf(main).getNextStartedActivity());

        EditorFixture.background();
        AppNotifier.getInstance().postText("Hi");
        EditorFixture.idle(3);
        // Child 2 is the first item after the canvas's own picture and its controls.
        SelectableOverlayView item = (SelectableOverlayView) MainActivity.avater.getChildAt(2);
        assertTrue(item.isActive());
        assertTrue(EditorFixture.count(MainActivity.avater.getSnapshot(), CLOSE) > 10);

        main.findViewById(R.id.txt_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        assertEquals("h1", saved.getParentFile().getName());
        // The file is decoded from its bytes, so the check sees what was written rather than the
        // live view.
        byte[] bytes = java.nio.file.Files.readAllBytes(saved.toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(0, EditorFixture.count(picture, CLOSE));
        assertTrue(EditorFixture.count(picture, Color.BLACK) > 20);
        // The controls were left out of the picture only; the item is still selected afterwards.
        assertTrue(item.isActive());

        main.findViewById(R.id.txt_share).performClick();
        // The same path and a single file in the folder show that the unchanged picture is not
        // saved twice.
        assertEquals(saved.getPath(), shadowOf(main).getNextStartedActivity().getStringExtra("path"));
        assertEquals(1, saved.getParentFile().list().length);
        // The MediaStore query by file path must find exactly one row, so the saved picture is
        // registered only once.
        Cursor rows = main.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + "=?", new String[] { saved.getPath() }, null);
        assertEquals(1, rows.getCount());
        rows.close();
    }
}
