/*
 * Base activity that starts QQ, Sina Weibo or Tencent Weibo authorization on demand. It creates
 * each helper on first use and reuses it afterwards. Sina and Tencent Weibo tokens come back
 * through the SnsAuthListener methods, which are empty here so subclasses can override them.
 */
package net.ixvotor.app.sns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.ixvotor.decoration.AuthResult;

public class SNSAuthActivityBase extends Activity implements SnsAuthListener {

	private QQShareHelper qZoneAuthUtils;
	private SinaAuth sinaAuthUtils;
	private TencentWeiboAuth tWeiBo;

	protected void bindQZone() {
		if (qZoneAuthUtils == null) {
			qZoneAuthUtils = new QQShareHelper(SNSAuthActivityBase.this);
		}
		qZoneAuthUtils.login();
	}

	protected void bindSinaWeiBo() {
		if (sinaAuthUtils == null) {
			sinaAuthUtils = new SinaAuth(SNSAuthActivityBase.this, this);
		}
		sinaAuthUtils.authorize();
	}

	protected void bindTencentWeiBo() {
		if (tWeiBo == null) {
			tWeiBo = new TencentWeiboAuth(SNSAuthActivityBase.this, this);
		}
		tWeiBo.authorize();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to the QQ helper whenever one exists. The Sina helper gets them only if QQ
		// was never bound, and the Tencent Weibo helper never gets them.
		if (qZoneAuthUtils != null) {
			qZoneAuthUtils.onActivityResult(requestCode, resultCode, data);
		} else if (sinaAuthUtils != null) {
			sinaAuthUtils.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onTencentComplete(AuthResult token) {
	}

	@Override
	public void onSinaComplete(AuthResult token) {
	}

	public void onError() {

	}
}
