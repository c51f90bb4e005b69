/*
 * Fetches a profile image for a code and shows it in MainActivity. doInBackground sends the code
 * to AppConfig.userMsgUrl, with accesstoken and openid fixed at 0 and pf at 2, and parses an image
 * URL from the reply. onResult passes that URL to the activity's loader with a
 * ProfileImageCallback. That callback shows the bitmap and hides the rl_nothing overlay that
 * onStart raised.
 */
package net.ixvotor.h1.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import net.ixvotor.h1.net.HttpUtil;
import net.ixvotor.h1.net.ImageUrlParser;
import net.ixvotor.h1.net.QueryBuilder;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.task.BackgroundTask;
import net.ixvotor.h1.util.AnimationHelper;
import net.ixvotor.h1.util.ImageLoader;
import net.ixvotor.h1.util.NetworkUtil;

import org.json.JSONException;

final class AccessTokenTask extends BackgroundTask {
	
	final MainActivity activity;
	final String code;

	AccessTokenTask( MainActivity activity, String code ) {
        super();
        this.activity = activity;
        this.code = code;
    }

	protected final void onResult(Object obj) {
		
		// The cast relies on doInBackground returning the String produced by
		// ImageUrlParser.parseImageUrl.
		String s = (String)obj;
		activity.loader.loadImage(s, ImageLoader.getDefaultOptions(), new ProfileImageCallback( this));
	}

	protected final void onStart() {
		// Off WiFi the user is only warned that fetching the head image takes time, and the task
		// still runs.
		if(!NetworkUtil.isWifiAvailable( activity.context))
			NetworkUtil.showToast( activity.context, "获取头像需要一定时间,请耐心等待");
		
		activity.rl_nothing.setVisibility(View.VISIBLE);
		activity.txt_tmp.setVisibility(View.INVISIBLE);
		activity.img_fake.setVisibility(View.INVISIBLE);
		activity.img_loading.setVisibility(View.VISIBLE);
		activity.txt_loading.setVisibility(View.VISIBLE);
		// img_loading must hold an AnimationDrawable, or this cast throws ClassCastException.
		AnimationDrawable abackgroundanimation = (AnimationDrawable)activity.img_loading.getDrawable();
		AnimationHelper.startAnimation(abackgroundanimation);
	}

	/**
	 * Hides the loading overlay of onStart and says that no head was fetched.
	 */
	protected final void onFailure(Exception e) {
		activity.rl_nothing.setVisibility(View.GONE);
		NetworkUtil.showToast( activity.context, "获取头像失败");
	}

	protected final Object doInBackground() throws JSONException {
		
		QueryBuilder builder = new QueryBuilder();
		builder.setUrl(AppConfig.userMsgUrl);
		builder.addIntElement("accesstoken", 0);
		builder.addIntElement("openid", 0);
		builder.addIntElement("pf", 2);
		builder.addElement("code", code);
		return ImageUrlParser.parseImageUrl(HttpUtil.download(builder.toString()));
	}
	
}
