/*
 * Callbacks a SelectableOverlayView sends on press, on a corner tap and with proposed new bounds.
 */
package net.ixvotor.h1.view.sticker;

import android.view.View;

public interface OverlayListener {
	void onMove(View view, int l, int t, int r, int b);

	void onPress(View view);

	void onTap(View view);

}
