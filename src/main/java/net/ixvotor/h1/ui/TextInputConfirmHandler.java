/*
 * Confirms text input on MainActivity. With no avatar bitmap it calls shakeText. Otherwise it
 * copies the chosen item and fills the copy with the typed text and the current typeface, item and
 * color. The copy becomes the new customInput, and the text image is regenerated.
 */
package net.ixvotor.h1.ui;

import net.ixvotor.app.widget.ItemSelectListener;
import net.ixvotor.decoration.DecorationItem;

final class TextInputConfirmHandler
implements ItemSelectListener {
	
	final MainActivity activity;
	
	TextInputConfirmHandler(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onItemSelected(DecorationItem decorationItem) {
		
		if(MainActivity.avater.avatarBitmap == null) {
			activity.shakeText();
		}else {
			
			final DecorationItem styledItem = decorationItem.copy();
			styledItem.setText(activity.tv_input.getText().toString());
			styledItem.setTypeface(activity.customInput.getTypeface());
			styledItem.setItem(activity.customInput.getItem());
			styledItem.setColor(activity.customInput.getColor());
			activity.customInput = styledItem;
			activity.genTextImageByInputInfo();
		}
	}

}
