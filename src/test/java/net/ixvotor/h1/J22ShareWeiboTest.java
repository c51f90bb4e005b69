/*
 * Shares a generated PNG to Sina Weibo using a preset token. It then checks that the upload stored
 * on the test server carries that token. png and open are also used by the WeChat and QQ share
 * tests. stored finds an upload by matching bytes, so each generated image must differ from the
 * others. reset clears the token set through a_2 so it does not carry into later tests.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.sina.weibo.sdk.b.a.a_2;

import net.ixvotor.h1.ui.ShareActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class J22ShareWeiboTest {

    @After
    public void reset() {
        a_2.setTokenForTest(null, null, null);
    }

    @Test
    public void sinaLoginUploadsTheImage() throws Exception {
        TestServer.start();
        File image = png();
        ShareActivity share = open(image);
        // Set before the click. stored later expects the upload's first header line to carry this
        // token.
        a_2.setTokenForTest("sina-token", "sina-uid", "3600");
        share.findViewById(R.id.img_share_sina).performClick();
        EditorFixture.idle(15);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The latest dialog must no longer be showing once the share has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("accesstoken=sina-token", stored(image).split("\n")[0]);
    }

    /** A PNG of its own (one random pixel), so its upload can be told from others. */
    static File png() throws Exception {
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        // The pixel at (1,1) takes the low 32 bits of nanoTime, so images from separate calls
        // almost never share the same bytes.
        img.setRGB(1, 1, (int) System.nanoTime());
        File f = File.createTempFile("share", ".png");
        ImageIO.write(img, "png", f);
        return f;
    }

    static ShareActivity open(File image) {
        Intent intent = new Intent().putExtra("path", image.getPath());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /** The headers the server stand-in stored with the upload of this image's bytes. */
    static String stored(File image) throws Exception {
        byte[] body = Files.readAllBytes(image.toPath());
        // The server's output folder comes from the h1.server.out property. Each upload there is a
        // .jpg with a .txt of the same name beside it.
        for (File f : new File(System.getProperty("h1.server.out"), "shares").listFiles()) {
            if (f.getName().endsWith(".jpg") && Arrays.equals(body, Files.readAllBytes(f.toPath()))) {
                // Returns, decoded as UTF-8, the .txt beside the first .jpg whose bytes equal the
                // image's bytes.
                return new String(Files.readAllBytes(new File(f.getPath().replace(".jpg", ".txt")).toPath()), "UTF-8");
            }
        }
        throw new AssertionError("no upload of " + image);
    }
}
