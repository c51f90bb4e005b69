/*
 * Empty IUiListener that holds the QQShareHelper it was built for; subclasses override the
 * callbacks and still call these no-op versions.
 */
package net.ixvotor.app.sns;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class BaseUiListener implements IUiListener {
	final QQShareHelper auth;

	private BaseUiListener(final QQShareHelper auth) {
		this.auth = auth;
	}

	BaseUiListener(final QQShareHelper auth, final byte b) {
		this(auth);
	}

	@Override
	public void onComplete(final Object response) {
	}

	@Override
	public void onError(final UiError error) {
	}

	@Override
	public void onCancel() {
	}
}
