/*
 * Opens the small screens and checks their buttons, the image grid's selection cap, and that
 * destroying each listening screen removes one observer from AppNotifier. The first test drives
 * the pop page, the grid and the guide in turn. The second test prepares a photo folder with
 * Photos.photos, which also drops leftover observers, before opening the editor, my photos and pop
 * pages.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.umeng.fb.FeedbackActivity;

import net.ixvotor.decoration.PhotoItem;
import net.ixvotor.h1.ui.GuildActivity;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.ui.ImageGridActivity;
import net.ixvotor.h1.ui.MyPhotoActivity;
import net.ixvotor.h1.ui.PopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class J26SmallScreensTest {

    @Test
    public void popImageGridAndGuideOpenAndClose() throws Exception {
        TestServer.start();
        Activity pop = Robolectric.buildActivity(PopActivity.class).setup().get();
        assertNotNull(pop.findViewById(R.id.gridView));
        // Feedback opens FeedbackActivity; the close layout then finishes the pop page.
        pop.findViewById(R.id.feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(pop).getNextStartedActivity().getComponent().getClassName());
        pop.findViewById(R.id.close_layout).performClick();
        assertTrue(pop.isFinishing());

        // Ten items, all pointing at one generated PNG, so the grid has one more cell than the
        // selection allows.
        ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
        for (int i = 0; i < 10; i++) {
            PhotoItem p = new PhotoItem();
            p.path = J22ShareWeiboTest.png().getPath();
            photos.add(p);
        }
        Intent intent = new Intent().putExtra("imagelist", photos);
        Activity grid = Robolectric.buildActivity(ImageGridActivity.class, intent).setup().get();
        GridView cells = grid.findViewById(R.id.grid);
        assertEquals(10, cells.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            // Taps all ten cells: the first nine are selected and the tenth is refused with the
            // limit toast, which can only be read once the looper is idled.
            cells.performItemClick(null, i, i);
        }
        ShadowLooper.idleMainLooper();
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(((PhotoItem) cells.getAdapter().getItem(8)).selected);
        assertFalse(((PhotoItem) cells.getAdapter().getItem(9)).selected);
        // The bb view finishes the grid screen.
        grid.findViewById(R.id.bb).performClick();
        assertTrue(grid.isFinishing());

        Activity guide = Robolectric.buildActivity(GuildActivity.class).setup().get();
        guide.findViewById(R.id.rl_guild).performClick();
        assertTrue(guide.isFinishing());
    }

    /** A destroyed screen leaves the notifier: the editor, my photos and this pop page. */
    @Test
    public void destroyedScreensStopListening() throws Exception {
        Photos.photos("sky_blue.png");
        ActivityController<?>[] screens = {EditorFixture.editor(false), Robolectric.buildActivity(MyPhotoActivity.class).setup(),
                Robolectric.buildActivity(PopActivity.class).setup()};
        for (ActivityController<?> screen : screens) {
            // Counted right before each destroy, so the check holds whatever the other screens
            // registered; the message names the screen that failed.
            int open = AppNotifier.getInstance().countObservers();
            screen.pause().stop().destroy();
            assertEquals(screen.get().getClass().getName(), open - 1, AppNotifier.getInstance().countObservers());
        }
    }
}
