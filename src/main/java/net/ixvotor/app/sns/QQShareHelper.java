/*
 * Wraps the Tencent QQ SDK for one activity. It lazily creates the Tencent instance from manifest
 * meta-data, starts a QQ login, and forwards activity results to the SDK. login and shareImage
 * differ only in the listener they pass, which either records the token or goes on to set the
 * avatar. Those listeners read and write the package-visible fields directly.
 */
package net.ixvotor.app.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tencent.tauth.Tencent;

public final class QQShareHelper {
	private Context context;

	Tencent tencent;

	String openId, expiresIn, accessToken;
	Activity activity;

	public QQShareHelper(final Activity activity) {
		this.activity = activity;
		this.context = activity;
	}

	/**
	 * Builds the instance on the first call and caches it in tencent; later calls return the
	 * cached one.
	 */
	private Tencent getTencent() {
		if (tencent == null) {
			try {
				ApplicationInfo info = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);

				// The meta-data entry is read as an int and turned into text, so a value of 12345
				// becomes "12345".
				String appId = "" + info.metaData.getInt("QQAPP_ID");
				tencent = Tencent.createInstance(appId, context);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return tencent;
	}

	public final void login() {
		getTencent();
		// Comma-separated scope list sent with the login; shareImage sends the identical list.
		final String permissions = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";
		tencent.login(activity, permissions, new QZoneLoginListener(this));
	}

	public final void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Results that arrive before any login or shareImage call find tencent null and are
		// dropped.
		if (tencent != null) {
			tencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	public final void shareImage(final Uri imageUri) {
		getTencent();
		final String permissions = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";
		tencent.login(activity, permissions, new QZoneAvatarListener(this, imageUri));
	}
}
