package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.ui.WelcomeActivity;
import net.ixvotor.stub.media.MediaStoreProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/** Shared by the J16-J19 tests: photo store, stored lists, the editor, waiting for background work. */
final class J17PhotoFixture {
    private J17PhotoFixture() {
    }

    /** A photo folder with the given server images in "h1" and one in "other"; the store over it. */
    static File photos(String... h1Names) throws Exception {
        AppNotifier.getInstance().deleteObservers(); // screens of earlier tests
        File root = Files.createTempDirectory("media").toFile();
        new File(root, "h1").mkdirs();
        new File(root, "other").mkdirs();
        for (String name : h1Names) {
            copy("materials/" + name, new File(root, "h1/" + name));
        }
        copy("materials/wall_grey.png", new File(root, "other/wall_grey.png"));
        System.setProperty("h1.media.dir", root.getPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return root;
    }

    static void copy(String data, File to) throws Exception {
        Files.copy(new File("stubs/server-data/" + data).toPath(), to.toPath());
    }

    /** The editor, after the splash has stored the lists and cached the bundled images. */
    static MainActivity editor() throws InterruptedException {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(); // the random material (J4) is in place
        return main;
    }

    /** Waits up to 15 s for the editor's background to come from source; its width. */
    static int background(String source) throws InterruptedException {
        for (int i = 0; i < 150 && !source.equals(MainActivity.avater.getSourceId()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(source, MainActivity.avater.getSourceId());
        return MainActivity.avater.avatarBitmap.getWidth();
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
