package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import net.ixvotor.decoration.FontType;
import net.ixvotor.decoration.Material;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.ui.WelcomeActivity;
import net.ixvotor.h1.view.sticker.ImageOverlayView;
import net.ixvotor.stub.media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** The editor as the app reaches it, and the waits the tests share. */
public final class EditorFixture {
    private EditorFixture() {
    }

    /** Fresh state, the server up: the splash, which stores the lists and images, then starts the editor. */
    static WelcomeActivity welcome() {
        TestServer.start();
        // The media provider is registered under the "media" authority for each test.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Observers left by earlier activities are dropped, so they do not react to this test's
        // posts.
        AppNotifier.getInstance().deleteObservers();
        // These are static and survive between tests; clearing them makes the splash pick a fresh
        // pair.
        AppConfig.randomDecoration = null;
        AppConfig.randomMaterial = null;
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** Waits out the real 3 s splash delay; returns the intent it starts. */
    static Intent toMain(WelcomeActivity w) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-slot array carries the result out of the lambda. At most 8 s of polling covers
        // the 3 s delay.
        waitUntil(80, () -> (next[0] = shadowOf(w).getNextStartedActivity()) != null);
        assertNotNull("MainActivity opens after the splash", next[0]);
        return next[0];
    }

    /** MainActivity from the splash's intent, the guide taken; the random pair (J4) in place or left out. */
    static ActivityController<MainActivity> editor(boolean randomPair) throws Exception {
        Intent next = toMain(welcome());
        if (!randomPair) {
            // Only the decoration is cleared; the random material stays.
            AppConfig.randomDecoration = null;
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The guide's intent is discarded, so later getNextStartedActivity calls see only what the
        // test starts.
        shadowOf(main.get()).getNextStartedActivity(); // the guide
        idle(5);
        if (randomPair) {
            background(null, 0);
        }
        return main;
    }

    /** The editor without the random pair. */
    static MainActivity start() throws Exception {
        return editor(false).get();
    }

    /** A grey material from the server becomes the background, as a catalogue pick does. */
    static void background() throws Exception {
        AppNotifier.getInstance().postMaterial(pick("wall_grey.png", "wall_grey"));
        background(null, 0);
    }

    /** A catalogue pick of one material, in a group of its own, as event 2 or 20 carries it. */
    static HashMap pick(String src, String tag) {
        Material m = new Material();
        m.setSrc(src);
        m.setTag(tag);
        HashMap map = new HashMap();
        map.put("info", m);
        map.put("list", new ArrayList(java.util.Arrays.asList(m)));
        return map;
    }

    /** Waits up to 15 s for the editor's background (from source, side pixels wide; null, 0: any) and returns it. */
    static Bitmap background(String source, int side) throws InterruptedException {
        // 150 tenths is 15 s. When time runs out, the current value is returned as is, possibly
        // null, and only source is asserted.
        waitUntil(150, () -> MainActivity.avater.avatarBitmap != null && (side == 0 || MainActivity.avater.avatarBitmap.getWidth() == side)
                && (source == null || source.equals(MainActivity.avater.getSourceId())));
        if (source != null) {
            assertEquals(source, MainActivity.avater.getSourceId());
        }
        return MainActivity.avater.avatarBitmap;
    }

    /** Lets background threads and the main looper run for tenths of a second. */
    static void idle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            // The real sleep lets worker threads progress, and idleFor advances the Robolectric
            // clock to run due main-looper tasks. Both are needed each step.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Idles in tenths of a second until done, at most tenths times. */
    public static void waitUntil(int tenths, BooleanSupplier done) throws InterruptedException {
        // done is checked before each wait, so a condition already true costs nothing.
        for (int i = 0; i < tenths && !done.getAsBoolean(); i++) {
            idle(1);
        }
    }

    /** The first grid page of the pager inside the view with this id. */
    static GridView grid(MainActivity main, int owner) {
        return (GridView) ((ViewGroup) main.findViewById(owner).findViewById(R.id.contentPager)).getChildAt(0);
    }

    /** Taps the font and waits until the text is drawn again (at once, or by the server). */
    static void tapFontAndDraw(GridView fonts, String tag) throws InterruptedException {
        Bitmap before = text();
        tapFont(fonts, tag);
        // The comparison is by reference: a redraw yields a new Bitmap object. The wait is at most
        // 5 s.
        waitUntil(50, () -> text() != before);
    }

    static void tapFont(GridView fonts, String tag) {
        for (int i = 0; i < fonts.getCount(); i++) {
            if (((FontType) fonts.getItemAtPosition(i)).getTag().equals(tag)) {
                fonts.performItemClick(null, i, 0);
                return;
            }
        }
        // An unknown tag fails the test, with the tag as its message.
        throw new AssertionError(tag);
    }

    /** The picture shown by the top text overlay. */
    static Bitmap text() {
        // The last child is the topmost overlay, cast as an ImageOverlayView holding its ImageView
        // at index 0.
        View top = MainActivity.avater.getChildAt(MainActivity.avater.getChildCount() - 1);
        ImageView content = (ImageView) ((ImageOverlayView) top).getChildAt(0);
        return ((BitmapDrawable) content.getDrawable()).getBitmap();
    }

    /** Opaque pixels near the colour. */
    static int count(Bitmap b, int c) {
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                int p = b.getPixel(x, y);
                // A pixel counts when alpha is over 200 and each channel is within 39 of the
                // colour.
                if (Color.alpha(p) > 200 && Math.abs(Color.red(p) - Color.red(c)) < 40
                        && Math.abs(Color.green(p) - Color.green(c)) < 40 && Math.abs(Color.blue(p) - Color.blue(c)) < 40) {
                    n++;
                }
            }
        }
        return n;
    }
}
