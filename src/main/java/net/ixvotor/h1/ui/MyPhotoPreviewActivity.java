/*
 * Shows one photo, named by the filePath extra, and acts on it. The user can share it to QQ, open
 * ShareActivity with it, delete it after a confirmation, or close the page by tapping the image.
 * Every click is refused while the path is empty or loadFailed is set.
 */
package net.ixvotor.h1.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import net.ixvotor.h1.R;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.util.ImageLoader;
import net.ixvotor.h1.util.NetworkUtil;
import net.ixvotor.app.sns.QQShareHelper;
import net.ixvotor.app.sns.SNSAuthActivityBase;

public class MyPhotoPreviewActivity extends SNSAuthActivityBase implements OnClickListener {
	String imageId;
	/**
	 * Starts false; once it is true, onClick refuses every button.
	 */
	boolean loadFailed = false;
	private String filePath;

	@Override
	public void onClick(View v) {
		// Clicks are blocked when the path is empty or the image failed to load.
		boolean invalidPath = TextUtils.isEmpty(filePath) || this.loadFailed;
		if (invalidPath) {
			NetworkUtil.showToast(this, "文件不存在");
		}
		if (invalidPath) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_back:
			AppNotifier.getInstance().notifyPreviewClosed();
			// finish only schedules the close, so the notification below still runs.
			this.finish();
			// Uri.parse on a bare path gives a URI with no scheme, unlike the Uri.fromFile used
			// for sharing.
			Uri uri = Uri.parse(filePath);
			AppNotifier.getInstance().notifyImageSelected(uri);
			break;
		case R.id.save_selfie:
			Intent intent = new Intent(this,ShareActivity.class);
			intent.putExtra("path", filePath);
			startActivity(intent);
			break;
		case R.id.share:
			
			if(!NetworkUtil.isNetworkAvailable(this)){
				NetworkUtil.showToast(this, "请连接网络");
			}else{
				if(!NetworkUtil.isNetworkAvailable(this)){
					NetworkUtil.showToast(this, "网络异常");
				}else {
					
					File file = new File(filePath);
					Uri source = Uri.fromFile(file);
					
					MobclickAgent.onEvent(this, "set_qq");
					new QQShareHelper(this).shareImage(source);
				}
				
			}
			break;
		
		case R.id.delete:
			new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确定删除文件？").setPositiveButton("确定", new DeletePreviewListener(this)).setNegativeButton("取消", null).create().show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras come from MyPhotoActivity.onItemClick. getExtras must not return null, so
		// this page needs an intent that carries extras.
		this.filePath = getIntent().getExtras().getString("filePath");
		this.imageId = getIntent().getExtras().getString("imageID");
		setContentView(R.layout.activity_my_photo_preview);
		ImageView backView = (ImageView) this.findViewById(R.id.iv_back);
		ImageLoader.getInstance(this).display("file://"+this.filePath, backView, new PreviewLoadListener(this));
		
		
		findViewById(R.id.save_selfie).setOnClickListener(this);
		
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.delete).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
	}

	

	

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageLoader.getInstance(this).release();
	}
	
	
	

}
