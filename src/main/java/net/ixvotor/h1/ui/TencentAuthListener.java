/*
 * Handles Tencent Weibo sign-on results for ShareActivity. On success it saves the access token,
 * expiry, open id, an empty refresh token, the SDK config's APP_KEY and the current time in
 * seconds through Util.saveSharePersistent, then unregisters AuthHelper. Failure toasts the result
 * code and also unregisters.
 */
package net.ixvotor.h1.ui;

import android.util.Log;
import android.widget.Toast;

import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;

final class TencentAuthListener implements OnAuthListener {
	final ShareActivity activity;
	TencentAuthListener(ShareActivity activity){
		this.activity = activity;
	}
	@Override
	public void onAuthFail(int result, String err) {
		Toast.makeText(activity.context,
				"result : " + result,
				1000).show();
		AuthHelper.unregister(activity.context);
	}

	@Override
	public void onAuthPassed(String name, WeiboToken token) {
		Toast.makeText(activity.context,
				"passed",
				1000).show();
		Util.saveSharePersistent(activity.context, "ACCESS_TOKEN", token.accessToken);
		Util.saveSharePersistent(activity.context, "EXPIRES_IN", String.valueOf(token.expiresIn));
		Util.saveSharePersistent(activity.context, "OPEN_ID", token.openID);
		Util.saveSharePersistent(activity.context, "REFRESH_TOKEN", "");
		Util.saveSharePersistent(activity.context, "CLIENT_ID",Util.getConfig().getProperty("APP_KEY"));
		// Integer division by 1000 keeps whole seconds: 5999 ms is stored as "5".
		Util.saveSharePersistent(activity.context, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000l));
		Log.i("ZZZ", "token saved");
		AuthHelper.unregister(activity.context);
	}

	@Override
	public void onWeiBoNotInstalled() {
		Toast.makeText(activity.context,
				"请安装腾讯微博客户端",
				1000).show();
	}

	@Override
	public void onWeiboVersionMisMatch() {
		Toast.makeText(activity.context,
				"请更新腾讯微博客户端",
				1000).show();
	}
}
