/*
 * Shows the image named by the path extra and shares it to one of six targets. Each button first
 * checks the network, then shareV211 maps a PF_ constant to a method. Both WeChat targets pass the
 * path to WXSendActivity, while QQ friend and QZone fill the params and tencent fields and start a
 * task thread. The two Weibo targets go through the base class's bind methods, whose completion
 * callbacks hand the auth result to ShareToServerTask. The set-QQ button shares the file URI
 * through QQShareHelper.
 */
package net.ixvotor.h1.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.tauth.Tencent;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import net.ixvotor.h1.R;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.util.ImageLoader;
import net.ixvotor.h1.util.NetworkUtil;
import net.ixvotor.decoration.AuthResult;
import net.ixvotor.app.sns.QQShareHelper;
import net.ixvotor.app.sns.SnsAuthListener;
import net.ixvotor.app.sns.SNSAuthActivityBase;
import net.ixvotor.h1.view.DialogFactory;

public class ShareActivity extends SNSAuthActivityBase implements OnClickListener, SnsAuthListener {

	/**
	 * These codes are the where values of shareV211. Codes 0 and 1 are also sent to
	 * WXSendActivity, which maps them to the timeline and session scenes.
	 */
	private static final int PF_CIRCLE = 0;
	private static final int PF_WX = 1;
	private static final int PF_QQ = 2;
	private static final int PF_SINA = 3;
	private static final int PF_QZONE = 4;
	private static final int PF_TXWB = 5;
	private ImageView img;
	Bundle params;
	Tencent tencent;
	Context context;
	Dialog dialog;
	

