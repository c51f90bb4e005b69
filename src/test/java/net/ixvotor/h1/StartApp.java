/*
 * Runs the app from WelcomeActivity to MainActivity and saves a rendering of each screen as a PNG.
 * Both screens are idled before capture so that posted work has drawn. save then forces a 480 x
 * 800 measure and layout before drawing the decor view into a bitmap.
 */
package net.ixvotor.h1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the server stand-in and the app, WelcomeActivity through its
 * 3 s delay to MainActivity, and saves a PNG of each screen under target/. Not in the default run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        WelcomeActivity welcome = EditorFixture.welcome();
        EditorFixture.idle(20);
        save(welcome, "target/screen-welcome.png");
        Intent next = EditorFixture.toMain(welcome);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        EditorFixture.idle(20);
        save(main, "target/screen-main.png");
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly 480 x 800, the same size as the bitmap, so the whole
        // view fits the image.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or opening the stream throws.
        FileOutputStream out = new FileOutputStream(new File(path));
        // Quality 100 has no effect on PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("saved " + path);
    }
}
