package net.ixvotor.h1.ui;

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
		// -1 is Activity.RESULT_OK; it is set before finish() so the calling activity receives it.
		activity.setResult(-1);
		activity.finish();
	}
}
