/*
 * Concrete SelectableOverlayView with no behaviour of its own; all touch, selection and layout
 * handling comes from the base class.
 */
package net.ixvotor.h1.view.sticker;

import android.content.Context;
import android.view.ViewGroup;

public final class TextOverlayView extends SelectableOverlayView {

	public TextOverlayView(final Context context, final ViewGroup parent) {
		super(context, parent);
	}

}
