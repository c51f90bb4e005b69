/*
 * Dialog click handler that deletes the previewed image by the activity's imageId through the
 * PhotoRepository singleton, then reports RESULT_OK and closes the preview. init runs with the
 * activity before deleteImage on every click, and the button index is ignored.
 */
package net.ixvotor.h1.ui;

import android.app.Activity;
import android.content.DialogInterface;

import net.ixvotor.h1.loader.PhotoRepository;

final class DeletePreviewListener implements
		android.content.DialogInterface.OnClickListener {

	final MyPhotoPreviewActivity activity;

	DeletePreviewListener(MyPhotoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		PhotoRepository repository = PhotoRepository.getInstance();
		repository.init(activity);
		repository.deleteImage(activity.imageId);
		// RESULT_OK is set before finish() so the calling activity receives it.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
