package net.ixvotor.app.sns;

import android.util.Log;

import com.tencent.tauth.UiError;

import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.decoration.AuthResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the QQ login token into the helper, ends the SDK session and posts the result to
 * AppNotifier.
 */
final class QZoneLoginListener extends BaseUiListener {
	final QQShareHelper auth2;

	QZoneLoginListener(final QQShareHelper auth) {
		super(auth, (byte) 0);
		this.auth2 = auth;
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
		Log.i("ZZZ", json.toString());
		try {
			// getString throws when a key is missing, so a partial response posts nothing.
			auth2.openId = json.getString("openid");
			auth2.expiresIn = json.getString("expires_in");
			auth2.accessToken = json.getString("access_token");
			AuthResult authResult = new AuthResult(auth2.accessToken, auth2.openId, auth2.expiresIn);
			// The session ends once the token has been captured; from then on the app relies only
			// on the posted AuthResult.
			auth2.tencent.logout(auth2.activity);
			AppNotifier.getInstance().postAuthResult(authResult);
			AppNotifier.getInstance().postRefresh();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onError(final UiError error) {
		Log.i("ZZZ", error.toString());
		super.onError(error);
	}
}
