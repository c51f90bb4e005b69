/*
 * Handles a plain QQ login. It stores the openid, expiry and access token on the helper, logs the
 * SDK session out, and then posts the token and a refresh through AppNotifier. Cancel and error
 * are only logged.
 */
package net.ixvotor.app.sns;

import android.util.Log;

import com.tencent.tauth.UiError;

import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.decoration.AuthResult;

import org.json.JSONException;
import org.json.JSONObject;

final class QZoneLoginListener extends BaseUiListener {
	final QQShareHelper owner;

	QZoneLoginListener(final QQShareHelper auth) {
		super(auth, (byte) 0);
		this.owner = auth;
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
			owner.openId = json.getString("openid");
			owner.expiresIn = json.getString("expires_in");
			owner.accessToken = json.getString("access_token");
			AuthResult authResult = new AuthResult(owner.accessToken, owner.openId, owner.expiresIn);
			owner.tencent.logout(owner.activity);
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
