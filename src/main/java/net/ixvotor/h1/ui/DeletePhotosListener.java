/*
 * Dialog button listener that deletes MyPhotoActivity's selected photos, doing the same whichever
 * button index it receives.
 */
package net.ixvotor.h1.ui;

import android.content.DialogInterface;

final class DeletePhotosListener
implements  android.content.DialogInterface.OnClickListener {

	final MyPhotoActivity activity;

	DeletePhotosListener(MyPhotoActivity activity ) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.deleteSelectedPhotos();
	}

}
