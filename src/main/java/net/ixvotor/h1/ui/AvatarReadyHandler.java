/*
 * On its action, clears the activity's isOld flag and, when the shared avatar is not empty, shows
 * the avatar's snapshot bitmap in img_small.
 */
package net.ixvotor.h1.ui;

import net.ixvotor.app.widget.ActionCallback;

final class AvatarReadyHandler implements ActionCallback {
	
	final MainActivity activity;

	AvatarReadyHandler(MainActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		activity.isOld = false;
		if( !MainActivity.avater.isEmpty() ) {
			activity.img_small.setImageBitmap( MainActivity.avater.getSnapshot() );
		}
	}
}
