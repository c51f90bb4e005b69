package net.ixvotor.h1.view;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import net.ixvotor.h1.R;

/**
 * Builds the loading dialog: a spinning image, shown and dismissed by the caller.
 */
public final class DialogFactory {

	private DialogFactory() {
	}

	public static Dialog create(Context context) {
		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setContentView(R.layout.loading_dialog);
		ImageView spinner = (ImageView) dialog.findViewById(R.id.iv_loading);
		// The spin starts here, but the returned dialog is not yet shown; the caller must call
		// show().
		spinner.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading));
		return dialog;
	}
}
