/*
 * Handles a QQ login started by shareImage. It copies the returned token and openid into the
 * shared Tencent instance, then opens the SDK's avatar screen with the stored image. The outcome
 * of that screen goes to a QZoneLogoutListener.
 */
package net.ixvotor.app.sns;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.avatar.QQAvatar;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import net.ixvotor.h1.R;

final class QZoneAvatarListener extends BaseUiListener {
	final QQShareHelper owner;
	final Uri avatarUri;

	QZoneAvatarListener(final QQShareHelper auth, final Uri imageUri) {
		super(auth, (byte) 0);
		this.owner = auth;
		this.avatarUri = imageUri;
	}

	@Override
	public final void onCancel() {
		super.onCancel();
		Log.i("ZZZ", "onQQCancel");
	}

	@Override
	public final void onComplete(final Object response) {
		super.onComplete(response);
		JSONObject json = (JSONObject) response;
		String accessToken = null, expiresIn = null, openId = null;
		try {
			accessToken = json.getString("access_token");
			expiresIn = json.getString("expires_in");
			openId = json.getString("openid");
			// The token is installed only when all three values are non-empty. A missing key
			// throws and is swallowed, and the avatar step below runs either way.
			if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn)
					&& !TextUtils.isEmpty(openId)) {
				owner.tencent.setAccessToken(accessToken, expiresIn);
				owner.tencent.setOpenId(openId);
			}
		} catch (Exception e) {
		}

		new QQAvatar(owner.tencent.getQQToken())
				.setAvatar(owner.activity, avatarUri, new QZoneLogoutListener(this), R.anim.zoomout);
	}

	@Override
	public final void onError(final UiError error) {
		Log.i("ZZZ", error.toString());
		super.onError(error);
	}
}
