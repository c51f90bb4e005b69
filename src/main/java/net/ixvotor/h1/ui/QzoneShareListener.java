/*
 * Finishes the ShareActivity once a Qzone share ends: cancel, completion and error each call
 * finish, and no message is shown for any of them.
 */
package net.ixvotor.h1.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QzoneShareListener implements IUiListener {
	final QZoneShareTask owner;
	QzoneShareListener(QZoneShareTask owner){
		this.owner = owner;
	}
	@Override
	public void onCancel() {
		owner.activity.finish();
	}

	@Override
	public void onComplete(Object response) {
		owner.activity.finish();
	}

	@Override
	public void onError(UiError error) {
		owner.activity.finish();
	}
	
}
