/*
 * Handles a font choice in MainActivity. The tag bt_moren clears customInput's typeface and item
 * and adds customInput to the avatar again. Any other font goes through the status switch, then
 * becomes customInput's item, and the text image is regenerated.
 */
package net.ixvotor.h1.ui;

import android.util.Log;

import net.ixvotor.app.widget.FontSelectListener;
import net.ixvotor.decoration.FontType;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.util.FontAssetReader;
import net.ixvotor.h1.util.FontStatusStore;
import net.ixvotor.h1.util.NetworkUtil;

final class FontTypeSelectListener
implements FontSelectListener {

	final MainActivity activity;
	
	FontTypeSelectListener(MainActivity activity ) {
        this.activity = activity;
    }

	@Override
	public final void onFontSelected(FontType fontType) {
		// equals is called on the tag, so a font whose tag is null throws NullPointerException.
		if(fontType.getTag().equals("bt_moren")) {
			activity.customInput.setTypeface(null);
			activity.customInput.setItem(null);
			MainActivity.avater.addItem( activity.customInput);
		} else {
			// The download status: 0 and 1 advance by one and are stored. 2 advances only on
			// WiFi with at least 20 MB free, then posts the font to AppNotifier. Other values stay
			// unchanged.
			switch( fontType.getStatus() ) {
				case 0:
					fontType.setStatus( fontType.getStatus() + 1 );
					FontStatusStore.setStatus(activity.context, fontType.getStatus(), fontType.getName());
					break;
				case 1:
					fontType.setStatus( fontType.getStatus() + 1 );
					FontStatusStore.setStatus(activity.context, fontType.getStatus(), fontType.getName());
					break;
				case 2:
					if(!NetworkUtil.isWifiAvailable( activity.context)) {
					   NetworkUtil.showToast( activity.context, "请在WIFI状态下下载");
					} else {
						boolean enoughSpace = true;
						// Example: with 19 MB free the user gets a toast and the status stays 2.
						// With 20 MB or more the status moves to 3 and the font is posted for
						// download.
						if(FontAssetReader.getAvailableSdSizeMb() < 20L) {
							enoughSpace = false;
						   Log.i("ZZZ", "" + FontAssetReader.getAvailableSdSizeMb());
						}
						if(!enoughSpace) {
						   NetworkUtil.showToast( activity.context, "空间不足,请腾出空间再下载");
						} else {
							fontType.setStatus( fontType.getStatus() + 1 );
							FontStatusStore.setStatus(activity.context, fontType.getStatus(), fontType.getName());
							AppNotifier.getInstance().postFontDownload(fontType);
						}
					}
					break;
			}
			// This runs for every status, including a refused download, so the selection changes
			// even when the status stays at 2.
			activity.customInput.setItem( fontType );
			activity.genTextImageByInputInfo();
		}
	}
}
