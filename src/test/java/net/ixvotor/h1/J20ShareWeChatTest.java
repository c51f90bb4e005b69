/*
 * Checks sharing from ShareActivity to WeChat. With WeChat not installed, a tap ends the send
 * screen with a toast and records no request. Once installed, the moments and friend targets each
 * send an image request carrying the file path, a thumbnail and the matching scene. The reply
 * intent is run through WXEntryActivity to check the success toast, the analytics event and that
 * the entry screen closes. Native graphics mode gives bitmaps real pixel data under Robolectric.
 * lastRequest and the install flag are static, so reset clears both.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import net.ixvotor.h1.ui.ShareActivity;
import net.ixvotor.h1.ui.WXSendActivity;
import net.ixvotor.h1.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J20ShareWeChatTest {

    @After
    public void reset() {
        WXAPIFactory.setInstalledForTest(false, null, 0);
        WXAPIFactory.lastRequest = null;
    }

    @Test
    public void wechatFriendAndMoments() throws Exception {
        TestServer.start();
        File image = J22ShareWeiboTest.png();
        ShareActivity share = J22ShareWeiboTest.open(image);

        // WeChat is not installed at this point, so the send screen finishes with a toast and no
        // request is recorded.
        assertTrue(tap(share, R.id.wx).isFinishing());
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(WXAPIFactory.lastRequest);

        // Installed with error code ERR_OK, so the reply that the send produces reports success.
        WXAPIFactory.setInstalledForTest(true, null, BaseResp.ErrCode.ERR_OK);
        tap(share, R.id.circle);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(image.getPath(), ((WXImageObject) req.message.mediaObject).imagePath);
        assertNotNull(req.message.thumbData);
        // The reply is started from the share activity. Running it through WXEntryActivity must
        // produce the success toast and the analytics event, and then close the entry screen.
        Intent reply = shadowOf(share).getNextStartedActivity();
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MobclickAgent.events.contains("share_wx_success"));
        assertTrue(entry.isFinishing());

        // The wx target sends with the session scene, where the circle target used the timeline
        // scene.
        tap(share, R.id.wx);
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WXAPIFactory.lastRequest).scene);

        WXAPIFactory.lastRequest = null; // an image that can't be read is not sent
        // where is 1 and the path has .gone appended, so it names a file that does not exist.
        Intent unreadable = new Intent().putExtra("where", 1).putExtra("path", image.getPath() + ".gone");
        assertTrue(Robolectric.buildActivity(WXSendActivity.class, unreadable).setup().get().isFinishing());
        assertNull(WXAPIFactory.lastRequest);
    }

    /** Taps a WeChat target and runs the WXSendActivity it starts. */
    private static Activity tap(ShareActivity share, int id) throws Exception {
        // Cleared first, so any request seen afterwards can only come from this tap.
        WXAPIFactory.lastRequest = null;
        share.findViewById(id).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        Activity sender = Robolectric.buildActivity(WXSendActivity.class, send).setup().get();
        // Lets the send screen's background work finish before the caller inspects the request.
        EditorFixture.idle(15);
        return sender;
    }
}
