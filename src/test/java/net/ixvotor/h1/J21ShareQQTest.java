/*
 * Shares one generated PNG to QQ friends, sets it as the QQ avatar and shares it to QZone, all
 * under one canned Tencent login answer. Each step is checked through the static lastShareParams
 * or lastAvatar, which reset clears. A friend share leaves ShareActivity open, while the QZone
 * share finishes it.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.tencent.connect.avatar.QQAvatar;
import com.tencent.tauth.Tencent;

import net.ixvotor.h1.ui.ShareActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class J21ShareQQTest {

    @After
    public void reset() {
        Tencent.setAnswerForTest(null);
        Tencent.lastShareParams = null;
        QQAvatar.lastAvatar = null;
    }

    @Test
    public void qqFriendAvatarAndQZone() throws Exception {
        TestServer.start();
        File image = J22ShareWeiboTest.png();
        ShareActivity share = J22ShareWeiboTest.open(image);
        Tencent.setAnswerForTest(new JSONObject("{\"access_token\":\"qq-token\",\"expires_in\":\"3600\",\"openid\":\"qq-open\"}"));

        share.findViewById(R.id.ly_share_qq).performClick();
        EditorFixture.idle(15);
        // The friend share passes the local file path as imageLocalUrl.
        assertEquals(image.getPath(), Tencent.lastShareParams.getString("imageLocalUrl"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());

        share.findViewById(R.id.ll_setqq).performClick();
        EditorFixture.idle(15);
        assertEquals(Uri.fromFile(image), QQAvatar.lastAvatar);

        share.findViewById(R.id.ly_share_qzone).performClick();
        EditorFixture.idle(15);
        // QZone takes a list under imageUrl, whose first entry is the same local path.
        assertEquals(image.getPath(), Tencent.lastShareParams.getStringArrayList("imageUrl").get(0));
        assertTrue(share.isFinishing());
    }
}
