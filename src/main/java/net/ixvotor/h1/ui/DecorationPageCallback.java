/*
 * Relays gallery events. A chosen decoration is posted through the AppNotifier singleton, and a
 * chosen group makes MainActivity select the tab with the group's id.
 */
package net.ixvotor.h1.ui;

import net.ixvotor.app.widget.GalleryGroup;
import net.ixvotor.app.widget.GalleryListener;
import net.ixvotor.decoration.Decoration;
import net.ixvotor.h1.bus.AppNotifier;

final class DecorationPageCallback implements GalleryListener {
	
	final MainActivity activity;

	DecorationPageCallback(MainActivity activity ) {
		this.activity= activity;
	}

	@Override
	public final void onItemSelected(Decoration decoration) {
		AppNotifier.getInstance().postDecoration(decoration);
	}
	
	@Override
	public final void onGroupSelected( GalleryGroup gallerygroup) {
		activity.selectTab(gallerygroup.id);
	}
}
