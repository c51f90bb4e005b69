/*
 * Follows a camera picture from the album's first cell into the editor background. The cell starts
 * an image-capture request whose output Uri names a file, and the test writes a 12 x 30 PNG there
 * in the camera's place. The test then answers twice, once with an empty intent and once with null
 * data, and each answer must start a crop of that same Uri. Photos.crop completes the crop, and
 * the background must come out 12 x 12.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import net.ixvotor.h1.ui.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** J13: the camera cell asks the camera for a picture into a temp file, which is cropped into the background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J13CameraPhotoTest {

    @Before
    public void setUp() throws Exception {
        Photos.setUp();
    }

    @Test
    public void cameraPictureIsCroppedIntoTheBackground() throws Exception {
        EditorFixture.editor(true);
        // The album is built without an intent, unlike the one opened from the editor.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        ((GridView) album.findViewById(R.id.grid)).performItemClick(null, 0, 0);

        ShadowActivity.IntentForResult camera = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri picture = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Photos.png(new File(picture.getPath()), 12, 30); // the camera writes its picture there
        shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, new Intent()); // some cameras answer an empty intent
        // The crop request carries the output Uri as its data even though the returned intent is
        // empty.
        assertEquals(picture, shadowOf(album).getNextStartedActivityForResult().intent.getData());
        shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // Unlike get, peek leaves this request in the queue.
        assertEquals(picture, shadowOf(album).peekNextStartedActivityForResult().intent.getData());
        Photos.crop(album);
        // The square side is the shorter edge of the 12 x 30 picture.
        Bitmap background = EditorFixture.background(null, 12);
        assertEquals(12, background.getWidth());
        assertEquals(12, background.getHeight());
    }
}
