/*
 * Types text through InputActivity and checks that it is drawn onto the editor canvas and redrawn
 * when a text style is picked. Before a background is set, tapping the small input bar only
 * animates the hint view and starts nothing. After EditorFixture.background() the same tap opens
 * InputActivity, whose confirm button finishes it and delivers the text to the canvas.
 * EditorFixture.text() and count() read the drawn bitmap and count pixels of one colour, which
 * needs native graphics.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import net.ixvotor.app.widget.AvatarSlot;
import net.ixvotor.h1.ui.InputActivity;
import net.ixvotor.h1.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J7: typed text is drawn on the picture and redrawn in a picked style; no background shakes the hint. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J07TextItemTest {

    @Test
    public void typeSendAndRestyle() throws Exception {
        MainActivity main = EditorFixture.start();
        main.findViewById(R.id.ly_small_input).performClick();
        assertNotNull(main.findViewById(R.id.txt_tmp).getAnimation());
        // No activity is started, because the input opens only once a background exists.
        assertNull(shadowOf(main).getNextStartedActivity());

        EditorFixture.background();
        main.findViewById(R.id.ly_small_input).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(InputActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records started intents without launching them, so the captured intent is
        // replayed into a real InputActivity.
        InputActivity input = Robolectric.buildActivity(InputActivity.class, intent).setup().get();
        ((EditText) input.findViewById(R.id.input_edit)).setText("Hi");
        input.findViewById(R.id.ce).performClick();
        assertTrue(input.isFinishing());
        EditorFixture.idle(3);
        assertEquals(1, MainActivity.avater.getItems().size());
        Bitmap drawn = EditorFixture.text();
        // More than 20 black pixels show that the text was actually drawn, not just added as an
        // item.
        assertTrue(EditorFixture.count(drawn, Color.BLACK) > 20);

        // The click on position 1 of the style grid replaces the text item rather than adding a
        // second one, and the item takes the chosen style's name.
        EditorFixture.grid(main, R.id.cv_input).performItemClick(null, 1, 0); // ic_circular1
        EditorFixture.idle(3);
        assertEquals(1, MainActivity.avater.getItems().size());
        assertEquals("ic_circular1", ((AvatarSlot) MainActivity.avater.getItems().get(0)).getName());
        Bitmap restyled = EditorFixture.text();
        // A new bitmap object with a square shape shows that the style redrew the text.
        assertNotSame(drawn, restyled);
        assertEquals(restyled.getWidth(), restyled.getHeight());
        assertTrue(EditorFixture.count(restyled, Color.BLACK) > 20);
    }
}
