/*
 * Applies a chosen color to the current text item and regenerates the text image. When there is no
 * avatar bitmap it only calls shakeText.
 */
package net.ixvotor.h1.ui;

import net.ixvotor.app.widget.ValueListener;

final class ColorSelectListener implements ValueListener {
	
	final MainActivity activity;

	ColorSelectListener(MainActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onValueChanged(String s) {
		if(MainActivity.avater.avatarBitmap == null) {
			activity.shakeText();
		}else {
			activity.customInput.setColor(s);
			activity.genTextImageByInputInfo();
		}
	}

}