	private void init() {
		this.dialog = DialogFactory.create(context);
		wx = findViewById(R.id.wx);
		circle = findViewById(R.id.circle);
		img = (ImageView) findViewById(R.id.save_path);
		cancel = findViewById(R.id.cancel);
		ly_share_qq = findViewById(R.id.ly_share_qq);
		img_share_sina = findViewById(R.id.img_share_sina);
		ly_share_qzone = findViewById(R.id.ly_share_qzone);
		ly_share_tencentwb = findViewById(R.id.ly_share_tencentwb);
		ly_setqq = (LinearLayout) findViewById(R.id.ll_setqq);
		ly_share_qq.setOnClickListener(this);
		img_share_sina.setOnClickListener(this);
		ly_share_qzone.setOnClickListener(this);
		ly_share_tencentwb.setOnClickListener(this);
		wx.setOnClickListener(this);
		circle.setOnClickListener(this);
		cancel.setOnClickListener(this);
		ly_setqq.setOnClickListener(this);
		Intent intent = getIntent();
		if (intent != null) {
			// Without a path, uri stays null and no image is shown.
			path = intent.getStringExtra("path");
			if (path != null) {
				uri = Uri.fromFile(new File(path));
				try{
					// Display errors are only printed, so the page stays open without a preview.
					ImageLoader.getInstance(context).display("file:///" + path, img);
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
	}

	private void setQQHead() {
		if(!NetworkUtil.isNetworkAvailable(context)){
			NetworkUtil.showToast(context, "网络异常");
		}else{
			MobclickAgent.onEvent(context, "set_qq");
			new QQShareHelper(this).shareImage(uri);
		}
		
	}

	private void shareCircle() {
		MobclickAgent.onEvent(context, "share_weixin_moment");
		Intent intent = new Intent(context, WXSendActivity.class);
		// where 0 selects the timeline scene in WXSendActivity.
		intent.putExtra("where", 0);
		intent.putExtra("path", path);
		context.startActivity(intent);
	}

	private void shareTencent() {
		AuthHelper.register(this, AppConfig.qqAppIdNumber, AppConfig.qqAppSecret, new TencentAuthListener(this));
		AuthHelper.auth(this, "");
	}

	private void shareToQQfirend() {
		String appid = "YOUR_QQ_APP_ID";
		// Each call replaces the tencent and params fields. Both are assigned before the thread
		// starts, so QQShareTask, which is given this activity, starts after they are set.
		tencent = Tencent.createInstance(appid, context.getApplicationContext());
		params = new Bundle();
		// The image is passed by its local path, not as a URI.
		params.putString("imageLocalUrl", path);
		params.putInt("req_type", 5);
		params.putInt("cflag", 0);
		new Thread(new QQShareTask(this)).start();
	}

	private void shareToQZONE() {
		MobclickAgent.onEvent(context, "qzone");
		String appid = "YOUR_QQ_APP_ID";
		tencent = Tencent.createInstance(appid, context.getApplicationContext());
		params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "骚年轶事：我的头像我做主");
		params.putString("targetUrl", AppConfig.SHARE_TARGET_URL);
		params.putString("appName", "头像加1");
		ArrayList<String> images = new ArrayList<String>();
		// The local path is the only entry of the imageUrl list.
		images.add(this.path);

		params.putStringArrayList("imageUrl", images);
		new Thread(new QZoneShareTask(this)).start();
	}

	private void shareWX() {
		MobclickAgent.onEvent(context, "share_weixin_friend");
		Intent intent = new Intent(context, WXSendActivity.class);
		// where 1 selects the session scene in WXSendActivity.
		intent.putExtra("where", 1);
		intent.putExtra("path", path);
		context.startActivity(intent);
	}

	/**
	 * 分享到服务器
	 */
	private void share_to_server(AuthResult authResult, int platform) {
		// Runs ShareToServerTask with the auth result and the PF_ code of the platform it came
		// from.
		new ShareToServerTask(this, authResult, platform).execute();
	}

	private View wx;
	private View circle;
	private View cancel;
	private View ly_share_qq;
	private View img_share_sina;
	private View ly_share_qzone;
	private View ly_share_tencentwb;
	private LinearLayout ly_setqq;
	private String path;
	Uri uri;

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			finish();
			break;
		case R.id.circle:
			// Every target button repeats this network check before dispatching.
			if(!NetworkUtil.isNetworkAvailable(context)){
				NetworkUtil.showToast(context, "请连接网络");
			}else{
				shareV211(PF_CIRCLE);
			}
			
			break;
		case R.id.ly_share_qq:
			if(!NetworkUtil.isNetworkAvailable(context)){
				NetworkUtil.showToast(context, "请连接网络");
			}else{
				shareV211(PF_QQ);
			}
			
			break;
		case R.id.wx:
			if(!NetworkUtil.isNetworkAvailable(context)){
				NetworkUtil.showToast(context, "请连接网络");
			}else{
				shareV211(PF_WX);
			}
			
			break;
		case R.id.img_share_sina:
			if(!NetworkUtil.isNetworkAvailable(context)){
				NetworkUtil.showToast(context, "请连接网络");
			}else{
				shareV211(PF_SINA);
			}
			
			break;
		case R.id.ly_share_qzone:
			if(!NetworkUtil.isNetworkAvailable(context)){
				NetworkUtil.showToast(context, "请连接网络");
			}else{
				shareV211(PF_QZONE);
			}
			
			break;
		case R.id.ly_share_tencentwb:
			if(!NetworkUtil.isNetworkAvailable(context)){
				NetworkUtil.showToast(context, "请连接网络");
			}else{
				shareV211(PF_TXWB);
			}
			
			break;
		case R.id.ll_setqq:
			if(!NetworkUtil.isNetworkAvailable(context)){
				NetworkUtil.showToast(context, "请连接网络");
			}else{
				setQQHead();
			}
			
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_share);
		// context must be set before init, which passes it to the dialog factory and the image
		// loader.
		context = this;
		init();

	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onSinaComplete(AuthResult authResult) {
		super.onSinaComplete(authResult);
		Log.i("ZZZ", "=oncomplete=");
		// After the base class handles a Sina result, the share is reported to the server as
		// PF_SINA.
		share_to_server(authResult, PF_SINA);
	}

	@Override
	public void onTencentComplete(AuthResult authResult) {
		super.onTencentComplete(authResult);
		// Same path as onSinaComplete, reported as PF_TXWB.
		share_to_server(authResult, PF_TXWB);

	}

	/**
	 * 
	 * 0分享朋友圈，1分享到微信好友，2分享到qq好友，3分享到新浪微博，4分享到qq空间,5分享到腾讯微博
	 * */
	public void shareV211(int where) {
		// Codes outside 0 to 5 match no case and do nothing.
		switch (where) {
		case PF_CIRCLE:
			shareCircle();
			break;

		case PF_WX:
			shareWX();
			break;
		case PF_QQ:
			shareToQQfirend();
			break;
		case PF_SINA:
			MobclickAgent.onEvent(context, "sina");
			// Nothing is shared here; the server share runs from onSinaComplete or
			// onTencentComplete once an auth result arrives.
			this.bindSinaWeiBo();
			break;
		case PF_QZONE:
			shareToQZONE();
			break;
		case PF_TXWB:
			MobclickAgent.onEvent(context, "txwb");
			this.bindTencentWeiBo();
			break;
		}
	}

}
