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
		
		// With no avatar image, the text shakes instead.
		if(MainActivity.avater.avatarBitmap == null) {
			activity.shakeText();
		}else {
			
			// The selected item is copied, then the current text, typeface, item and colour are
			// carried over, so a style change keeps the entry.
			final DecorationItem p2 = decorationItem.copy();
			p2.setText(activity.tv_input.getText().toString());;
			p2.setTypeface(activity.customInput.getTypeface());
			p2.setItem(activity.customInput.getItem());
			p2.setColor(activity.customInput.getColor());
			activity.customInput = p2;
			activity.genTextImageByInputInfo();
		}
	}

}
