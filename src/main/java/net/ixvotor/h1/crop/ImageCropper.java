package net.ixvotor.h1.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Builds the request for the crop screen: new ImageCropper(source).setOutput(uri).prepare() and
 * start(activity). The result arrives in the activity's onActivityResult under request 6709; its
 * intent gives the output Uri through getOutput.
 */
public final class ImageCropper {
	public static final int REQUEST_CROP = 6709;
	/**
	 * Result code of a crop whose source could not be read.
	 */
	public static final int RESULT_ERROR = 404;
	private Uri source;
	private Uri output;
	private Intent intent;

	public ImageCropper(Uri source) {
		this.source = source;
	}

	public final ImageCropper setOutput(Uri output) {
		this.output = output;
		return this;
	}

	/**
	 * Puts the source and the output into the request; call it after setOutput.
	 */
	public final ImageCropper prepare() {
		// A new intent on each call, so calling prepare again after setOutput picks up the new
		// output.
		intent = new Intent();
		intent.setData(source);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		return this;
	}

	public final void start(Activity activity) {
		// Throws NullPointerException when prepare was not called, since intent is still null.
		intent.setClass(activity, CropActivity.class);
		activity.startActivityForResult(intent, REQUEST_CROP);
	}

	public static Uri getOutput(Intent result) {
		// Reads the Uri that CropActivity puts into its RESULT_OK intent.
		return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
	}
}
