package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.crop.CropActivity;
import net.ixvotor.stub.media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;

/** Photo test helper: a photo folder for the store stand-in, and the crop step. */
final class Photos {
    /**
     * Shared by every helper, and replaced by each setUp() or photos() call.
     */
    static File dir;

    private Photos() {
    }

    /** J12-J15: generated PNGs, "DCIM" (a, b) and "h1" (c, d). */
    static void setUp() throws Exception {
        dir = Files.createTempDirectory("media").toFile();
        png(new File(dir, "DCIM/a.png"), 30, 10);
        png(new File(dir, "DCIM/b.png"), 20, 20);
        png(new File(dir, "h1/c.png"), 10, 40);
        png(new File(dir, "h1/d.png"), 16, 8);
        // Points the media store at this folder only after all files exist.
        store();
    }

    /** J16-J19: the given server images in "h1" and one in "other". */
    static File photos(String... h1Names) throws Exception {
        dir = Files.createTempDirectory("media").toFile();
        new File(dir, "h1").mkdirs();
        new File(dir, "other").mkdirs();
        for (String name : h1Names) {
            copy(name, "h1/");
        }
        copy("wall_grey.png", "other/");
        store();
        return dir;
    }

    private static void copy(String name, String folder) throws Exception {
        // The path is relative to the working directory, so tests must run from the project root.
        Files.copy(new File("stubs/server-data/materials/" + name).toPath(), new File(dir, folder + name).toPath());
    }

    /** The server up, no screens of earlier tests listening, the store over the folder. */
    private static void store() {
        TestServer.start();
        AppNotifier.getInstance().deleteObservers();
        // Set before the provider is built so that the provider reads this folder.
        System.setProperty(MediaStoreProvider.ROOT_PROPERTY, dir.getPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** A w x h PNG: left third red, middle green, right blue. */
    static File png(File file, int w, int h) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Example: for w 16, w / 3 is 5, so x 0-4 are red, x 5-10 are green and x 11-15 are blue.
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++)
                image.setRGB(x, y, x < w / 3 ? 0xff0000 : x < w - w / 3 ? 0x00ff00 : 0x0000ff);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Takes the crop request the album made, taps done on the crop screen, hands its result back. */
    static void crop(Activity album) {
        ShadowActivity.IntentForResult crop = shadowOf(album).getNextStartedActivityForResult();
        // The crop must have been requested with code 6709 for the album to take its result.
        assertEquals(6709, crop.requestCode);
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop screen's result goes back to the album, which then finishes.
        shadowOf(album).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertTrue(album.isFinishing());
    }
}
