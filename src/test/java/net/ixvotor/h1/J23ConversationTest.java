/*
 * Tests the feedback conversation screen against a SharedPreferences store that open seeds with
 * one developer reply. Sending a reply must trim it, clear the input, add a row and save it marked
 * as sent. Blank input is ignored. Developer rows sit on the left with a formatted time and user
 * rows on the right. open is also used by the feedback links test.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.fb.ContactActivity;

import net.ixvotor.h1.ui.ConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.DateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class J23ConversationTest {

    @Test
    public void readWriteAndSendReplies() {
        SharedPreferences store = open();
        ConversationActivity page = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ListView list = page.findViewById(R.id.message_list);
        EditText input = page.findViewById(R.id.umeng_fb_reply_content);

        input.setText(" Nice app ");
        page.findViewById(R.id.reply_send_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", input.getText().toString());
        // Position 0 is not a reply, so the developer reply sits at 1 and the new user reply at 2,
        // for a count of 3.
        assertEquals(3, list.getAdapter().getCount());
        // The stored JSON holds the trimmed text and ends with the user reply marked as sent.
        assertTrue(store.getString("replies", "").contains("\"content\":\"Nice app\",\"datetime\""));
        assertTrue(store.getString("replies", "").endsWith("\"sent\":true}]"));
        View dev = row(list, 1), user = row(list, 2);
        assertEquals("Thanks!", text(dev, R.id.activity_conversation_info_1));
        // The developer row shows the stored millisecond time in the default date-time format.
        assertEquals(DateFormat.getDateTimeInstance().format(new Date(1700000000000L)),
                text(dev, R.id.activity_conversation_info_0));
        assertEquals("Nice app", text(user, R.id.activity_conversation_info_1));
        assertEquals(RelativeLayout.TRUE, rule(dev, RelativeLayout.ALIGN_PARENT_LEFT));
        assertEquals(RelativeLayout.TRUE, rule(user, RelativeLayout.ALIGN_PARENT_RIGHT));

        // Whitespace-only input is neither sent nor cleared, and adds no row.
        input.setText("   ");
        page.findViewById(R.id.reply_send_btn).performClick();
        assertEquals("   ", input.getText().toString());
        assertEquals(3, list.getAdapter().getCount());

        page.findViewById(R.id.user_info_update_hint).performClick();
        assertEquals(ContactActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The feedback store holding one developer reply. */
    static SharedPreferences open() {
        // Written with commit, so the reply is in the store before the activity reads it.
        SharedPreferences store = RuntimeEnvironment.getApplication()
                .getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
        store.edit().putString("replies",
                "[{\"type\":\"dev\",\"content\":\"Thanks!\",\"datetime\":1700000000000}]").commit();
        return store;
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the value of one RelativeLayout rule on the row's text view. TRUE means the rule is
     * set, which tells left-aligned developer rows from right-aligned user rows.
     */
    static int rule(View row, int verb) {
        View content = row.findViewById(R.id.activity_conversation_info_1);
        return ((RelativeLayout.LayoutParams) content.getLayoutParams()).getRules()[verb];
    }
}
