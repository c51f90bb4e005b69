/*
 * Runnable that calls tencent.shareToQQ with the activity's context and params, handing results to
 * a QqShareListener.
 */
package net.ixvotor.h1.ui;

import android.app.Activity;

final class QQShareTask implements Runnable {
	final ShareActivity activity;
	QQShareTask(ShareActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.tencent.shareToQQ((Activity)activity.context, activity.params, new QqShareListener(this));
	}
}
