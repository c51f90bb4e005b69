/*
 * Exercises the my-photos grid with two seeded photos. A long press enters select mode, and
 * deleting the selected photo must remove it from both the adapter and the disk. A plain tap on
 * the remaining photo must then open the preview with its path. The photos live in an h1 folder
 * under the root returned by Photos.photos, which is where the file checks look.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import net.ixvotor.h1.ui.MyPhotoActivity;
import net.ixvotor.h1.ui.MyPhotoPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class J17MyPhotoTest {

    @Test
    public void listsSelectsDeletesAndOpensMyPhotos() throws Exception {
        File root = Photos.photos("sky_blue.png", "sea_teal.png");
        MyPhotoActivity activity = Robolectric.buildActivity(MyPhotoActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.photo_grid);
        assertEquals("only the h1 album", 2, grid.getAdapter().getCount());

        // The listener is called directly for position 0. The long press both selects that photo
        // and shows the bottom bar, and the checks below show the selected photo is sea_teal.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_bottom_select).getVisibility());
        activity.findViewById(R.id.delete).performClick();
        // Confirming the dialog performs the delete. Idling the main looper lets the work queued
        // by the confirm run before the bar and count are checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom_select).getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse("left the store", new File(root, "h1/sea_teal.png").exists());

        // Now out of select mode, a tap starts the preview instead of toggling. The remaining
        // file's full path is passed as filePath.
        grid.performItemClick(null, 0, 0);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(new File(root, "h1/sky_blue.png").getPath(), preview.getStringExtra("filePath"));
    }
}
