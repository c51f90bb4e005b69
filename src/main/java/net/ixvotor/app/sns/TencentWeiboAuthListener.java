/*
 * Handles Tencent Weibo SSO outcomes. On a pass, it turns the WeiboToken into an AuthResult, with
 * the expiry as text, and hands it to onTencentComplete. On a failure, it shows the result code
 * and unregisters from AuthHelper. A missing client gets a toast asking the user to download it.
 */
package net.ixvotor.app.sns;

import android.content.Context;
import android.widget.Toast;

import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;

import net.ixvotor.decoration.AuthResult;
import net.ixvotor.h1.util.NetworkUtil;

final class TencentWeiboAuthListener implements OnAuthListener {
	final TencentWeiboAuth owner;
	final Context context;

	TencentWeiboAuthListener(final TencentWeiboAuth owner,
			final Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onAuthFail(final int result, final String err) {
		Toast.makeText(owner.activity, "result : " + result, 1000).show();
		AuthHelper.unregister(owner.activity);
	}

	@Override
	public final void onAuthPassed(final String name, final WeiboToken token) {
		AuthResult authResult = new AuthResult(token.accessToken, token.openID,
				String.valueOf(token.expiresIn));
		owner.listener.onTencentComplete(authResult);
	}

	@Override
	public final void onWeiBoNotInstalled() {
		NetworkUtil.showToast(context, "请下载腾讯微博客户端");
	}

	@Override
	public final void onWeiboVersionMisMatch() {
		// Raised when the installed client's version does not match; the toast asks the user to
		// download it again.
		NetworkUtil.showToast(context, "请重新下载腾讯微博客户端");
	}
}
