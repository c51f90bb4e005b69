package net.ixvotor.h1.ui;

import android.widget.AbsListView;

import net.ixvotor.h1.util.ImageLoader;

final class PhotoScrollListener implements AbsListView.OnScrollListener {
	
	final MyPhotoActivity activity;

	PhotoScrollListener(MyPhotoActivity activity ) {
		this.activity = activity;
	}

	public final void onScroll(AbsListView absListView, int i, int j, int k) {
	}

	/**
	 * Only when scrolling comes to rest (state 0) does the loader's b() run. Other states are
	 * ignored.
	 */
	public final void onScrollStateChanged(AbsListView absListView, int i) {
		switch (i) {
			case 2: // '\002'
			case 1: // '\001'
			default:
				break;

			case 0: // '\0'
				ImageLoader.getImageLoader( activity.context).resume();
				break;
		}
	}

}
