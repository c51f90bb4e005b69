/*
 * Presses back twice on a started editor. The first press is consumed, shows a toast and leaves
 * the activity running. The second calls System.exit, which a temporary SecurityManager turns into
 * an exception so the test process survives. The manager allows every other permission check and
 * is removed in finally, so later tests run without it.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;

import net.ixvotor.h1.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** J11: the first back press toasts, a second one within 2 s ends the app. */
@RunWith(RobolectricTestRunner.class)
public class J11BackExitTest {

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity main = EditorFixture.start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.dispatchKeyEvent(back));
        // The toast text is compared in its Unicode-escaped form, exactly as the app shows it.
        assertEquals("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        System.setSecurityManager(new SecurityManager() { // turns System.exit into an exception
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(back);
            fail("the app goes on");
        } catch (SecurityException e) {
            // The exception message carries the exit status, so status 0 is checked here.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // finish() already ran before the exit call, since the exception stopped everything after
        // that call.
        assertTrue(main.isFinishing());
    }
}
