/*
 * Receives the result of shareToQQ. Completion records the share_qq_fri analytics event and shows
 * a success toast, an error message is logged under ZZZ, and cancellation does nothing. None of
 * them finish the activity.
 */
package net.ixvotor.h1.ui;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import net.ixvotor.h1.util.NetworkUtil;

final class QqShareListener implements IUiListener {
	final QQShareTask owner;
	QqShareListener(QQShareTask owner){
		this.owner = owner;
	}
	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object response) {
		MobclickAgent.onEvent(owner.activity.context, "share_qq_fri");
		NetworkUtil.showToast(owner.activity.context, "分享成功");
	}

	@Override
	public void onError(UiError error) {
		Log.i("ZZZ", error.errorMessage);
	}
}
