/*
 * Receives the WeChat SDK's callbacks when WeChat returns to the app. onCreate builds and
 * registers the API client, then hands the launching intent to handleIntent, which dispatches to
 * onReq or onResp here. A login response's code is posted through AppNotifier; other responses
 * close quietly on denial or cancel, and on success show a toast, log an analytics event and set a
 * flag in FontStatusStore. Both callbacks finish the activity.
 */
package net.ixvotor.h1.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.util.FontStatusStore;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String sdcardPath = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, false);
		wxApi.registerApp(AppConfig.WX_APP_ID);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.i("ZZZ", "req");
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// type 1 is the response to a login (auth) request
		if (resp.getType() == 1) {
			Log.i("ZZZ", "code==" + ((SendAuth.Resp) resp).code);
			// Without a code there is nothing to post, so the activity closes.
			if(((SendAuth.Resp) resp).code == null){
				finish();
				return;
			}
			AppNotifier.getInstance().postWxAuthCode(((SendAuth.Resp) resp).code);
		} else {
			// Only non-login responses reach here.
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				finish();
				return;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				finish();
				return;
			case BaseResp.ErrCode.ERR_OK:
				Toast.makeText(this, "\u5206\u4eab\u6210\u529f", Toast.LENGTH_LONG).show();
				MobclickAgent.onEvent(this, "share_wx_success");
				FontStatusStore.setLoggedIn(this);
				break;
			default:
				break;
			}
		}
		// Reached after posting a code, on ERR_OK and on unlisted error codes.
		finish();

	}

}
