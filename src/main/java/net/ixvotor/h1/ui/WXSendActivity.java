/*
 * Sends the image at the path extra to WeChat: to the timeline when where is 0, or to a chat when
 * it is 1. It gives up with a toast if WeChat is not installed or the file cannot be decoded.
 * Otherwise it attaches a 130 by 130 thumbnail, sends the request and finishes, all within
 * onCreate. Responses that arrive through onNewIntent go to handleIntent, and onResp only logs the
 * result.
 */
package net.ixvotor.h1.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.util.BitmapUtil;

public class WXSendActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	private int shareScene;
	private String imagePath;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		this.api = WXAPIFactory.createWXAPI(context, AppConfig.WX_APP_ID, false);
		this.api.registerApp(AppConfig.WX_APP_ID);

		Intent intent = this.getIntent();
		// Both extras are read through getExtras, so the page must be started with them, as
		// ShareActivity does.
		this.shareScene = intent.getExtras().getInt("where");
		this.imagePath = intent.getExtras().getString("path");

		if (!api.isWXAppInstalled()) {
			Toast.makeText(context, "请安装微信", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// build the image message
		WXImageObject imgObj = new WXImageObject();
		imgObj.setImagePath(imagePath);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// decodeFile gives null for an unreadable path: the page then toasts and closes unsent.
		Bitmap bmp = BitmapFactory.decodeFile(imagePath);
		if (bmp == null) {
			Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// The thumbnail is always 130 by 130, so a 400 by 200 image is stretched rather than
		// cropped.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 130, 130, true);
		bmp.recycle();
		msg.thumbData = BitmapUtil.compress(thumbBmp);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The millisecond timestamp makes the transaction tag differ between sends.
		req.transaction = "img" + System.currentTimeMillis();
		req.message = msg;

		// Any where value other than 0 or 1 leaves req.scene untouched.
		switch (this.shareScene) {
		case 0:
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			break;
		case 1:
			req.scene = SendMessageToWX.Req.WXSceneSession;
			break;
		}
		api.sendReq(req);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Lets the SDK parse the new intent and call onReq or onResp on this activity.
		this.api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.i("ZZZ", req.toString());
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			Log.i("ZZZ", "ErrCode.ERR_OK");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Log.i("ZZZ", "ErrCode.ERR_USER_CANCEL");
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Log.i("ZZZ", "ErrCode.ERR_AUTH_DENIED");
			break;
		}
	}

}
