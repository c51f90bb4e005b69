package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.crop.CropActivity;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.ui.WelcomeActivity;
import net.ixvotor.stub.media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

/** Album test helper: a photo folder for the store stand-in, with "DCIM" (a, b) and "h1" (c, d). */
final class Photos {
    static File dir;

    private Photos() {
    }

    static void setUp() throws Exception {
        TestServer.start();
        AppNotifier.getInstance().deleteObservers();
        dir = Files.createTempDirectory("media").toFile();
        png(new File(dir, "DCIM/a.png"), 30, 10);
        png(new File(dir, "DCIM/b.png"), 20, 20);
        png(new File(dir, "h1/c.png"), 10, 40);
        png(new File(dir, "h1/d.png"), 16, 8);
        System.setProperty(MediaStoreProvider.ROOT_PROPERTY, dir.getPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** A w x h PNG: left third red, middle green, right blue. */
    static File png(File file, int w, int h) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++)
                image.setRGB(x, y, x < w / 3 ? 0xff0000 : x < w - w / 3 ? 0x00ff00 : 0x0000ff);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The editor as the app reaches it: the splash stores the lists, then MainActivity opens. */
    static MainActivity editor() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        background(0); // the random material (J4) is in place before the album starts
        return main;
    }

    /** Takes the crop request the album made, taps done on the crop screen, hands its result back. */
    static void crop(Activity album) {
        ShadowActivity.IntentForResult crop = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(6709, crop.requestCode);
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(album).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertTrue(album.isFinishing());
    }

    /** The editor's background once there is one (side 0) or it is side pixels wide; waits up to 5 s. */
    static Bitmap background(int side) throws InterruptedException {
        for (int i = 0; i < 50 && (MainActivity.avater.avatarBitmap == null
                || side > 0 && MainActivity.avater.avatarBitmap.getWidth() != side); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return MainActivity.avater.avatarBitmap;
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
