/*
 * Runs Sina Weibo authorization for one activity and keeps the resulting token for
 * SinaAuthListener to fill in. authorize builds the SDK object from the AppConfig app id, redirect
 * URL and scope only once.
 */
package net.ixvotor.app.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.decoration.AuthResult;

public final class SinaAuth {
	AuthResult authToken;
	SnsAuthListener listener;
	com.sina.weibo.sdk.b.a_2 accessToken;

	Context context;
	private com.sina.weibo.sdk.b.a.a_2 ssoAuth;
	private com.sina.weibo.sdk.b.b authInfo;
	private Activity activity;

	public SinaAuth(Activity activity, SnsAuthListener listener) {
		this.activity = activity;
		this.context = activity;
		this.listener = listener;
	}

	public final void authorize() {
		if (authInfo == null) {
			authInfo = new com.sina.weibo.sdk.b.b(context, AppConfig.weiboAppId,
					AppConfig.weiboRedirectUrl, AppConfig.weiboScope);
		}

		// A new object is made on every authorize call, replacing the previous one, so
		// onActivityResult forwards only to the latest request.
		ssoAuth = new com.sina.weibo.sdk.b.a.a_2(activity, authInfo);
		ssoAuth.a(new SinaAuthListener(this));
	}

	public final void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		if (ssoAuth != null) {
			ssoAuth.a(requestCode, resultCode, data);
		}
	}
}
