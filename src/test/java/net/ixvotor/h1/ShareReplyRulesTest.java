/*
 * Shares two images after planting a login token for each provider, then checks the header lines
 * the test server kept for each upload. It also shows that an upload refused by the server ends in
 * the failure toast. The last test checks which side and bubble a conversation row gets when the
 * list adapter recycles one row view between a developer reply and a user reply.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.view.View;
import android.widget.RelativeLayout;

import com.sina.weibo.sdk.b.a.a_2;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;
import com.umeng.fb.model.Conversation;

import net.ixvotor.h1.ui.ConversationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Rules the share and feedback jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShareReplyRulesTest {

    /**
     * Both tokens are static, so they are cleared after each test.
     */
    @After
    public void reset() {
        a_2.setTokenForTest(null, null, null);
        AuthHelper.setTokenForTest(null);
    }

    /** Each login's token and open id reach the server in the upload's headers, with its pf code. */
    @Test
    public void uploadHeadersCarryTheToken() throws Exception {
        TestServer.start();
        WeiboToken token = new WeiboToken();
        token.accessToken = "tw-token";
        token.openID = "tw-open";
        token.expiresIn = 3600;
        AuthHelper.setTokenForTest(token);
        a_2.setTokenForTest("sina-token", "sina-uid", "3600");
        // Two separate files so each upload's headers can be read apart.
        File tencent = J22ShareWeiboTest.png(), sina = J22ShareWeiboTest.png();
        J22ShareWeiboTest.open(tencent).findViewById(R.id.ly_share_tencentwb).performClick();
        J22ShareWeiboTest.open(sina).findViewById(R.id.img_share_sina).performClick();
        EditorFixture.idle(15);
        // Each share's headers keep the order accesstoken, openid, pf, cip. pf is 5 for this share
        // and 3 for the other, and cip is the loopback address the test server listens on.
        assertEquals("accesstoken=tw-token\nopenid=tw-open\npf=5\ncip=127.0.0.1\n", J22ShareWeiboTest.stored(tencent));
        assertEquals("accesstoken=sina-token\nopenid=sina-uid\npf=3\ncip=127.0.0.1\n", J22ShareWeiboTest.stored(sina));
    }

    /** An upload that the server refuses (ret 1: no image) is told as a failure. */
    @Test
    public void refusedUploadToastsFailure() throws Exception {
        TestServer.start();
        a_2.setTokenForTest("sina-token", "sina-uid", "3600");
        // An empty temporary file gives the upload no image, which the server answers with ret 1.
        J22ShareWeiboTest.open(File.createTempFile("empty", ".png")).findViewById(R.id.img_share_sina).performClick();
        EditorFixture.idle(15);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** Developer replies sit left on the left bubble, user replies right on the right one, also in recycled rows. */
    @Test
    public void replySides() {
        J23ConversationTest.open();
        // Adds a user reply after the conversation's developer reply, giving the developer row at
        // position 1 and the user row at position 2.
        new Conversation(RuntimeEnvironment.getApplication()).addUserReply("Hi");
        ConversationActivity page = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ListView list = page.findViewById(R.id.message_list);
        View dev = J23ConversationTest.row(list, 1);
        assertSide(dev, RelativeLayout.ALIGN_PARENT_LEFT, R.drawable.umeng_fb_reply_left_bg);
        // Passes the developer row as the recycled view; the adapter must return that same view.
        View user = list.getAdapter().getView(2, dev, list);
        assertEquals(dev, user);
        // The left rule must be removed, not just the right one added, or the row would keep both
        // rules.
        assertEquals(0, J23ConversationTest.rule(user, RelativeLayout.ALIGN_PARENT_LEFT));
        assertSide(user, RelativeLayout.ALIGN_PARENT_RIGHT, R.drawable.umeng_fb_reply_right_bg);
        // Recycling back to position 1 must restore the left side and the left bubble.
        assertSide(list.getAdapter().getView(1, user, list), RelativeLayout.ALIGN_PARENT_LEFT, R.drawable.umeng_fb_reply_left_bg);
    }

    private static void assertSide(View row, int verb, int background) {
        // RelativeLayout.TRUE marks a rule that is set; the bubble's background must come from the
        // given drawable resource.
        assertEquals(RelativeLayout.TRUE, J23ConversationTest.rule(row, verb));
        View content = row.findViewById(R.id.activity_conversation_info_1);
        assertEquals(background, shadowOf(content.getBackground()).getCreatedFromResId());
    }
}
