/*
 * Starts Tencent Weibo SSO for one activity. It registers a TencentWeiboAuthListener with the app
 * id and secret from AppConfig, then calls AuthHelper.auth, whose outcome reaches that listener.
 */
package net.ixvotor.app.sns;

import android.app.Activity;
import android.content.Context;

import com.tencent.weibo.sdk.android.component.sso.AuthHelper;

import net.ixvotor.h1.config.AppConfig;

public final class TencentWeiboAuth {
	SnsAuthListener listener;
	final Activity activity;
	private Context context;

	public TencentWeiboAuth(Activity activity, SnsAuthListener listener) {
		this.activity = activity;
		this.context = activity;
		this.listener = listener;
	}

	public final void authorize() {
		final long app_id = AppConfig.qqAppIdNumber;
		final String secret = AppConfig.qqAppSecret;
		// The listener keeps the application context for its client-missing and version toasts.
		final Context applicationContext = activity.getApplicationContext();
		AuthHelper.register(activity, app_id, secret,
				new TencentWeiboAuthListener(this, applicationContext));
		AuthHelper.auth(activity, "");
	}
}
