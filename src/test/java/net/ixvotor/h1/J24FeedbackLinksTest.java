/*
 * Checks that both feedback entry points on the main screen send pending replies and open
 * FeedbackActivity. Before each click a user reply is added through Conversation. The store seeded
 * by J23ConversationTest.open must then end with a reply marked as sent.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.fb.FeedbackActivity;
import com.umeng.fb.model.Conversation;

import net.ixvotor.h1.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class J24FeedbackLinksTest {

    @Test
    public void feedbackLinksSyncAndOpenTheFeedbackScreen() throws Exception {
        MainActivity main = EditorFixture.start();
        ShadowActivity shadow = shadowOf(main);
        // Drains every activity started during startup, so the next read returns only the one the
        // click starts.
        while (shadow.getNextStartedActivity() != null) {
            // the guide and anything else started on the first run
        }
        SharedPreferences store = J23ConversationTest.open();
        for (int id : new int[] { R.id.img_feedback, R.id.txt_feedback2 }) {
            new Conversation(RuntimeEnvironment.getApplication()).addUserReply("link " + id);
            main.findViewById(id).performClick();
            // Right after the click, the last stored reply must already be marked as sent.
            assertTrue(store.getString("replies", "").endsWith("\"sent\":true}]"));
            Intent next = shadow.getNextStartedActivity();
            assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
