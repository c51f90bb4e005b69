package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import net.ixvotor.app.widget.AvatarSlot;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: the server's random material becomes the background with its random decoration on it. */
@RunWith(RobolectricTestRunner.class)
public class J04RandomPairTest {

    @Test
    public void randomPairIsComposed() throws Exception {
        EditorFixture.editor(true);
        // The random pair arrives asynchronously, so the test waits until the canvas has an item.
        EditorFixture.waitUntil(50, () -> !MainActivity.avater.getItems().isEmpty());
        assertNotNull(MainActivity.avater.avatarBitmap);
        assertEquals(AppConfig.randomMaterial.getTag(), MainActivity.avater.getSourceId());
        assertEquals(1, MainActivity.avater.getItems().size());
        assertEquals(AppConfig.randomDecoration.getTag(), ((AvatarSlot) MainActivity.avater.getItems().get(0)).getName());
        // sized from the laid-out canvas as a gallery pick is: its scale of the canvas, plus the 20 px padding each side
        View sticker = MainActivity.avater.getChildAt(MainActivity.avater.getChildCount() - 1);
        // The width is truncated to an int before the padding is added: a 500 px canvas at scale
        // 0.4 gives 200 + 40 = 240.
        assertEquals((int) (MainActivity.avater.getWidth() * AppConfig.randomDecoration.getScale()) + 40, sticker.getWidth());
    }
}
