package net.ixvotor.h1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A column of views, as a layout file may name it. MainActivity declares fields of this type but
 * never assigns or reads them.
 */
public class ColumnLayout extends LinearLayout {

	/**
	 * This is the two-argument constructor that layout inflation calls.
	 */
	public ColumnLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
