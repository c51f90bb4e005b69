package net.ixvotor.h1;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

/** Editor steps shared by the J7, J8, J10, J11 tests and the font status rules. */
final class EditorFixture {
    private EditorFixture() {
    }

    /** The splash stores the lists and images; then the editor opens without the random pair. */
    static MainActivity start() throws Exception {
        TestServer.start();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        AppNotifier.getInstance().deleteObservers();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            idle(1);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        AppConfig.randomDecoration = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(5);
        shadowOf(main).getNextStartedActivity(); // the guide
        return main;
    }

    /** A grey material from the server becomes the background, as a catalogue pick does. */
    static void background() throws Exception {
        Material m = new Material();
        m.setSrc("wall_grey.png");
        m.setTag("wall_grey");
        HashMap map = new HashMap();
        map.put("info", m);
        map.put("list", new ArrayList(java.util.Arrays.asList(m)));
        AppNotifier.getInstance().postMaterial(map);
        for (int i = 0; i < 50 && MainActivity.avater.avatarBitmap == null; i++) {
            idle(1);
        }
    }

    static void idle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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
        for (int i = 0; i < 50 && text() == before; i++) {
            idle(1);
        }
    }

    static void tapFont(GridView fonts, String tag) {
        for (int i = 0; i < fonts.getCount(); i++) {
            if (((FontType) fonts.getItemAtPosition(i)).getTag().equals(tag)) {
                fonts.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError(tag);
    }

    /** The picture shown by the top text overlay. */
    static Bitmap text() {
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
                if (Color.alpha(p) > 200 && Math.abs(Color.red(p) - Color.red(c)) < 40
                        && Math.abs(Color.green(p) - Color.green(c)) < 40 && Math.abs(Color.blue(p) - Color.blue(c)) < 40) {
                    n++;
                }
            }
        }
        return n;
    }
}
