/*
 * Walks a photo from the album into the preview screen and through each preview action. Save goes
 * to ShareActivity with the path. Share sets the file as the QQ avatar. Delete removes the file
 * and returns a result that shrinks the my-photos grid. Back closes album, my-photos and preview,
 * and sends main into cropping, whose result must set the custom background. Each activity is
 * built from the intent the previous one started, so the steps must run in this order. reset
 * clears the static Tencent answer.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.tencent.connect.avatar.QQAvatar;
import com.tencent.tauth.Tencent;

import net.ixvotor.h1.crop.CropActivity;
import net.ixvotor.h1.ui.AlbumActivity;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.ui.MyPhotoActivity;
import net.ixvotor.h1.ui.MyPhotoPreviewActivity;
import net.ixvotor.h1.ui.ShareActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class J18PhotoPreviewTest {

    @After
    public void reset() {
        Tencent.setAnswerForTest(null);
    }

    @Test
    public void previewSavesSharesDeletesAndEdits() throws Exception {
        File root = Photos.photos("sky_blue.png", "sea_teal.png");
        MainActivity main = EditorFixture.editor(true).get();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        ((GridView) album.findViewById(R.id.grid)).performItemClick(null, 2, 2);
        MyPhotoActivity myPhoto = Robolectric.buildActivity(MyPhotoActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) myPhoto.findViewById(R.id.photo_grid);

        // Position 0 is sea_teal, as the path below confirms. The open intent is kept so the
        // delete result can later be delivered against it.
        grid.performItemClick(null, 0, 0);
        Intent open = shadowOf(myPhoto).getNextStartedActivity();
        MyPhotoPreviewActivity preview = Robolectric.buildActivity(MyPhotoPreviewActivity.class, open).setup().get();
        // Lets the work the preview started settle before its buttons are used.
        EditorFixture.idle(25);
        String path = new File(root, "h1/sea_teal.png").getPath();
        preview.findViewById(R.id.save_selfie).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(path, share.getStringExtra("path"));

        // With an access-token answer in place, the share button's QQ login succeeds. The avatar
        // is then set to the Uri of the previewed file.
        Tencent.setAnswerForTest(new JSONObject("{\"access_token\":\"tok\",\"expires_in\":\"60\",\"openid\":\"oid\"}"));
        preview.findViewById(R.id.share).performClick();
        EditorFixture.idle(25);
        assertEquals(Uri.fromFile(new File(path)), QQAvatar.lastAvatar);

        preview.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric does not route a finished activity's result back to its caller. The
        // preview's result code and intent are therefore handed to MyPhotoActivity by hand, with
        // the original open intent as the request.
        ShadowActivity result = shadowOf(preview);
        shadowOf(myPhoto).receiveResult(open, result.getResultCode(), result.getResultIntent());
        assertFalse(new File(path).exists());
        // One of the two seeded photos remains after the delete.
        assertEquals(1, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        preview = Robolectric.buildActivity(MyPhotoPreviewActivity.class,
                shadowOf(myPhoto).getNextStartedActivity()).setup().get();
        EditorFixture.idle(25);
        // Back, from the preview of the remaining photo, must finish all three screens. It must
        // also leave main with a crop request started for result.
        preview.findViewById(R.id.iv_back).performClick();
        assertTrue(album.isFinishing() && myPhoto.isFinishing() && preview.isFinishing());
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        // Done must return RESULT_OK. That result is again passed to main by hand, and 320 pixels
        // is the width expected of the custom background.
        cropper.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertEquals(320, EditorFixture.background("custom", 0).getWidth());
    }
}
