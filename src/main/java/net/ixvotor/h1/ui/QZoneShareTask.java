/*
 * Runnable that calls tencent.shareToQzone with the activity's context and params; the
 * QzoneShareListener it creates finishes the activity afterwards.
 */
package net.ixvotor.h1.ui;

import android.app.Activity;

final class QZoneShareTask implements Runnable {
	final ShareActivity activity;
	QZoneShareTask(ShareActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.tencent.shareToQzone((Activity)activity.context, activity.params,
				new QzoneShareListener(this));
	}
	
}
