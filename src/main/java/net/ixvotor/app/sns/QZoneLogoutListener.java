/*
 * Receives the avatar screen's outcome; only completion acts, logging the shared Tencent instance
 * out through the avatar listener's helper.
 */
package net.ixvotor.app.sns;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QZoneLogoutListener implements IUiListener {
	final QZoneAvatarListener owner;

	QZoneLogoutListener(final QZoneAvatarListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel() {
		
	}

	@Override
	public final void onComplete(final Object response) {
		owner.owner.tencent.logout(owner.owner.activity);
	}

	@Override
	public final void onError(final UiError error) {
		
	}
}
