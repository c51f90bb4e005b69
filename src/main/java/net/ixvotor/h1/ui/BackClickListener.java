/*
 * Click handler that ends MyPhotoActivity by calling its finish method, whatever view was clicked.
 */
package net.ixvotor.h1.ui;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {

	final MyPhotoActivity activity;

	BackClickListener(MyPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick( View view) {
		activity.finish();
	}

}
