/*
 * Checks sticker gestures and shake-to-clear on an editor whose screen is configured as 480 x 800
 * dp. An accelerometer is added to the shadow sensor manager, and the activity is paused and
 * resumed so it can register with that sensor. addSticker posts a bt_matter_1 decoration through
 * AppNotifier and returns the canvas's last child. touch sends a down-move-up sequence in the
 * view's own coordinates, and shake delivers one accelerometer reading to every listener. Each
 * helper ends with an idle round, so the main looper has handled the result before the asserts
 * read it.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import net.ixvotor.decoration.Decoration;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** J6: a sticker is dragged, scaled and turned, closed by its corner; a shake clears all stickers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp") // stickers wider than two 80 px corner bands
public class J06StickerTouchTest {

    @Test
    public void touchAndShake() throws Exception {
        // The controller, not just the activity, is kept because the pause and resume below need
        // it.
        ActivityController<MainActivity> c = EditorFixture.editor(false);
        SensorManager sensors = (SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accel);
        c.pause().resume(); // the phone has an accelerometer
        MainActivity.avater.setAvatarBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));

        View s = addSticker();
        // Size and position are read before the drag, so each later gesture can be checked against
        // them.
        int w = s.getWidth(), h = s.getHeight(), left = s.getLeft(), top = s.getTop();
        // A move of 30 by 20 from the middle must shift left and top by exactly that much and keep
        // the width.
        touch(s, w / 2, h / 2, w / 2 + 30, h / 2 + 20); // drag the middle
        assertEquals(left + 30, s.getLeft());
        assertEquals(top + 20, s.getTop());
        assertEquals(w, s.getWidth());
        // The gesture starts 10 px inside the bottom-right corner and moves 40 px right. It must
        // both enlarge the sticker and turn it by more than 0.5 degrees.
        touch(s, w - 10, h - 10, w + 30, h - 10); // the bottom-right handle
        assertTrue(s.getWidth() > w);
        assertTrue(s.getHeight() > h);
        assertNotEquals(0f, s.getRotation(), 0.5f);
        // A tap with no movement 10 px inside the top-left corner removes the sticker from the
        // item list and from the view tree.
        touch(s, 10, 10, 10, 10); // the close corner
        assertFalse(MainActivity.avater.hasItems());
        assertEquals(-1, MainActivity.avater.indexOfChild(s));

        View first = addSticker();
        // A motionless tap on the middle, which counts as a click on the first sticker.
        touch(first, first.getWidth() / 2, first.getHeight() / 2, first.getWidth() / 2, first.getHeight() / 2);
        addSticker(); // the first one is no longer selected, so both stay
        assertEquals(2, MainActivity.avater.getItems().size());
        Vibrator vibrator = (Vibrator) c.get().getSystemService(Context.VIBRATOR_SERVICE);
        // Each axis is exactly 14 in size, so the trigger needs a value strictly above that;
        // nothing vibrates and both stickers stay.
        shake(sensors, accel, 14f, -14f, 14f); // not over 14
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(2, MainActivity.avater.getItems().size());
        // A single axis past 14 in size triggers the shake even though it is negative. The device
        // vibrates for 300 ms and every item is removed.
        shake(sensors, accel, 0f, 0f, -14.5f);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300L, shadowOf(vibrator).getMilliseconds());
        assertFalse(MainActivity.avater.hasItems());
        assertEquals(2, MainActivity.avater.getChildCount()); // the picture and its controls
    }

    /**
     * The decoration goes through the app's notifier as a tapped one would. One idle round lets
     * the canvas add it, and the newest child is taken to be that sticker.
     */
    private static View addSticker() throws Exception {
        Decoration d = new Decoration();
        d.setSrc("bt_matter_1.png");
        d.setTag("bt_matter_1");
        d.setScale(0.4f);
        AppNotifier.getInstance().postDecoration(d);
        EditorFixture.idle(1);
        return MainActivity.avater.getChildAt(MainActivity.avater.getChildCount() - 1);
    }

    /**
     * Events go straight to the view at times 0, 10 and 20 ms. Coordinates are relative to the
     * view, so (10, 10) lies near its top-left corner.
     */
    private static void touch(View v, float x0, float y0, float x1, float y1) throws Exception {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
        EditorFixture.idle(1);
    }

    /**
     * The reading reaches every listener registered on the shadow manager, so the activity must
     * have registered during the earlier resume.
     */
    private static void shake(SensorManager sensors, Sensor accel, float x, float y, float z) throws Exception {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[] {x, y, z}).build());
        EditorFixture.idle(1);
    }
}
