/*
 * Dialog click handler that calls AlbumActivity.deleteSelected for its activity; the button index
 * is ignored, so every button this listener serves deletes the selection.
 */
package net.ixvotor.h1.ui;

import android.content.DialogInterface;

final class AlbumDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	final AlbumActivity activity;

	AlbumDialogClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		AlbumActivity.deleteSelected(activity);
	}
}
