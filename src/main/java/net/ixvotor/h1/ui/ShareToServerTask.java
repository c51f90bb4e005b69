/*
 * Uploads the image at ShareActivity.uri to AppConfig.shareUrl as an image/jpg POST body, with the
 * token's access token, open id and the platform number as headers, and returns the server's ret
 * value. onStart shows the activity's dialog and both onResult and onFailure dismiss it.
 */
package net.ixvotor.h1.ui;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.decoration.AuthResult;
import net.ixvotor.h1.task.BackgroundTask;
import net.ixvotor.h1.util.NetworkUtil;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

final class ShareToServerTask extends BackgroundTask 
{
	final ShareActivity activity;
	final AuthResult token;
	final int platform;

	ShareToServerTask(ShareActivity activity,AuthResult token,int platform) {
		this.activity = activity;
		this.token = token;
		this.platform = platform;
	}
	
	@Override
	protected void onResult(Object result) 
	{
		// result is read as an Integer: 0 shows a success toast and any other value, -1 included,
		// shows failure.
		int status = (Integer)result;
		NetworkUtil.showToast(activity.context, status == 0 ? "分享成功" : "分享失败");
		activity.dialog.dismiss();
	}

	@Override
	protected void onFailure(Exception e) 
	{
		NetworkUtil.showToast(activity.context, "分享失败");
		activity.dialog.dismiss();
	}

	@Override
	protected void onStart() 
	{
		activity.dialog.show();
	}
	
	@Override
	protected Object doInBackground() throws Exception 
	{
		int status = -1;
		String jsonStr = null;
		Uri uri = activity.uri;
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(AppConfig.shareUrl);
		// uri must be an absolute file: URI, because File's URI constructor throws for any other
		// scheme.
		File file = new File(new URI(uri.toString()));
		FileEntity entity = new FileEntity(file, "image/jpg");
		post.setEntity(entity);
		entity.setContentType("image/jpg");
		// The token must hold an access token and open id, since both are sent as headers.
		post.setHeader("accesstoken", this.token.getAccessToken());
		post.setHeader("openid", this.token.getOpenId());
		post.setHeader("pf", String.valueOf(this.platform));
		post.setHeader("cip", "127.0.0.1");
		InputStream content = client.execute(post).getEntity().getContent();
		BufferedReader reader = new BufferedReader(new InputStreamReader(content));
		// the last line of the response holds the JSON result
		String line;
		// Every line is logged but only the last is kept, so a reply of "log" then "{\"ret\":0}"
		// yields status 0; a reply with no lines leaves jsonStr null.
		while ((line = reader.readLine()) != null) {
			Log.i("ZZZ",line);
			jsonStr = line;
		}
		reader.close();
		client.getConnectionManager().shutdown();
		JSONObject jobj = new JSONObject(jsonStr);
		// getInt throws when ret is missing, so -1 is only the starting value and is never
		// returned from a parsed reply.
		status = jobj.getInt("ret");
		
		return Integer.valueOf(status);
	}
}
