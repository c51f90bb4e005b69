/*
 * Starts a WeChat login. It registers the app id, sends an auth request for the snsapi_userinfo
 * scope with state "h1", and finishes at once without waiting for a reply. onActivityResult only
 * logs the result code.
 */
package net.ixvotor.h1.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.ixvotor.h1.config.AppConfig;

public class WXOauthActivity extends Activity {

	private IWXAPI api;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("ZZZ", "onActivityResult" + "resultCode" + resultCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);
		api.registerApp(AppConfig.WX_APP_ID); // 将应用的appId注册到微信

		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "h1";
		api.sendReq(req);
		finish();

	}

}
