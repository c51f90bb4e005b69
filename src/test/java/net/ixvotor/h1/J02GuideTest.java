/*
 * Builds MainActivity twice from the same splash intent within one test; the first must start
 * GuildActivity and the second must start nothing, so what the first start records carries over to
 * the second.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.ixvotor.h1.ui.GuildActivity;
import net.ixvotor.h1.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J2: the guide opens on MainActivity's first start only. */
@RunWith(RobolectricTestRunner.class)
public class J02GuideTest {

    @Test
    public void guideOpensOnce() throws Exception {
        Intent main = EditorFixture.toMain(EditorFixture.welcome());
        MainActivity first = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Each activity has its own shadow, so null from the second one means that activity
        // started nothing itself.
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(GuildActivity.class.getName(), guide.getComponent().getClassName());
        MainActivity second = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
