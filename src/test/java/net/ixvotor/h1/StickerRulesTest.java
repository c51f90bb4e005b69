package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import net.ixvotor.app.widget.AvatarView;
import net.ixvotor.h1.view.sticker.SelectableOverlayView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where a sticker's touches land (corners, middle, edges) and the frame's close button. */
@RunWith(RobolectricTestRunner.class)
public class StickerRulesTest {
    private AvatarView avatar;

    @Before
    public void canvas() {
        avatar = new AvatarView(RuntimeEnvironment.getApplication());
        // A 400 x 400 canvas sets the bounds that drags are clamped against.
        layout(avatar, 0, 0, 400, 400);
    }

    @Test
    public void hitAreas() {
        SelectableOverlayView s = add(0.4f); // 200 x 200
        touch(s, 100, 100, 100, 100); // a tap in the middle hides the controls
        assertFalse(s.isActive());
        touch(s, 10, 10, 10, 10); // the close corner without controls only shows them
        assertTrue(s.isActive());
        assertEquals(1, avatar.getItems().size());
        touch(s, 10, 10, 150, 150); // pressed on the corner, released outside it
        assertEquals(1, avatar.getItems().size());
        touch(s, 190, 190, 230, 230); // the handle's release keeps the controls
        assertTrue(s.isActive());
        // The release on the handle resized the sticker.
        assertNotEquals(200, s.getWidth());
        int w = s.getWidth();
        // The canvas is 400 wide, so keeping 100 px inside stops left and top at 300.
        touch(s, w / 2, w / 2, w / 2 + 900, w / 2 + 900); // dragged off: 100 px stay inside
        assertEquals(300, s.getLeft());
        assertEquals(300, s.getTop());
        touch(s, w / 2, w / 2, w / 2 - 2000, w / 2 - 2000);
        assertTrue(s.isActive()); // a drag left or up is no tap
        // Dragged far up and left, right and bottom stop at 100, which is the same 100 px kept in
        // view.
        assertEquals(100, s.getRight());
        assertEquals(100, s.getBottom());

        SelectableOverlayView small = add(0.1f); // 80 x 80: the corners overlap the middle
        touch(small, 40, 40, 70, 70);
        assertNotEquals(80, small.getWidth()); // the bottom-right handle wins: resized, not moved
    }

    @Test
    public void frameCloseButton() {
        avatar.showImage(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), "frame_blue");
        assertEquals("frame_blue", avatar.getCaption());
        ViewGroup controls = (ViewGroup) avatar.getChildAt(1);
        View close = controls.getChildAt(1);
        // While a frame is shown, each resetControls call switches the close button between hidden
        // and shown.
        avatar.resetControls();
        assertEquals(View.GONE, close.getVisibility());
        avatar.resetControls();
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Closing removes the frame and leaves an empty caption.
        assertEquals("", avatar.getCaption());
        avatar.resetControls(); // no frame: the button stays hidden
        assertEquals(View.GONE, close.getVisibility());
    }

    private SelectableOverlayView add(float scale) {
        avatar.addImageOverlay(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), "s", scale);
        // The new sticker is the last child, and the layout gives it bounds before any touch.
        SelectableOverlayView s = (SelectableOverlayView) avatar.getChildAt(avatar.getChildCount() - 1);
        layout(avatar, 0, 0, 400, 400);
        return s;
    }

    private static void layout(View v, int l, int t, int r, int b) {
        v.measure(View.MeasureSpec.makeMeasureSpec(r - l, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(b - t, View.MeasureSpec.EXACTLY));
        v.layout(l, t, r, b);
    }

    private static void touch(View v, float x0, float y0, float x1, float y1) {
        // All three events share downTime 0 and are 10 ms apart, and the move goes straight to the
        // release point.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
